/*
 * Integer codes shared by the package: a schema version and record tags used when archiving
 * printer settings, plus orientation, paper and sides codes.
 */
package com.dranetor.reports.common;

/**
 * Constants shared by the printer classes.
 */
final class ArchiveConstants {
    static final int SCHEMA_VERSION = 0x700;
    static final int RECORD_TAG_A = 100;
    static final int RECORD_TAG_B = 101;
    /**
     * The orientation switch matches these two codes; any other value adds no attribute.
     */
    static final int ORIENTATION_PORTRAIT = 1;
    static final int ORIENTATION_LANDSCAPE = 2;
    static final int PAPER_LETTER = 3;
    static final int PAPER_LEGAL = 4;
    static final int PAPER_A4 = 5;
    static final int PAPER_A5 = 6;
    static final int SIDES_ONE = 7;
    static final int SIDES_TWO_LONG = 8;
    static final int SIDES_TWO_SHORT = 9;

    private ArchiveConstants() {
        //Empty Constructor
    }
}

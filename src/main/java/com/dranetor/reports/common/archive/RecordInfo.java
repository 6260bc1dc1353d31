package com.dranetor.reports.common.archive;

/**
 * Record type and schema of a record.
 */
public class RecordInfo {
    /**
     * Public mutable fields, both 0 until set.
     */
    public int schema = 0;
    public int type = 0;
}

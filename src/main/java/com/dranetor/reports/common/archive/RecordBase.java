package com.dranetor.reports.common.archive;

/**
 * Base class for a record identified by an integer id.
 */
public class RecordBase {
    // The id of this record.
    protected int id = 0;

    public RecordBase(int newId) {
        id = newId;
    }

    public int getId() {
        return id;
    }

    /**
     * Reset this object back to a null object by setting the id back to 0.
     */
    public void reset() {
        // 0 is the null id, so a record constructed with id 0 is also null.
        id = 0;
    }
}

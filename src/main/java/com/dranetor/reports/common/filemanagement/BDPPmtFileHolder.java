/*
 * Pairs one RandomAccessStorage with a BDPPmtFileType tag and hands out streams over that storage.
 * The storage is either a new temporary storage whose name prefix includes the type's name, or an
 * existing file opened in "rw" mode. Callers read with openInputStream from a chosen offset, write
 * through a buffered output stream, and call closeFile when done; a close failure is logged, not
 * thrown.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

public class BDPPmtFileHolder {
    private final RandomAccessStorage storage;
    private final BDPPmtFileType fileType;

    /**
     * Each constant's code equals its position in the declaration, 0 through 8, and fromCode maps
     * a code back to its constant.
     */
    public enum BDPPmtFileType {

        ContentDefinition(0),  
        DBRecords(1),  
        DBSpilledRecords(2),  
        FormulaRecords(3),  
        FormulaSpilledRecords(4),  
        ConstantFormulaRecords(5),  
        RecordFilter(6),  
        SortIndex(7),  
        Totaller(8);

        /**
         * Returns a fresh array of every constant in declaration order, so a caller changing it
         * does not affect other callers.
         */
        public static final BDPPmtFileType[] all() {
            return values().clone();
        }

        /**
         * Enum.valueOf matches the exact constant name and throws IllegalArgumentException for an
         * unknown name and NullPointerException for null.
         */
        public static BDPPmtFileType fromName(String name) {
            return Enum.valueOf(BDPPmtFileType.class, name);
        }

        private BDPPmtFileType(int code) {
            this.code = code;
        }

        private final int code;

        public int getCode() {
            return code;
        }

        /**
         * Linear scan over all constants; a code with no constant, such as 9 or -1, gives null
         * rather than an exception.
         */
        public static BDPPmtFileType fromCode(int code) {
            for (BDPPmtFileType v : all()) {
                if (v.getCode() == code)
                    return v;
            }
            return null;
        }
    }
    

    private static final Logger logger = Logger.getLogger("com.dranetor.reports.common.filemanagement.BDPPmtFileHolder");

    public BDPPmtFileHolder(BDPPmtFileType fileType) {
        this.fileType = fileType;
        // Concatenating the enum uses its name, so SortIndex gives the prefix "BDPPmtSortIndex".
        this.storage = new TempRandomAccessStorage("BDPPmt" + fileType, ".tmp");
    }

    public BDPPmtFileHolder(BDPPmtFileType fileType, File existingFile) throws IOException {
        this.fileType = fileType;
        this.storage = new FileRandomAccessStorage(existingFile, "rw");
    }

    public RandomAccessStorage getStorage() {
        return storage;
    }

    public InputStream openInputStream(long seekPos) throws IOException {
        return RandomAccessStorages.asInputStream(storage, seekPos, false);
    }

    public OutputStream openOutputStream() {
        // Because of the buffer, written bytes reach the storage only when the returned stream is
        // flushed or closed.
        return new BufferedOutputStream(RandomAccessStorages.asOutputStream(storage, false));
    }

    public BDPPmtFileType getFileType() {
        return fileType;
    }

    public void closeFile() {
        try {
            storage.close();
        } catch (IOException e) {
            // The exception is swallowed, so the caller cannot tell that the close failed.
            logger.error("Failed to close BDPPmtFile: " + fileType);
        }
    }
}

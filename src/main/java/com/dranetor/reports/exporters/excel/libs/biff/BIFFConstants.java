package com.dranetor.reports.exporters.excel.libs.biff;

/**
 * This class stores all BIFF Constants and Defaults.
 * 
 * 
 * 
 */
public abstract class BIFFConstants 
{   
    
    //Rows
    public static final int ROW_LIMIT_105 = 105;
    public static final int THIN_BORDER_CODE = 0x4;
    /**
     * Used as the chunk size when drawing group data is split into BIFF records.
     */
    public static final int MAX_RECORD_DATA_LENGTH = 8224;
    public static final int RECORD_CODE_2068 = 2068;
    public static final int RECORD_CODE_8228 = 8228;    
    /**
     * 0x818 is 2072 in decimal, matching the name.
     */
    public static final int RECORD_CODE_2072 = 0x818;
    
    public static final short MAX_OUTLINE_LEVEL = 15;
    
    public static final short DEFAULT_BORDER_WIDTH = 5;
    
    //Format Index
    public static final short DEFAULT_FORMAT_INDEX = 7;
    
    public static final short NONE_INDEX = 0x0;   
    

    public static final int DEFAULT_PRECISION = 10;
    public static final String DEFAULT_FONT_NAME = "Arial";
    
    public static final short MAX_BYTE_VALUE = 255;
    
    
    public static final float DEFAULT_FONT_SIZE = 8;
    public static final float HALF_POINT = 0.5f; 
    
    //The max number of rows in an Excel 97/2000 sheet.
    public static final int MAX_ROW_COUNT = 65536;
    
    /**
     * The max number of columns in an Excel 97/2000 sheet.
     */
    public static final short MAX_COLUMN_COUNT = 256;

    /**
     * The max row index in an Excel 97/2000 sheet.
     */
    public static final int MAX_ROW_INDEX = MAX_ROW_COUNT -1;
    
    public static final int DEFAULT_COLOUR_INDEX = 0x38;

    /** Default row height */
    public static final int DEFAULT_ROW_HEIGHT = 0x20;

    /*  Default XF Index used for default format. */
    public static final int DEFAULT_XF_INDEX = 0x1F;
    
    public static final int MAX_RECORD_SIZE_2048 = 2048;
    /**
     * Same value as MAX_BYTE_VALUE, but declared as int.
     */
    public static final int MAX_BYTE_255 = 255;
    public static final int MAX_RECORD_SIZE_1024 = 1024;
}

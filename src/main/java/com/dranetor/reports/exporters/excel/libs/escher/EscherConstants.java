package com.dranetor.reports.exporters.excel.libs.escher;

/**
 * This class contains constants used by the OfficeArt libraries.
 * 
 */
public final class EscherConstants 
{
 
    /**
     * Holds constants only, so no instances are allowed.
     */
    private EscherConstants()
    {
        
    }
    
    //Constants for OfficeArt
    public static final int NO_VALUE = -1;    

    public static final short HEADER_SIZE = 16;

    /**
     * 0xdfff is 57343 in decimal.
     */
    public static final int MAX_SHAPE_ID = 0xdfff;
    
    public static final int SHAPE_CODE_75 = 75;

    /** Escher record type codes. */    
    public static final class FBT
    {        
        /**
         * Codes above 0x7fff turn negative when cast to short; for example, (short)0xf000 is
         * -4096. Compare against these constants, or mask with 0xffff before comparing with int
         * values.
         */
        public final static short RECORD_TYPE_F000 = (short)0xf000;
        public final static short RECORD_TYPE_F006 = (short)0xf006;
        public final static short RECORD_TYPE_F016 = (short)0xf016;
        public final static short RECORD_TYPE_F11A = (short)0xf11a;
        public final static short RECORD_TYPE_F11E = (short)0xf11e;
        public final static short RECORD_TYPE_F001 = (short)0xf001;
        public final static short RECORD_TYPE_F007 = (short)0xf007;
        public final static short RECORD_TYPE_F018 = (short)0xf018;
        public final static short RECORD_TYPE_F117 = (short)0xf117;
        public final static short RECORD_TYPE_F002 = (short)0xf002;
        public final static short RECORD_TYPE_F008 = (short)0xf008;
        public final static short RECORD_TYPE_F118 = (short)0xf118;
        
        public final static short RECORD_TYPE_F120 = (short)0xf120;
        
        public final static short RECORD_TYPE_F003 = (short)0xf003;
        
        public final static short RECORD_TYPE_F004 = (short)0xf004;
        
        public final static short RECORD_TYPE_F009 = (short)0xf009;
        public final static short RECORD_TYPE_F00A = (short)0xf00a;
        public final static short RECORD_TYPE_F00B = (short)0xf00b;
        public final static short RECORD_TYPE_F00C = (short)0xf00c;
        public final static short RECORD_TYPE_F00D = (short)0xf00d;
        public final static short RECORD_TYPE_F00E = (short)0xf00e;
        public final static short RECORD_TYPE_F00F = (short)0xf00f;
        public final static short RECORD_TYPE_F010 = (short)0xf010;
        public final static short RECORD_TYPE_F011 = (short)0xf011;   
        
        public final static short RECORD_TYPE_F11F = (short)0xf11f;
        public final static short RECORD_TYPE_F11D = (short)0xf11d;
        public final static short RECORD_TYPE_F005 = (short)0xf005;

        public final static short RECORD_TYPE_F012 = (short)0xf012;
        public final static short RECORD_TYPE_F013 = (short)0xf013;
        public final static short RECORD_TYPE_F014 = (short)0xf014;
        public final static short RECORD_TYPE_F015 = (short)0xf015;

        public final static short RECORD_TYPE_F017 = (short)0xf017;
        public final static short RECORD_TYPE_F119 = (short)0xf119;
        public final static short RECORD_TYPE_F122 = (short)0xf122;
    }

}

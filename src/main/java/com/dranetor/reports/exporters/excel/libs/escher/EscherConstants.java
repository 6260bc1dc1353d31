/*
 * Fixed numbers for the OfficeArt (Escher) drawing records. These are a no-value marker, a header
 * size, the largest shape id, a shape type code for picture frames, and, in FBT, the 16-bit record
 * type codes. The private constructor prevents instances, so the class serves only as a namespace.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

/**
 * This class contains constants used by the OfficeArt libraries.
 * 
 */
public final class EscherConstants 
{
 
    /**
     * Private, so the class holds only static constants and cannot be instantiated.
     */
    private EscherConstants()
    {
        
    }
    
    //Constants for OfficeArt
    public static final int NO_VALUE = -1;    

    public static final short HEADER_SIZE = 16;

    /**
     * 0xdfff is 57343, the largest shape id defined here.
     */
    public static final int MAX_SHAPE_ID = 0xdfff;
    
    public static final int SHAPE_TYPE_PICTURE_FRAME = 75;

    /** Escher record type codes. */    
    public static final class FBT
    {        
        /**
         * Each code is a hex literal cast to short because values such as 0xf000 (61440) exceed
         * the short maximum of 32767. The cast keeps the same 16 bits, so DGG_CONTAINER holds
         * -4096 as a Java short.
         */
        public final static short DGG_CONTAINER = (short)0xf000;
        public final static short DGG = (short)0xf006;
        public final static short CLSID = (short)0xf016;
        public final static short COLOR_MRU = (short)0xf11a;
        public final static short SPLIT_MENU_COLORS = (short)0xf11e;
        public final static short BSTORE_CONTAINER = (short)0xf001;
        public final static short BSE = (short)0xf007;
        /**
         * BLIP_START and BLIP_END are paired as start and end codes and lie 255 apart (0xf117 -
         * 0xf018).
         */
        public final static short BLIP_START = (short)0xf018;
        public final static short BLIP_END = (short)0xf117;
        public final static short DG_CONTAINER = (short)0xf002;
        public final static short DG = (short)0xf008;
        public final static short REGROUP_ITEMS = (short)0xf118;
        
        public final static short COLOR_SCHEME = (short)0xf120;
        
        public final static short SPGR_CONTAINER = (short)0xf003;
        
        public final static short SP_CONTAINER = (short)0xf004;
        
        public final static short SPGR = (short)0xf009;
        public final static short SP = (short)0xf00a;
        public final static short OPT = (short)0xf00b;
        public final static short TEXTBOX = (short)0xf00c;
        public final static short CLIENT_TEXTBOX = (short)0xf00d;
        public final static short ANCHOR = (short)0xf00e;
        public final static short CHILD_ANCHOR = (short)0xf00f;
        public final static short CLIENT_ANCHOR = (short)0xf010;
        public final static short CLIENT_DATA = (short)0xf011;   
        
        public final static short OLE_OBJECT = (short)0xf11f;
        public final static short DELETED_PSPL = (short)0xf11d;
        public final static short SOLVER_CONTAINER = (short)0xf005;

        public final static short CONNECTOR_RULE = (short)0xf012;
        public final static short ALIGN_RULE = (short)0xf013;
        public final static short ARC_RULE = (short)0xf014;
        public final static short CLIENT_RULE = (short)0xf015;

        public final static short CALLOUT_RULE = (short)0xf017;
        public final static short SELECTION = (short)0xf119;
        public final static short USER_DEFINED = (short)0xf122;
    }

}

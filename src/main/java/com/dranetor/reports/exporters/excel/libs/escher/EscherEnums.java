/*
 * Enum-like types and plain constant groups used by the Escher code. MSOBLIPTYPE is a type-safe
 * enumeration: one shared instance exists per named code, fromValue maps a code back to that
 * instance, and toString gives its name. Because fromValue returns the shared constants, identity
 * comparison works for every named code. A code without a name trips CrystalAssert and produces a
 * fresh instance. The remaining classes (signatures, line style, dashing, compression, filter)
 * hold only int constants.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import com.jalrolor.reports.common.asserts.CrystalAssert;

/**
 * Class to contain the enums used by the escher subsystem.
 *  
 */
public class EscherEnums
{    
    /**
     * Private, so EscherEnums acts only as a container for its nested classes.
     */
    private EscherEnums()
    {
        
    }    
    /**
     * Blip types.
     */
    public static final class MSOBLIPTYPE
    {
        /** Error reading blip */
        public static final int ERROR_CODE = 0x0;
        /** Unknown type */
        public static final int UNKNOWN_CODE = 0x1;
        /** Windows enhanced metafile */
        public static final int EMF_CODE = 0x2;
        /** Windows metafile */
        public static final int WMF_CODE = 0x3;
        /** Macintosh PICT */
        public static final int PICT_CODE = 0x4;
        /** JPEG */
        public static final int JPEG_CODE = 0x5;
        /** PNG */
        public static final int PNG_CODE = 0x6;
        /** Device Independent Bitmap */
        public static final int DIB_CODE = 0x7;        
        /**
         * Client codes lie between 0x20 and 0xFF, but only these two ends have named instances. A
         * value such as 0x21 falls to the default case in fromValue.
         */
        public static final int FIRST_CLIENT_CODE = 0x20;
        public static final int LAST_CLIENT_CODE = 0xFF;

        
        /**
         * Created once when the class loads. fromValue hands back these same objects, so for named
         * codes == is the same as comparing values.
         */
        public static final MSOBLIPTYPE ERROR = new MSOBLIPTYPE(ERROR_CODE);
        public static final MSOBLIPTYPE UNKNOWN = new MSOBLIPTYPE(UNKNOWN_CODE);
        public static final MSOBLIPTYPE EMF = new MSOBLIPTYPE(EMF_CODE);
        public static final MSOBLIPTYPE WMF = new MSOBLIPTYPE(WMF_CODE);
        public static final MSOBLIPTYPE PICT = new MSOBLIPTYPE(PICT_CODE);
        public static final MSOBLIPTYPE JPEG = new MSOBLIPTYPE(JPEG_CODE);
        public static final MSOBLIPTYPE PNG = new MSOBLIPTYPE(PNG_CODE);
        public static final MSOBLIPTYPE DIB = new MSOBLIPTYPE(DIB_CODE);        
        public static final MSOBLIPTYPE FIRST_CLIENT = new MSOBLIPTYPE(FIRST_CLIENT_CODE);
        public static final MSOBLIPTYPE LAST_CLIENT = new MSOBLIPTYPE(LAST_CLIENT_CODE);
        
        private final int value; 
        
        /**
         * Private, so new instances come only from the constants above or from the default branch
         * of fromValue.
         */
        private MSOBLIPTYPE(int value)
        {
            this.value = value;
        }
     
        /**
         * Getter for enum value
         */
         public int getValue()
         {
             return value;
         }
        
        /*
         * Factory method used to create MSOBLIPTYPE enum value from given integer value
         */
        public static final MSOBLIPTYPE fromValue(int iValue)
        {        
            // Each named code returns its shared constant, so repeated calls with the same code
            // return the same object.
            switch(iValue)
            {
                case ERROR_CODE:
                return ERROR;
                
                case UNKNOWN_CODE:
                return UNKNOWN;
                
                case EMF_CODE:
                return EMF;

                case WMF_CODE:
                return WMF;
                
                case PICT_CODE:
                return PICT;
                
                case JPEG_CODE:
                return JPEG;
                
                case PNG_CODE:
                return PNG;
                
                case DIB_CODE:
                return DIB;
                
                case FIRST_CLIENT_CODE:
                return FIRST_CLIENT;
                
                case LAST_CLIENT_CODE:
                return LAST_CLIENT;
                
                default:
                    // An unrecognized code trips the assertion, yet still returns a new instance
                    // carrying the raw value. That instance is not == to any constant, and its
                    // toString gives "unknown".
                    CrystalAssert.ASSERT(false);
                    return new MSOBLIPTYPE(iValue);               
            }    

        }

         @Override
         public final String toString()
         {
             // Switches on the raw value, so an instance made by the default branch of fromValue
             // with a recognized code would still print that code's name.
             switch(value)
             {
                 case ERROR_CODE:
                 return "msoblipERROR";
                 
                 case UNKNOWN_CODE:
                 return "msoblipUNKNOWN"; 
                 
                 case EMF_CODE:
                 return "msoblipEMF";
                 
                 case WMF_CODE:
                 return "msoblipWMF";
                 
                 case PICT_CODE:
                 return "msoblipPICT";
                 
                 case JPEG_CODE:
                 return "msoblipJPEG";
                 
                 case PNG_CODE:
                 return "msoblipPNG";
                 
                 case DIB_CODE:
                 return "msoblipDIB";
                 
                 case FIRST_CLIENT_CODE:
                 return "msoblipFirstClient";
                 
                 case LAST_CLIENT_CODE:
                 return "msoblipLastClient";
                 
                 default:
                 return "unknown"; 
             }
         }
             
    }

    /**
     * Plain int signatures. JPEG and JFIF share the value 0x046a.
     */
    public static final class MSOBLIP_SIGNATURE
    {
    /**
     * Plain ints rather than instances. JPEG and JFIF are both 0x046a, so a value alone cannot
     * tell them apart, and the two could not both appear as case labels in one switch.
     */
    public static final int UNKNOWN = 0;
    public static final int WMF = 0x0216;
    public static final int EMF = 0x03d4;
    public static final int JPEG = 0x046a;    
    public static final int JFIF = 0x046a;
    public static final int PICT = 0x0542;
    public static final int PNG = 0x06e0;
    public static final int DIB = 0x07a8;
    public static final int CLIENT = 0x0800;      
    }  
    
    public static final class MSOLINESTYLE
    {
        public static final int SIMPLE = 0x0;
        public static final int DOUBLE = 0x1;
        public static final int THICK_THIN = 0x2;
        public static final int THIN_THICK = 0x3;
        public static final int TRIPLE = 0x4; 
    }

    public static final class MSOLINEDASHING
    {
        public static final int SOLID = 0x0;
        public static final int DASH_SYS = 0x1;
        public static final int DOT_SYS = 0x2;
        public static final int DASH_DOT_SYS = 0x3;
        public static final int DASH_DOT_DOT_SYS = 0x4;
        public static final int DOT_GEL = 0x5;
        public static final int DASH_GEL = 0x6;
        public static final int LONG_DASH_GEL = 0x7;
        public static final int DASH_DOT_GEL = 0x8;
        public static final int LONG_DASH_DOT_GEL = 0x9;
        public static final int LONG_DASH_DOT_DOT_GEL = 0xa;    
    }

    public static final class MSOBLIPCOMPRESSION
    {
        /**
         * DEFLATE is 0, while NONE (0xfe) and TEST (0xff) sit at the top of the byte range.
         * MSOBLIPFILTER below uses the same three numbers for its own meanings.
         */
        public static final int DEFLATE = 0x0;
        public static final int TEST = 0xff;
        public static final int NONE = 0xfe;
    }
    
    public static final class MSOBLIPFILTER
    {
        public static final int ADAPTIVE = 0x0;
        public static final int TEST = 0xff;
        public static final int NONE = 0xfe;    
        
    }   
}

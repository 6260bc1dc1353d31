/*
 * Describes a report font by size, weight and style flags, plus a FontSource that supplies the
 * face name, family and pitch. It turns that description into two forms: a FontDesc record and a
 * java.awt.Font that is built on first use. The AWT font is made from the face name, size, weight
 * and italic flag, then reused for every measurement; measurements return twip sizes. Both equals
 * and hashCode go through toFontDesc, so equality is decided by what FontDesc compares. Family and
 * Pitch are closed sets of int-backed constants whose values toFontDesc combines into one field.
 */
package com.jalrolor.reports.common;

import com.jalrolor.reports.common.asserts.CrystalAssert;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

public final class LogicalFont
{

    // Supplies the face name, family and pitch of this font.
    private FontSource fontSource;

    /**
     * Size in twips; createAwtFont converts it to points for AWT.
     */
    private int fontSize;
    private boolean italic;
    private boolean underline;
    private boolean strikeOut;
    /**
     * Weight on the 1 to 1000 scale of the WEIGHT_ constants, mapped to the AWT scale by
     * toAwtWeight.
     */
    private int weight;

    public static final int DEFAULT_TWIPS_SIZE = 1638;
    public static final int WEIGHT_THIN = 100;
    public static final int WEIGHT_EXTRALIGHT = 200;
    public static final int WEIGHT_LIGHT = 300;
    public static final int WEIGHT_REGULAR = 400;
    public static final int WEIGHT_MEDIUM = 500;
    public static final int WEIGHT_DEMIBOLD = 600;
    public static final int WEIGHT_BOLD = 700;
    public static final int WEIGHT_EXTRABOLD = 800;
    public static final int WEIGHT_ULTRABOLD = 900;

    /**
     * Maps a weight to the closest AWT text weight.
     * 
     * @param weight - from 1 to 1000
     * @return AWT text weight
     */
    static public float toAwtWeight(int weight)
    {
        // Each branch picks the first threshold the weight does not exceed, so 450 passes 200, 300
        // and 400 and returns WEIGHT_MEDIUM. There is no thin branch, so 100 also maps to
        // WEIGHT_EXTRA_LIGHT.
        if (weight <= WEIGHT_EXTRALIGHT) {
            return TextAttribute.WEIGHT_EXTRA_LIGHT;
        }
        else if (weight <= WEIGHT_LIGHT) {
            return TextAttribute.WEIGHT_LIGHT;
        }
        else if (weight <= WEIGHT_REGULAR) {
            return TextAttribute.WEIGHT_REGULAR;
        }
        else if (weight <= WEIGHT_MEDIUM) {
            return TextAttribute.WEIGHT_MEDIUM;
        }
        else if (weight <= WEIGHT_DEMIBOLD) {
            return TextAttribute.WEIGHT_DEMIBOLD;
        }
        else if (weight <= WEIGHT_BOLD) {
            return TextAttribute.WEIGHT_BOLD;
        }
        else if (weight <= WEIGHT_EXTRABOLD) {
            return TextAttribute.WEIGHT_EXTRABOLD;
        }

        // Anything above 800, including values past 1000, ends as ultrabold.
        return TextAttribute.WEIGHT_ULTRABOLD;
    }

    /**
     * Reverses toAwtWeight by mapping an AWT weight to the first constant whose AWT threshold it
     * does not exceed. TextAttribute.WEIGHT_SEMIBOLD (1.25) lies between regular (1.0) and medium
     * (1.5), so it gives WEIGHT_MEDIUM. Round trips return the same value for 200 to 900 in steps
     * of 100, but 100 comes back as 200.
     */
    static public int fromAwtWeight(float weight)
    {
        if (weight <= TextAttribute.WEIGHT_EXTRA_LIGHT) {
            return WEIGHT_EXTRALIGHT;
        }
        else if (weight <= TextAttribute.WEIGHT_LIGHT) {
            return WEIGHT_LIGHT;
        }
        else if (weight <= TextAttribute.WEIGHT_REGULAR) {
            return WEIGHT_REGULAR;
        }
        else if (weight <= TextAttribute.WEIGHT_MEDIUM) {
            return WEIGHT_MEDIUM;
        }
        else if (weight <= TextAttribute.WEIGHT_DEMIBOLD) {
            return WEIGHT_DEMIBOLD;
        }
        else if (weight <= TextAttribute.WEIGHT_BOLD) {
            return WEIGHT_BOLD;
        }
        else if (weight <= TextAttribute.WEIGHT_EXTRABOLD) {
            return WEIGHT_EXTRABOLD;
        }
        return WEIGHT_ULTRABOLD;
    }

    /**
     * Family values are multiples of 16, which leaves the low bits free for a Pitch value when
     * toFontDesc ORs the two together.
     */
    public static final class Family
    {
        private int value;

        private Family()
        {
        }
        private Family(int i)
        {
            value = i;
        }

        public static final Family ANY = new Family(0);
        public static final Family ROMAN = new Family(16);
        public static final Family SWISS = new Family(32);
        public static final Family MODERN = new Family(48);
        public static final Family SCRIPT = new Family(64);
        public static final Family DECORATIVE = new Family(80);

        public int getValue()
        {
            return value;
        }

        public static Family fromValue(int i)
        {
            switch (i)
            {
                case 0:
                    return ANY;
                case 16:
                    return ROMAN;
                case 32:
                    return SWISS;
                case 48:
                    return MODERN;
                case 64:
                    return SCRIPT;
                case 80:
                    return DECORATIVE;
            }

            // After the assertion, a value outside the six constants still yields a Family, as a
            // fresh instance that is not identical to any constant and whose toString gives
            // Unknown.
            CrystalAssert.assertTrue(false);
            return new Family(i);
        }

        @Override
        public String toString()
        {
            switch (value)
            {
                case 0:
                    return "AnyFamily";

                case 16:
                    return "Roman";

                case 32:
                    return "Swiss";

                case 48:
                    return "Modern";

                case 64:
                    return "Script";

                case 80:
                    return "Decorative";
            }

            return "Unknown";
        }

    }

    /**
     * Pitch values 0 to 2 fit in the low bits below any Family value.
     */
    public static final class Pitch
    {
        private int value;

        private Pitch()
        {
        }
        private Pitch(int i)
        {
            value = i;
        }

        @Override
        public String toString()
        {
            switch (value)
            {
                case 0:
                    return "DefaultPitch";

                case 1:
                    return "FixedPitch";

                case 2:
                    return "VariablePitch";
            }

            return "Unknown";
        }

        public static final Pitch DEFAULT = new Pitch(0);
        public static final Pitch FIXED = new Pitch(1);
        public static final Pitch VARIABLE = new Pitch(2);

        public int getValue()
        {
            return value;
        }

        public static Pitch fromValue(int i)
        {
            switch (i)
            {
                case 0:
                    return DEFAULT;
                case 1:
                    return FIXED;
                case 2:
                    return VARIABLE;
            }

            // After the assertion, an unknown value is wrapped in a fresh Pitch that matches no
            // constant by reference and prints as Unknown.
            CrystalAssert.assertTrue(false);
            return new Pitch(i);
        }
    }

    /**
     * Package-private, so fonts are built by code in this package. The FontSource is kept by
     * reference, and the getters read its face name, family and pitch on each call, but getFont
     * keeps the AWT font built from the face name at its first use.
     */
    LogicalFont(FontSource fontSource, int fontSize, boolean italic, boolean underline,
            boolean strikeOut, int weight)
    {
        this.fontSource = fontSource;
        this.fontSize = fontSize;
        this.italic = italic;
        this.underline = underline;
        this.strikeOut = strikeOut;
        this.weight = weight;
    }

    public String getFaceName()
    {

        return fontSource.getFaceName();
    }

    public Family getFamily()
    {
        return fontSource.getFamily();
    }

    public Pitch getPitch()
    {
        return fontSource.getPitch();
    }

    public FontDesc toFontDesc()
    {
        String fontName = fontSource.getFaceName();
        FontDesc fontDesc = new FontDesc();

        fontDesc.fieldMask = -1610612721;
        fontDesc.faceName = fontName;
        // Family and pitch occupy separate bits, so SWISS (32) with VARIABLE (2) gives 34.
        fontDesc.pitchAndFamily = getFamily().getValue() | getPitch().getValue();
        fontDesc.size = getFontSize();
        // Style bits are italic 2, underline 4 and strike-out 8, so all three together give 14; no
        // other bit is set here.
        fontDesc.styleFlags = 0;
        fontDesc.weight = getWeight();
        if (isItalic())
        {
            fontDesc.styleFlags |= 2;
        }
        if (isUnderline())
        {
            fontDesc.styleFlags |= 4;
        }
        if (isStrikeOut())
        {
            fontDesc.styleFlags |= 8;
        }
        return fontDesc;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public boolean isItalic()
    {
        return italic;
    }

    public boolean isUnderline()
    {
        return underline;
    }

    public boolean isStrikeOut()
    {
        return strikeOut;
    }

    public int getWeight()
    {
        return weight;
    }

    /**
     * Checks whether this font has the given size, style and weight.
     * 
     * @param fontSize the font size
     * @param italic the italic flag
     * @param underline the underline flag
     * @param strikeOut the strike-out flag
     * @param weight the font weight
     * @return True if the attributes match, otherwise return false.
     */
    public boolean matches(int fontSize, boolean italic, boolean underline,
            boolean strikeOut, int weight)
    {
        // Compares only the attributes held in this object; the face name, family and pitch from
        // the FontSource are not checked.
        return (this.fontSize == fontSize) && (this.italic == italic)
                && (this.underline == underline) && (this.strikeOut == strikeOut)
                && (this.weight == weight);
    }

    // the awt font corresponding to this font
    private Font awtFont;

    /**
     * Returns the AWT font for this font, creating it on first use.
     * 
     * @return the AWT font.
     */
    public Font getFont()
    {
        // Built on the first call and reused afterward; the fields it is derived from are private
        // and no method in this class changes them.
        if (awtFont == null)
        {
            awtFont = createAwtFont();
        }
        return awtFont;
    }

    /**
     * Create a physical font to match these logical properties.
     * 
     * @return the physical equivalent.
     */
    private Font createAwtFont()
    {
        // Only family, size, weight and posture are set, so underline and strike-out do not reach
        // the AWT font or the measurements made with it.
        Map mapAtt = new HashMap();
        mapAtt.put(TextAttribute.FAMILY, getFaceName());
        mapAtt.put(TextAttribute.SIZE, new Float(Twip.TwipsToPoints(fontSize)));
        mapAtt.put(TextAttribute.WEIGHT, new Float(toAwtWeight(weight)));
        mapAtt.put(TextAttribute.POSTURE,
                italic ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
        return new Font(mapAtt);

    }

    /**
     * Gets the max character height and width.
     * 
     * @return the size of the maximum size character.
     */
    public TwipSize getMaxCharSize()
    {
        Font font = getFont();
        if (font == null)
        {
            return TwipSize.ZERO_SIZE;
        }

        // Uses the font's own transform with anti-aliasing and fractional metrics on, the same
        // context that measureChars builds.
        FontRenderContext context = new FontRenderContext(font.getTransform(), true, true);

        // get the maximum character bounding box and convert to twips
        Rectangle2D rect = font.getMaxCharBounds(context);
        // getBounds rounds the floating-point bounds outward to whole points before the twip
        // conversion.
        int width = Twip.PointsToTwips(rect.getBounds().getWidth());
        int height = Twip.PointsToTwips(rect.getBounds().getHeight());
        // return as twip size
        return new TwipSize(width, height);
    }

    /**
     * @return the size of rectangle required to hold the given characters.
     * @param text is the input text.
     * @param startChar is the start character in the array.
     * @param limit is the index after the last character.
     */
    public TwipSize measureChars(char[] text, int startChar, int limit)
    {
        Font font = getFont();
        if (font == null)
        {
            return TwipSize.ZERO_SIZE;
        }

        FontRenderContext context = new FontRenderContext(font.getTransform(), true, true);

        // limit is exclusive, so measuring characters 2 to 4 passes startChar 2 and limit 5.
        // Font.getStringBounds throws IndexOutOfBoundsException when the range falls outside the
        // array.
        Rectangle2D rect = font.getStringBounds(text, startChar, limit, context);
        int width = Twip.PointsToTwips(rect.getBounds().getWidth());
        int height = Twip.PointsToTwips(rect.getBounds().getHeight());

        return new TwipSize(width, height);
    }

    public TwipSize measureString(String text)
    {
        // Measures the whole string; a null text throws NullPointerException here.
        return measureChars(text.toCharArray(), 0, text.length());
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof LogicalFont))
        {
            return false;
        }

        LogicalFont rhs = (LogicalFont) other;
        // Both sides are reduced to FontDesc, so equality follows FontDesc.equals, and hashCode
        // hashes that same form.
        FontDesc thisfontdesc = this.toFontDesc();
        FontDesc rhsfontdesc = rhs.toFontDesc();

        return thisfontdesc.equals(rhsfontdesc);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same FontDesc form that equals compares.
        return toFontDesc().hashCode();
    }

    @Override
    public String toString()
    {
        // Produces one bracketed name=value pair per attribute, giving both the name and the
        // numeric value of pitch and family.
        StringBuilder b = new StringBuilder("LogicalFont:<");

        b.append("faceName=");
        b.append(getFaceName());
        b.append(">");

        b.append("<pitchString=");
        b.append(getPitch().toString());
        b.append(">");

        b.append("<pitchValue=");
        b.append(getPitch().getValue());
        b.append(">");

        b.append("<familyString=");
        b.append(getFamily().toString());
        b.append(">");

        b.append("<familyValue=");
        b.append(getFamily().getValue());
        b.append(">");

        b.append("<fontSize=");
        b.append(getFontSize());
        b.append(">");

        b.append("<italic=");
        b.append(isItalic());
        b.append(">");

        b.append("<underline=");
        b.append(isUnderline());
        b.append(">");

        b.append("<struckout=");
        b.append(isStrikeOut());
        b.append(">");

        b.append("<fontweight=");
        b.append(getWeight());
        b.append(">");

        return b.toString();

    }

}

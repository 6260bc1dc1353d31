/*
 * Verifies LogicalFont's weight mapping in both directions, then builds a font from a FontDesc
 * through FontManager and checks the family and pitch it derives, its conversion back to an equal
 * FontDesc, value equality across two managers, and the AWT font it yields.
 */
package com.jalrolor.reports.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.font.TextAttribute;

import org.junit.jupiter.api.Test;

class LogicalFontTest
{
    @Test
    void weightsFontDescAndAwtFont()
    {
        assertEquals(TextAttribute.WEIGHT_EXTRA_LIGHT, LogicalFont.toAwtWeight(100));
        assertEquals(TextAttribute.WEIGHT_BOLD, LogicalFont.toAwtWeight(700));
        // TextAttribute.WEIGHT_EXTRA_LIGHT is 0.5, so 100 maps to it, yet 0.5 maps back to 200;
        // the two directions are not inverses at this end.
        assertEquals(200, LogicalFont.fromAwtWeight(0.5f));
        FontDesc desc = new FontDesc();
        desc.fieldMask = 0xA000000F;
        desc.faceName = "Arial";
        desc.pitchAndFamily = 34;
        desc.size = 200;
        desc.styleFlags = 6;
        desc.weight = 700;
        LogicalFont font = new FontManager().getFont(desc);
        assertSame(LogicalFont.Family.SWISS, font.getFamily());
        assertSame(LogicalFont.Pitch.VARIABLE, font.getPitch());
        assertEquals(desc, font.toFontDesc());
        assertEquals(desc.hashCode(), font.toFontDesc().hashCode());
        LogicalFont again = new FontManager().getFont(desc);
        assertEquals(font, again);
        assertEquals(font.hashCode(), again.hashCode());
        Font awt = font.getFont();
        // A desc size of 200 yields a 10-point AWT font, a factor of 20.
        assertEquals(10f, awt.getSize2D());
        assertEquals(Font.BOLD | Font.ITALIC, awt.getStyle());
        assertTrue(font.measureString("Hello").cx > 0);
    }
}

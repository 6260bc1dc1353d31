package com.dranetor.reports.exporters.excel.libs.biff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class BIFFCellFormatTest
{
    @Test
    void defaultsAndClone()
    {
        final BIFFCellFormat format = new BIFFCellFormat();
        assertEquals(0, format.options);
        assertEquals(BIFFEnums.HorizontalAlignment.GENERAL, format.horizontalAlignment);
        assertEquals(2, format.verticalAlignment.code);
        assertEquals(BIFFEnums.FillPattern.NONE, format.fillPattern);
        assertEquals(BIFFEnums.CellReadingOrder.CONTEXT, format.readingOrder);
        assertEquals(BIFFEnums.BorderLineStyle.NONE, format.topBorderStyle);
        assertFalse(format.wrapText || format.locked || format.bold);
        assertEquals("Arial 10.0", format.fontName + " " + format.fontSize);
        assertEquals(Color.black, format.fontColour);
        assertNull(format.fillBackgroundColour);

        format.bold = true;
        format.options |= BIFFCellFormat.ATTR_FONT_SET | BIFFCellFormat.ATTR_WRAP_SET;
        final BIFFCellFormat clone = format.clone();
        assertNotSame(format, clone);
        assertTrue(clone.bold);
        assertEquals(0x101, clone.options);
    }
}

/*
 * Checks that chart and flash cell objects answer graphic ID, size, type, image, image digest,
 * hyperlink and tooltip by reading them from the chart or flash object they wrap. It also checks
 * that each cell type rejects the other's object.
 */
package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.ICrystalImage;
import com.dranetor.reports.common.enums.GraphicType;
import com.dranetor.reports.formattedcontentmodel.cellmodel.CMCellTypeEnum;
import com.jalrolor.reports.common.TwipSize;
import java.awt.Color;
import java.security.MessageDigest;
import org.junit.jupiter.api.Test;

class CMGraphicCellObjectTest {
    // A metafile image of fixed bytes.
    private static final ICrystalImage IMAGE = new ICrystalImage() {
        public TwipSize getSize() {
            return new TwipSize(1440, 720);
        }

        // The background colour is ignored, since this image has only metafile bytes.
        public byte[] getDibData(Color background) {
            return null;
        }

        public byte[] getMetafileData() {
            return new byte[] {1, 2, 3};
        }
    };

    @Test
    void chartAndFlashCellsReadThroughTheWrappedObject() throws Exception {
        // The arguments are ID, size, image, hyperlink and tooltip, as the asserts below show.
        CMChartObject chart = new CMChartObject(42, IMAGE.getSize(), IMAGE, "http://localhost/", "sales");
        CMChartCellObject chartCell = new CMChartCellObject(chart, 3, 4);
        assertEquals(42, chartCell.getGraphicID());
        assertEquals(new TwipSize(1440, 720), chartCell.getGraphicDimensions());
        assertEquals(GraphicType.chart, chartCell.getGraphicType());
        assertSame(IMAGE, chartCell.getImage());
        // The image digest is the MD5 of the image's metafile bytes.
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(new byte[] {1, 2, 3}), chartCell.getImageMD());
        assertEquals("http://localhost/", chartCell.getHyperlinkText());
        assertEquals("sales", chartCell.getToolTipText());

        CMFlashObject flash = new CMFlashObject(7, TwipSize.ZERO_SIZE, null, null, "movie");
        CMFlashCellObject flashCell = new CMFlashCellObject(flash, 0, 1, CMCellTypeEnum.merged);
        assertEquals(7, flashCell.getGraphicID());
        assertEquals(GraphicType.flash, flashCell.getGraphicType());
        // With no image there is no digest.
        assertNull(flashCell.getImageMD());
        assertEquals("movie", flashCell.getToolTipText());

        // Each cell constructor rejects the other kind of object with ClassCastException.
        assertThrows(ClassCastException.class, () -> new CMChartCellObject(flash, 0, 0));
        assertThrows(ClassCastException.class, () -> new CMFlashCellObject(chart, 0, 0, CMCellTypeEnum.normal));
    }
}

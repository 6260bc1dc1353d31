/*
 * Checks that a VisualizationProperty keeps both its content and the runtime class of its value
 * through an XML save and load, for each value kind it accepts. It also checks that clone,
 * hasContent and the constructor's argument checks behave as expected.
 */
package com.dranetor.sdk.occa.report.definition.visualization;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.report.definition.FontColor;
import com.dranetor.xml.serialization.XMLObjectSerializer;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class VisualizationPropertyTest {

    @Test
    void savesAndLoadsEachValueType() throws Exception {
        // The list covers every accepted kind, including the string "42" next to the integer 42,
        // and a null value.
        Object[] values = {42, "42", "Hello", Boolean.TRUE, new Color(200, 100, 50), 2.5,
            new FontColor(new Font("Serif", Font.BOLD, 12), Color.blue), null};
        for (Object value : values) {
            VisualizationProperty property = new VisualizationProperty("R1", "title", value);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new XMLObjectSerializer().save(property, out);
            VisualizationProperty back = (VisualizationProperty) new XMLObjectSerializer()
                    .load(new ByteArrayInputStream(out.toByteArray()));
            // The saved XML is the failure message, so a broken round trip shows what was written.
            assertTrue(property.hasContent(back), out.toString("UTF-8"));
            // Classes are compared too, with null matched to null, so a value that loads as
            // another type fails, such as "42" coming back as 42.
            assertEquals(value == null ? null : value.getClass(), back.getValue() == null ? null : back.getValue().getClass());
        }
    }

    @Test
    void clonesAndChecksValues() {
        FontColor fontColor = new FontColor(new Font("Serif", Font.PLAIN, 10), Color.red);
        VisualizationProperty property = new VisualizationProperty("R1", "font", fontColor);
        VisualizationProperty deep = (VisualizationProperty) property.clone(true);
        assertTrue(property.hasContent(deep));
        // A deep clone copies the FontColor, while a shallow one shares it.
        assertNotSame(fontColor, deep.getValue());
        assertSame(fontColor, ((VisualizationProperty) property.clone(false)).getValue());
        deep.setValue("other");
        assertFalse(property.hasContent(deep));
        assertThrows(IllegalArgumentException.class, () -> new VisualizationProperty("R1", "p", new Object()));
        assertThrows(IllegalArgumentException.class, () -> new VisualizationProperty(null, "p", 1));
    }
}

package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.ColorConverter;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A font together with its colour. The font is saved as name, style and point size, the colour as
 * an int.
 */
public class FontColor implements IClone, IXMLSerializable {
    private Font font;
    private Color color;

    public FontColor() {
    }

    public FontColor(Font font, Color color) {
        this.font = font;
        this.color = color;
    }

    public Font getFont() {
        return font;
    }

    public Color getColor() {
        return color;
    }

    public Object clone(boolean deep) {
        return new FontColor(font, color);
    }

    public void copyTo(Object dst, boolean deep) {
        FontColor other = (FontColor) dst;
        other.font = font;
        other.color = color;
    }

    public boolean hasContent(Object o) {
        return o instanceof FontColor && CloneUtil.equalObjects(font, ((FontColor) o).font)
                && CloneUtil.equalObjects(color, ((FontColor) o).color);
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean[] constructorUsed) {
        return null;
    }

    public void startElement(String name, Map extensionData, Attributes attributes) {
    }

    public void endElement(String name, Map extensionData) {
    }

    /**
     * The font is rebuilt when its size arrives, after name and style.
     */
    public void readElement(String name, String value, Attributes attributes, Map extensionData) {
        if (name.equals("FontName")) {
            font = new Font(value, Font.PLAIN, 1);
        } else if (name.equals("FontStyle")) {
            font = font.deriveFont(XMLConverter.getInt(value));
        } else if (name.equals("FontSize")) {
            font = font.deriveFont(XMLConverter.getDouble(value).floatValue());
        } else if (name.equals("Color")) {
            color = ColorConverter.intToColor(XMLConverter.getInt(value));
        }
    }

    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException {
        String className = XMLConverter.getXMLFromClassName(getClass().getName());
        writer.writeStartElement(className, XMLSerializationHelper.getHeaderAttributes(className));
        saveContents(writer, context);
        writer.writeEndElement(className);
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context) throws IOException {
        writer.writeStartObjectElement(name, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(name);
    }

    /**
     * A null font writes no font elements.
     */
    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
        if (font != null) {
            writer.writeTextElement("FontName", font.getName(), null);
            writer.writeIntElement("FontStyle", font.getStyle(), null);
            writer.writeDoubleElement("FontSize", font.getSize2D(), null);
        }
        writer.writeIntElement("Color", ColorConverter.colorToInt(color), null);
    }
}

package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A condition formula: its text, saved as a Text element.
 */
public class ConditionFormula implements IConditionFormula, IXMLSerializable {
    private String text;

    public ConditionFormula() {
    }

    public ConditionFormula(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object clone(boolean deep) {
        return new ConditionFormula(text);
    }

    public void copyTo(Object dst, boolean deep) {
        ((IConditionFormula) dst).setText(text);
    }

    public boolean hasContent(Object o) {
        return o instanceof IConditionFormula && CloneUtil.equalStrings(text, ((IConditionFormula) o).getText());
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean[] constructorUsed) {
        return null;
    }

    public void startElement(String name, Map extensionData, Attributes attributes) {
    }

    public void endElement(String name, Map extensionData) {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData) {
        if (name.equals("Text")) {
            text = value;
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

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
        writer.writeTextElement("Text", text, null);
    }
}

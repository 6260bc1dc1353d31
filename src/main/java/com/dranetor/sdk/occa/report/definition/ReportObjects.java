package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The report objects of a section, each saved as a ReportObject element. Adds and removes are
 * applied by the list itself, as the document controller has no report-object calls.
 */
public class ReportObjects extends LocallyAppliedList<IReportObject> implements IXMLSerializable {

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean[] constructorUsed) {
        Object member = ClassFactory.createObject(attributes, context, constructorUsed);
        if (name.equals("ReportObject") && member != null) {
            add((IReportObject) member);
        }
        return member;
    }

    public void startElement(String name, Map extensionData, Attributes attributes) {
    }

    public void endElement(String name, Map extensionData) {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData) {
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
     * Each element must be IXMLSerializable.
     */
    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
        for (IReportObject reportObject : this) {
            writer.writeObjectElement((IXMLSerializable) reportObject, "ReportObject", context);
        }
    }
}

package com.dranetor.sdk.occa.report.reportsource;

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
 * The report state a request carries, saved as a State element.
 */
public class ReportStateInfo implements IReportStateInfo, IXMLSerializable
{
    private String state;

    public ReportStateInfo()
    {
    }

    public ReportStateInfo(IReportStateInfo reportStateInfo)
    {
        reportStateInfo.copyTo(this, true);
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public Object clone(boolean deep)
    {
        return new ReportStateInfo(this);
    }

    public void copyTo(Object dst, boolean deep)
    {
        ((IReportStateInfo) dst).setState(state);
    }

    public boolean hasContent(Object o)
    {
        return o instanceof IReportStateInfo && CloneUtil.equalStrings(state, ((IReportStateInfo) o).getState());
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean[] constructorUsed)
    {
        return null;
    }

    public void startElement(String name, Map extensionData, Attributes attributes)
    {
    }

    public void endElement(String name, Map extensionData)
    {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData)
    {
        if (name.equals("State"))
        {
            state = value;
        }
    }

    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        String className = XMLConverter.getXMLFromClassName(getClass().getName());
        writer.writeStartElement(className, XMLSerializationHelper.getHeaderAttributes(className));
        saveContents(writer, context);
        writer.writeEndElement(className);
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context) throws IOException
    {
        writer.writeStartObjectElement(name, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(name);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        writer.writeTextElement("State", state, null);
    }
}

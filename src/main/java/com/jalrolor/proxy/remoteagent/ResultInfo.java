package com.jalrolor.proxy.remoteagent;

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
 * The outcome of a request: a result code (0 for success) and the object the server returned.
 */
public class ResultInfo implements IXMLSerializable
{
    private int resultCode = 0;
    private IXMLSerializable resultObj = null;

    public ResultInfo()
    {
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }

    public IXMLSerializable getResultObj()
    {
        return resultObj;
    }

    public void setResultObj(IXMLSerializable resultObj)
    {
        this.resultObj = resultObj;
    }

    public Object createMember(String elementName, Attributes atts, XMLSerializationContext context, Map pathRefs,
        boolean[] ref)
    {
        Object obj = ClassFactory.createObject(atts, context, ref);
        if (elementName.equals("ResultObj") && obj instanceof IXMLSerializable)
        {
            resultObj = (IXMLSerializable)obj;
        }
        return obj;
    }

    public void startElement(String elementName, Map pathRef, Attributes attributes)
    {}

    public void endElement(String elementName, Map pathRef)
    {}

    public void readElement(String elementName, String elementValue, Attributes attributes, Map pathRef)
    {
        if (elementName.equals("ResultCode"))
        {
            resultCode = XMLConverter.getInt(elementValue);
        }
    }

    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        writer.writeStartElement("ResultInfo",
            XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(writer, context);
        writer.writeEndElement("ResultInfo");
    }

    public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
    {
        writer.writeStartObjectElement(elementName, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(elementName);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        writer.writeIntElement("ResultCode", resultCode, null);
        writer.writeObjectElement(resultObj, "ResultObj", context);
    }
}

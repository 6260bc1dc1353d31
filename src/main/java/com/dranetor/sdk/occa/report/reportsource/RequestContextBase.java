package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Abstract base holding the report state info and the client capability bag shared by request
 * contexts.
 */
public abstract class RequestContextBase implements IRequestContextBase, IClone, IXMLSerializable
{

    public RequestContextBase()
    {

    }

    /**
     * Builds independent copies of both members through their constructors. A null argument leaves
     * both members null.
     */
    public RequestContextBase(RequestContextBase requestcontextbase)
    {
        if(requestcontextbase != null)
        {
            if(requestcontextbase.getReportStateInfo() != null)
                reportStateInfo = new ReportStateInfo(requestcontextbase.getReportStateInfo());
            if(requestcontextbase.getClientCapability() != null)
                clientCapability = new PropertyBag(requestcontextbase.getClientCapability());
        }
    }

    public Object clone(boolean flag)
    {
        return null;
    }

    public void copyTo(Object obj, boolean flag) 
    {
        if(obj == null)
            throw new NullPointerException();
        if(!(obj instanceof IRequestContextBase))
            throw new ClassCastException();
        IRequestContextBase irequestcontextbase = (IRequestContextBase)obj;
        // On a deep copy, a null member here leaves the target's existing value untouched. The
        // shallow branch overwrites the target with null.
        if(flag)
        {
            if(reportStateInfo != null)
                irequestcontextbase.setReportStateInfo((IReportStateInfo)reportStateInfo.clone(flag));
            if(clientCapability != null)
                irequestcontextbase.setClientCapability((PropertyBag)clientCapability.clone(flag));
        } else
        {
            irequestcontextbase.setReportStateInfo(reportStateInfo);
            irequestcontextbase.setClientCapability(clientCapability);
        }
    }

    public IReportStateInfo getReportStateInfo()
    {
        return reportStateInfo;
    }

    public boolean hasContent(Object obj)
    {
        if(obj == null)
            return false;
        if(!(obj instanceof IRequestContextBase))
            return false;
        IRequestContextBase irequestcontextbase = (IRequestContextBase)obj;
        if(!CloneUtil.hasContent(reportStateInfo, irequestcontextbase.getReportStateInfo()))
            return false;
        if(!CloneUtil.hasContent(clientCapability, irequestcontextbase.getClientCapability()))
            return false;
        else
            return true;
    }

    public void setReportStateInfo(IReportStateInfo ireportstateinfo)
    {
        reportStateInfo = ireportstateinfo;
    }

    public void setClientCapability(PropertyBag propertybag)
    {
        clientCapability = propertybag;
    }

    public PropertyBag getClientCapability()
    {
        return clientCapability;
    }

    public Object createMember(String s, Attributes attributes, XMLSerializationContext xmlserializationcontext, Map map, boolean aflag[])
    {
        // The object is built from the element's attributes and assigned by element name. A
        // mismatched type throws ClassCastException. The object is returned for every element
        // name.
        Object obj = ClassFactory.createObject(attributes, xmlserializationcontext, aflag);
        if(s.equals("ReportStateInfo"))
            reportStateInfo = (IReportStateInfo)obj;
        else
        if(s.equals("ClientCapability"))
            clientCapability = (PropertyBag)obj;
        return obj;
    }

    public void startElement(String s, Map map, Attributes attributes)
    {
    }

    public void readElement(String s, String s1, Attributes attributes, Map map)
    {
    }

    public void save(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
    }

    public void save(XMLWriter xmlwriter, String s, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        // Writes the contents only, with no wrapper element of its own.
        saveContents(xmlwriter, xmlserializationcontext);
    }

    public void saveContents(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        // ReportStateInfo is written before ClientCapability.
        xmlwriter.writeObjectElement((IXMLSerializable)reportStateInfo, "ReportStateInfo", xmlserializationcontext);
        xmlwriter.writeObjectElement(clientCapability, "ClientCapability", xmlserializationcontext);
    }

    public void endElement(String s, Map map)
    {
    }

    private IReportStateInfo reportStateInfo = null;

    private PropertyBag clientCapability = null;

    private static final String REPORT_STATE_INFO_ELEMENT = "ReportStateInfo";

    private static final String CLIENT_CAPABILITY_ELEMENT = "ClientCapability";
}

/*
 * Holds the two members that request contexts share, report state info and a client capability
 * property bag, and implements copying, content comparison and XML handling for them. Subclasses
 * call these methods first and then handle their own members, as RequestContext does. XML reading
 * goes only through createMember, since the start, text and end callbacks do nothing here. Writing
 * emits ReportStateInfo and then ClientCapability.
 */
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

public abstract class RequestContextBase implements IRequestContextBase, IClone, IXMLSerializable
{

    public RequestContextBase()
    {

    }

    public RequestContextBase(RequestContextBase source)
    {
        // The copy constructor builds new objects for non-null members; the PropertyBag copy
        // constructor copies deeply.
        if(source != null)
        {
            if(source.getReportStateInfo() != null)
                reportStateInfo = new ReportStateInfo(source.getReportStateInfo());
            if(source.getClientCapability() != null)
                clientCapability = new PropertyBag(source.getClientCapability());
        }
    }

    public Object clone(boolean deep)
    {
        return null;
    }

    public void copyTo(Object dest, boolean deep) 
    {
        if(dest == null)
            throw new NullPointerException();
        if(!(dest instanceof IRequestContextBase))
            throw new ClassCastException();
        IRequestContextBase target = (IRequestContextBase)dest;
        // On a deep copy, only non-null members are cloned onto the target, so a target member
        // keeps its old value when this one is null. A shallow copy shares both references, nulls
        // included.
        if(deep)
        {
            if(reportStateInfo != null)
                target.setReportStateInfo((IReportStateInfo)reportStateInfo.clone(deep));
            if(clientCapability != null)
                target.setClientCapability((PropertyBag)clientCapability.clone(deep));
        } else
        {
            target.setReportStateInfo(reportStateInfo);
            target.setClientCapability(clientCapability);
        }
    }

    public IReportStateInfo getReportStateInfo()
    {
        return reportStateInfo;
    }

    public boolean hasContent(Object obj)
    {
        // Returns false for null or a non-IRequestContextBase argument; otherwise both members
        // must match by CloneUtil.hasContent.
        if(obj == null)
            return false;
        if(!(obj instanceof IRequestContextBase))
            return false;
        IRequestContextBase other = (IRequestContextBase)obj;
        if(!CloneUtil.hasContent(reportStateInfo, other.getReportStateInfo()))
            return false;
        if(!CloneUtil.hasContent(clientCapability, other.getClientCapability()))
            return false;
        else
            return true;
    }

    public void setReportStateInfo(IReportStateInfo stateInfo)
    {
        reportStateInfo = stateInfo;
    }

    public void setClientCapability(PropertyBag capability)
    {
        clientCapability = capability;
    }

    public PropertyBag getClientCapability()
    {
        return clientCapability;
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean constructorUsed[])
    {
        // Creates the child from its attributes regardless of element name and returns it so a
        // subclass can claim it. The cast requires a ClientCapability element to describe a
        // PropertyBag or a subclass of it.
        Object obj = ClassFactory.createObject(attributes, context, constructorUsed);
        if(name.equals("ReportStateInfo"))
            reportStateInfo = (IReportStateInfo)obj;
        else
        if(name.equals("ClientCapability"))
            clientCapability = (PropertyBag)obj;
        return obj;
    }

    public void startElement(String name, Map extensionData, Attributes attributes)
    {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData)
    {
    }

    public void save(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context)
        throws IOException
    {
        // Writes only the members, with no enclosing element; RequestContext overrides this with a
        // version that opens a named element first.
        saveContents(writer, context);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
        // ReportStateInfo must implement IXMLSerializable when non-null, since it is cast before
        // writing.
        writer.writeObjectElement((IXMLSerializable)reportStateInfo, "ReportStateInfo", context);
        writer.writeObjectElement(clientCapability, "ClientCapability", context);
    }

    public void endElement(String name, Map extensionData)
    {
    }

    private IReportStateInfo reportStateInfo = null;

    private PropertyBag clientCapability = null;

    private static final String REPORT_STATE_INFO_ELEMENT = "ReportStateInfo";

    private static final String CLIENT_CAPABILITY_ELEMENT = "ClientCapability";
}

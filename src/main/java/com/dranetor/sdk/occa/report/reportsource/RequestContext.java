/*
 * Extends the base request context, which carries report state info and client capability, with a
 * subreport request context and a totaller node ID. Copying, cloning and hasContent each call into
 * the base first and then handle the two added members. On XML read, createMember lets the base
 * create the child object and keeps it when the element is SubreportContext or TotallerNodeID. On
 * write, saveContents emits the base members before the two added ones, in a fixed order.
 */
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class RequestContext extends RequestContextBase
        implements com.dranetor.sdk.occa.report.reportsource.IRequestContext, IClone, IXMLSerializable
{

    /**
     * The source must also implement IClone, or the cast throws ClassCastException; its members
     * are deep-copied into this object.
     */
    public RequestContext(IRequestContext source)
    {
        ((IClone)source).copyTo(this, true);
    }

    public RequestContext()
    {

    }

    public RequestContext(RequestContext source)
    {
        // The base constructor copies report state info and client capability; a null source
        // leaves every member null.
        super(source);
        if(source != null)
        {

            ISubreportRequestContext subreportContext = source.getSubreportRequestContext();
            if(subreportContext != null)
                subreportRequestContext = (ISubreportRequestContext)subreportContext.clone(true);

            ITotallerNodeID nodeID = source.getTotallerNodeID();
            if(nodeID != null)
                totallerNodeID = (ITotallerNodeID)nodeID.clone(true);
        }
    }

    public Object clone(boolean deep)
    {
        RequestContext copy = new RequestContext();
        copyTo(copy, deep);
        return copy;
    }

    public void copyTo(Object dest, boolean deep)
    {
        if(dest == null)
            throw new NullPointerException();
        super.copyTo(dest, deep);
        if(!(dest instanceof IRequestContext))
            throw new ClassCastException();
        IRequestContext target = (IRequestContext)dest;
        
        // A deep copy clones each non-null member; otherwise the reference is shared. A null
        // member is copied as null, which clears the target's value, whereas the base class leaves
        // the target untouched for null members on a deep copy.
        if(subreportRequestContext != null && deep)
            target.setSubreportRequestContext((ISubreportRequestContext)subreportRequestContext.clone(deep));
        else
            target.setSubreportRequestContext(subreportRequestContext);
        if(totallerNodeID != null && deep)
        {
            target.setTotallerNodeID((ITotallerNodeID)totallerNodeID.clone(deep));
        } else
        {
            target.setTotallerNodeID(totallerNodeID);
        }
    }

    public ISubreportRequestContext getSubreportRequestContext()
    {
        return subreportRequestContext;
    }

    public ITotallerNodeID getTotallerNodeID()
    {
        return totallerNodeID;
    }

    public boolean hasContent(Object obj)
    {
        // Returns true only when the base members and both added members all match by
        // CloneUtil.hasContent; null or a non-IRequestContext argument gives false.
        if(obj == null)
            return false;
        if(!(obj instanceof IRequestContext))
            return false;
        IRequestContext other = (IRequestContext)obj;
        if(!super.hasContent(other))
            return false;
        if(!CloneUtil.hasContent(subreportRequestContext, other.getSubreportRequestContext()))
            return false;
        if(!CloneUtil.hasContent(totallerNodeID, other.getTotallerNodeID()))
            return false;
        else
            return true;
    }

    public void setSubreportRequestContext(ISubreportRequestContext subreportContext)
    {
        subreportRequestContext = subreportContext;
    }

    public void setTotallerNodeID(ITotallerNodeID nodeID)
    {
        totallerNodeID = nodeID;
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean constructorUsed[])
    {
        // The base creates the object from the attributes and assigns it if the element is one of
        // its own. The same object is reused here, so each element yields exactly one object.
        Object obj = super.createMember(name, attributes, context, extensionData, constructorUsed);
        if(name.equals("SubreportContext"))
            subreportRequestContext = (ISubreportRequestContext)obj;
        else
        if(name.equals("TotallerNodeID"))
            totallerNodeID = (ITotallerNodeID)obj;
        return obj;
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData)
    {
        // There are no text elements of its own, so everything is passed on to the base handling.
        super.readElement(name, value, attributes, extensionData);
    }

    public void save(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
        // Top-level form uses the CrystalReports.RequestContext root element with header
        // attributes derived from the class name.
        writer.writeStartElement("CrystalReports.RequestContext",
                XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(writer, context);
        writer.writeEndElement("CrystalReports.RequestContext");
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context)
        throws IOException
    {
        writer.writeStartObjectElement(name, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(name);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
        // Output order is ReportStateInfo, ClientCapability, SubreportContext, then
        // TotallerNodeID. The casts require both added members to implement IXMLSerializable when
        // they are non-null.
        super.saveContents(writer, context);
        writer.writeObjectElement((IXMLSerializable)subreportRequestContext, "SubreportContext", context);
        writer.writeObjectElement((IXMLSerializable)totallerNodeID, "TotallerNodeID", context);
    }

    /**
     * Set through the setter, the copy routines, or createMember during XML reading; null when
     * absent.
     */
    private ISubreportRequestContext subreportRequestContext = null;

    private ITotallerNodeID totallerNodeID = null;

    private static final String REQUEST_CONTEXT_ELEMENT = "CrystalReports.RequestContext";

    private static final String SUBREPORT_CONTEXT_ELEMENT = "SubreportContext";

    private static final String TOTALLER_NODE_ID_ELEMENT = "TotallerNodeID";

    protected static final String REQUEST_CONTEXT_TAG = "RequestContext";
}

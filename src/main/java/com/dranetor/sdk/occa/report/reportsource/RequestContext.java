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

/**
 * A request context that adds a subreport context and a totaller node ID to the base's report
 * state info and client capability.
 */
public class RequestContext extends RequestContextBase
        implements com.dranetor.sdk.occa.report.reportsource.IRequestContext, IClone, IXMLSerializable
{

    /**
     * The argument must implement IClone, or this throws ClassCastException. The copy is always
     * deep.
     */
    public RequestContext(IRequestContext irequestcontext)
    {
        ((IClone)irequestcontext).copyTo(this, true);
    }

    public RequestContext()
    {

    }

    public RequestContext(RequestContext requestcontext)
    {
        // The base constructor copies the state info and capability bag. Here the two nested
        // objects are cloned deeply. A null argument yields an empty context.
        super(requestcontext);
        if(requestcontext != null)
        {

            ISubreportRequestContext isubreportrequestcontext = requestcontext.getSubreportRequestContext();
            if(isubreportrequestcontext != null)
                subreportRequestContext = (ISubreportRequestContext)isubreportrequestcontext.clone(true);

            ITotallerNodeID itotallernodeid = requestcontext.getTotallerNodeID();
            if(itotallernodeid != null)
                totallerNodeID = (ITotallerNodeID)itotallernodeid.clone(true);
        }
    }

    public Object clone(boolean deep)
    {
        RequestContext requestcontext = new RequestContext();
        copyTo(requestcontext, deep);
        return requestcontext;
    }

    public void copyTo(Object dest, boolean deep)
    {
        if(dest == null)
            throw new NullPointerException();
        // The base copies its fields before the IRequestContext check. A target that implements
        // only IRequestContextBase therefore receives the base fields and then throws
        // ClassCastException.
        super.copyTo(dest, deep);
        if(!(dest instanceof IRequestContext))
            throw new ClassCastException();
        IRequestContext irequestcontext = (IRequestContext)dest;
        
        // On a deep copy, non-null members are cloned. Otherwise the target shares the same
        // references, and null members are copied as null.
        if(subreportRequestContext != null && deep)
            irequestcontext.setSubreportRequestContext((ISubreportRequestContext)subreportRequestContext.clone(deep));
        else
            irequestcontext.setSubreportRequestContext(subreportRequestContext);
        if(totallerNodeID != null && deep)
        {
            irequestcontext.setTotallerNodeID((ITotallerNodeID)totallerNodeID.clone(deep));
        } else
        {
            irequestcontext.setTotallerNodeID(totallerNodeID);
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
        if(obj == null)
            return false;
        if(!(obj instanceof IRequestContext))
            return false;
        IRequestContext irequestcontext = (IRequestContext)obj;
        if(!super.hasContent(irequestcontext))
            return false;
        // Equal content requires the base fields and both nested objects to match.
        if(!CloneUtil.hasContent(subreportRequestContext, irequestcontext.getSubreportRequestContext()))
            return false;
        if(!CloneUtil.hasContent(totallerNodeID, irequestcontext.getTotallerNodeID()))
            return false;
        else
            return true;
    }

    public void setSubreportRequestContext(ISubreportRequestContext isubreportrequestcontext)
    {
        subreportRequestContext = isubreportrequestcontext;
    }

    public void setTotallerNodeID(ITotallerNodeID itotallernodeid)
    {
        totallerNodeID = itotallernodeid;
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext xmlserializationcontext, Map extensionData, boolean constructorUsed[])
    {
        // The base creates the object and assigns ReportStateInfo or ClientCapability. This
        // override additionally captures the two element names owned here.
        Object obj = super.createMember(name, attributes, xmlserializationcontext, extensionData, constructorUsed);
        if(name.equals("SubreportContext"))
            subreportRequestContext = (ISubreportRequestContext)obj;
        else
        if(name.equals("TotallerNodeID"))
            totallerNodeID = (ITotallerNodeID)obj;
        return obj;
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData)
    {
        super.readElement(name, value, attributes, extensionData);
    }

    public void save(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        xmlwriter.writeStartElement("CrystalReports.RequestContext",
                XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeEndElement("CrystalReports.RequestContext");
    }

    public void save(XMLWriter xmlwriter, String name, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        xmlwriter.writeStartObjectElement(name, "2", this, xmlserializationcontext);
        saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeEndElement(name);
    }

    public void saveContents(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        // The base fields are written first, so they precede SubreportContext and TotallerNodeID
        // in the XML.
        super.saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeObjectElement((IXMLSerializable)subreportRequestContext, "SubreportContext", xmlserializationcontext);
        xmlwriter.writeObjectElement((IXMLSerializable)totallerNodeID, "TotallerNodeID", xmlserializationcontext);
    }

    private ISubreportRequestContext subreportRequestContext = null;

    private ITotallerNodeID totallerNodeID = null;

    private static final String REQUEST_CONTEXT_ELEMENT = "CrystalReports.RequestContext";

    private static final String SUBREPORT_CONTEXT_ELEMENT = "SubreportContext";

    private static final String TOTALLER_NODE_ID_ELEMENT = "TotallerNodeID";

    protected static final String REQUEST_CONTEXT_TAG = "RequestContext";
}

package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKVector;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * An ordered list of sort infos, saved as one SortInfo element per entry.
 */
public class SortInfos extends ReportSDKVector<ISortInfo> implements IXMLSerializable, IClone
{

    public SortInfos(SortInfos sortinfos)
    {
        // Fills this list by a deep copy from the argument. A null argument throws
        // NullPointerException.
        sortinfos.copyTo(this, true);
    }

    public SortInfos()
    {
        
    }

    public Object createMember(String s, Attributes attributes, XMLSerializationContext xmlserializationcontext, Map map, boolean aflag[])
    {
        Object obj = ClassFactory.createObject(attributes, xmlserializationcontext, aflag);
        // Only SortInfo children are added, and null results are skipped. The object is still
        // returned to the reader.
        if(s.equals("SortInfo") && obj != null)
            add((ISortInfo)obj);
        return obj;
    }

    public void startElement(String s, Map map, Attributes attributes)
    {
    }

    public void readElement(String s, String s1, Attributes attributes, Map map)
    {
    }

    public void endElement(String s, Map map)
    {
    }

    /**
     * Returns the index of the first entry matching both the group number and the field name, or
     * -1. Names compare case-insensitively. Entries with a null name never match, and neither does
     * a null argument.
     */
    public int find(int i, String s)
    {
        int j = -1;
        int k = size();
        for(int l = 0; l < k; l++)
        {
            ISortInfo isortinfo = get(l);
            if(i != isortinfo.getGroupNumber())
                continue;
            String s1 = isortinfo.getSortFieldName();
            if(s1 == null || !s1.equalsIgnoreCase(s))
                continue;
            j = l;
            break;
        }

        return j;
    }

    /**
     * Returns the index of the first entry with this group number, or -1.
     */
    public int find(int i)
    {
        int j = size();
        for(int k = 0; k < j; k++)
        {
            ISortInfo isortinfo = get(k);
            if(i == isortinfo.getGroupNumber())
                return k;
        }

        return -1;
    }

    public ISortInfo getSortInfo(int i)
    {

        return (ISortInfo) get(i);
    }

    public void save(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        xmlwriter.writeStartElement("CrystalReports.SortInfos", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeEndElement("CrystalReports.SortInfos");
    }

    public void save(XMLWriter xmlwriter, String s, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        xmlwriter.writeStartObjectElement(s, "2", this, xmlserializationcontext);
        saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeEndElement(s);
    }

    public void saveContents(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        int i = size();
        for(int j = 0; j < i; j++)
        {
            // Each entry must also implement IXMLSerializable, or the cast throws
            // ClassCastException.
            ISortInfo isortinfo = get(j);
            xmlwriter.writeObjectElement((IXMLSerializable)isortinfo, "SortInfo", xmlserializationcontext);
        }
    }

    static final String SORT_INFOS_ELEMENT = "CrystalReports.SortInfos";

    static final String SORT_INFO_ELEMENT = "SortInfo";
}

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

    public Object createMember(String name, Attributes attributes, XMLSerializationContext xmlserializationcontext, Map extensionData, boolean constructorUsed[])
    {
        Object obj = ClassFactory.createObject(attributes, xmlserializationcontext, constructorUsed);
        // Only SortInfo children are added, and null results are skipped. The object is still
        // returned to the reader.
        if(name.equals("SortInfo") && obj != null)
            add((ISortInfo)obj);
        return obj;
    }

    public void startElement(String name, Map extensionData, Attributes attributes)
    {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData)
    {
    }

    public void endElement(String name, Map extensionData)
    {
    }

    /**
     * Returns the index of the first entry matching both the group number and the field name, or
     * -1. Names compare case-insensitively. Entries with a null name never match, and neither does
     * a null argument.
     */
    public int find(int groupNumber, String sortFieldName)
    {
        int found = -1;
        int count = size();
        for(int i = 0; i < count; i++)
        {
            ISortInfo isortinfo = get(i);
            if(groupNumber != isortinfo.getGroupNumber())
                continue;
            String name = isortinfo.getSortFieldName();
            if(name == null || !name.equalsIgnoreCase(sortFieldName))
                continue;
            found = i;
            break;
        }

        return found;
    }

    /**
     * Returns the index of the first entry with this group number, or -1.
     */
    public int find(int groupNumber)
    {
        int count = size();
        for(int i = 0; i < count; i++)
        {
            ISortInfo isortinfo = get(i);
            if(groupNumber == isortinfo.getGroupNumber())
                return i;
        }

        return -1;
    }

    public ISortInfo getSortInfo(int i)
    {

        return get(i);
    }

    public void save(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        xmlwriter.writeStartElement("CrystalReports.SortInfos", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeEndElement("CrystalReports.SortInfos");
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
        int count = size();
        for(int i = 0; i < count; i++)
        {
            // Each entry must also implement IXMLSerializable, or the cast throws
            // ClassCastException.
            ISortInfo isortinfo = get(i);
            xmlwriter.writeObjectElement((IXMLSerializable)isortinfo, "SortInfo", xmlserializationcontext);
        }
    }

    static final String SORT_INFOS_ELEMENT = "CrystalReports.SortInfos";

    static final String SORT_INFO_ELEMENT = "SortInfo";
}

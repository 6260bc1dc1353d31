/*
 * Keeps an ordered list of sort entries and locates entries by group number, optionally together
 * with a field name. On XML read, createMember appends each SortInfo child object as it is
 * created, so list order follows document order. saveContents writes the entries back in list
 * order under the same element name.
 */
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

public class SortInfos extends ReportSDKVector<ISortInfo> implements IXMLSerializable, IClone
{

    public SortInfos(SortInfos source)
    {
        // Copies the entries of the source into this list as a deep copy; a null source throws
        // NullPointerException.
        source.copyTo(this, true);
    }

    public SortInfos()
    {
        
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean constructorUsed[])
    {
        // Appends only non-null objects from SortInfo elements; any other object is returned
        // without being added.
        Object obj = ClassFactory.createObject(attributes, context, constructorUsed);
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
     * Returns the index of the first entry with the same group number and a field name equal
     * ignoring case, or -1 if none matches; entries with a null name are skipped. For example,
     * with entries (1, "Amount") and (2, "amount"), find(2, "AMOUNT") returns 1.
     */
    public int find(int groupNumber, String sortFieldName)
    {
        int found = -1;
        int count = size();
        for(int i = 0; i < count; i++)
        {
            ISortInfo sortInfo = get(i);
            if(groupNumber != sortInfo.getGroupNumber())
                continue;
            String name = sortInfo.getSortFieldName();
            if(name == null || !name.equalsIgnoreCase(sortFieldName))
                continue;
            found = i;
            break;
        }

        return found;
    }

    /**
     * Returns the first index whose group number matches, regardless of field name, or -1 when
     * none does.
     */
    public int find(int groupNumber)
    {
        int count = size();
        for(int i = 0; i < count; i++)
        {
            ISortInfo sortInfo = get(i);
            if(groupNumber == sortInfo.getGroupNumber())
                return i;
        }

        return -1;
    }

    public ISortInfo getSortInfo(int i)
    {

        return get(i);
    }

    public void save(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
        writer.writeStartElement("CrystalReports.SortInfos", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(writer, context);
        writer.writeEndElement("CrystalReports.SortInfos");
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
        int count = size();
        for(int i = 0; i < count; i++)
        {
            ISortInfo sortInfo = get(i);
            // Each entry must implement IXMLSerializable, or the cast throws ClassCastException.
            writer.writeObjectElement((IXMLSerializable)sortInfo, "SortInfo", context);
        }
    }

    static final String SORT_INFOS_ELEMENT = "CrystalReports.SortInfos";

    static final String SORT_INFO_ELEMENT = "SortInfo";
}

/*
 * Describes one sort entry: a group number, the name of the field to sort on, and a sort
 * direction. copyTo and the copy constructor move the three values through the ISortInfo setters,
 * and hasContent compares them one by one. For XML, saveContents writes them as three simple
 * elements in a fixed order, and readElement parses them back by element name, with no child
 * objects involved.
 */
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.data.SortDirection;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class SortInfo
        implements ISortInfo, IClone, IXMLSerializable
{

    public SortInfo(ISortInfo source)
    {
        // Copies the source's values into this object; a null source throws NullPointerException.
        source.copyTo(this, true);
    }

    public SortInfo()
    {

    }

    public Object clone(boolean deep)
    {
        SortInfo copy = new SortInfo();
        copyTo(copy, deep);
        return copy;
    }

    public void copyTo(Object dest, boolean deep)
    {
        if(dest == null)
            throw new NullPointerException();
        if(!(dest instanceof ISortInfo))
        {
            throw new ClassCastException();
        } else
        {
            ISortInfo target = (ISortInfo)dest;
            // The deep flag is ignored: the three values are copied as they are, so the
            // SortDirection reference is shared in both modes.
            target.setGroupNumber(groupNumber);
            target.setSortFieldName(sortFieldName);
            target.setSortDirection(sortDirection);
            return;
        }
    }

    public String getSortFieldName()
    {
        return sortFieldName;
    }

    public int getGroupNumber()
    {
        return groupNumber;
    }

    public SortDirection getSortDirection()
    {
        return sortDirection;
    }

    public boolean hasContent(Object obj)
    {
        if(obj == null)
            return false;
        if(!(obj instanceof ISortInfo))
            return false;
        ISortInfo other = (ISortInfo)obj;
        // Group numbers must be equal and field names equal with case respected, with null
        // matching only null; the direction is compared by CloneUtil.hasContent. SortInfos.find
        // matches names ignoring case, so "Amount" and "amount" match there but not here.
        if(groupNumber != other.getGroupNumber())
            return false;
        if(sortFieldName == null ? other.getSortFieldName() != null : !sortFieldName.equals(other.getSortFieldName()))
            return false;
        if(!CloneUtil.hasContent(sortDirection, other.getSortDirection()))
            return false;
        else
            return true;
    }

    public void setSortFieldName(String sortFieldName)
    {
        this.sortFieldName = sortFieldName;
    }

    public void setGroupNumber(int groupNumber)
    {
        this.groupNumber = groupNumber;
    }

    public void setSortDirection(SortDirection direction)
    {
        sortDirection = direction;
    }

    public void startElement(String name, Map extensionData, Attributes attributes)
    {
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
        // Written in the order GroupNumber, SortFieldName, SortDirection, using the element names
        // that readElement expects.
        writer.writeIntElement("GroupNumber", groupNumber, null);
        writer.writeTextElement("SortFieldName", sortFieldName, null);
        writer.writeEnumElement("SortDirection", sortDirection, null);
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean constructorUsed[])
    {
        // Returns null because there are no child objects; every value is a simple text element
        // handled by readElement.
        return null;
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData)
    {
        // Each element sets one field and unknown names are ignored. Fields absent from the XML
        // keep their defaults: 0, an empty name and a null direction.
        if(name.equals("GroupNumber"))
            groupNumber = XMLConverter.getInt(value);
        else
        if(name.equals("SortFieldName"))
            sortFieldName = value;
        else
        if(name.equals("SortDirection"))
            sortDirection = SortDirection.from_string(value);
    }

    public void save(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
        writer.writeStartElement("CrystalReports.SortInfo", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(writer, context);
        writer.writeEndElement("CrystalReports.SortInfo");
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context)
        throws IOException
    {
        writer.writeStartObjectElement(name, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(name);
    }

    public void endElement(String name, Map extensionData)
    {
    }

    private int groupNumber = 0;

    private String sortFieldName = "";

    private SortDirection sortDirection = null;

    static final String SORT_INFO_ELEMENT = "CrystalReports.SortInfo";

    private static final String GROUP_NUMBER_ELEMENT = "GroupNumber";

    private static final String SORT_FIELD_NAME_ELEMENT = "SortFieldName";

    private static final String SORT_DIRECTION_ELEMENT = "SortDirection";
}

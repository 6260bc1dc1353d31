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

/**
 * Sort settings for one field within a group number, saved to XML as three text elements.
 */
public class SortInfo
        implements ISortInfo, IClone, IXMLSerializable
{

    public SortInfo(ISortInfo isortinfo)
    {
        // Fills this object by a deep copy from the argument. A null argument throws
        // NullPointerException.
        isortinfo.copyTo(this, true);
    }

    public SortInfo()
    {

    }

    public Object clone(boolean deep)
    {
        SortInfo sortinfo = new SortInfo();
        copyTo(sortinfo, deep);
        return sortinfo;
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
            ISortInfo isortinfo = (ISortInfo)dest;
            // All three values are copied by reference whatever the flag is, so the target shares
            // this SortDirection instance.
            isortinfo.setGroupNumber(groupNumber);
            isortinfo.setSortFieldName(sortFieldName);
            isortinfo.setSortDirection(sortDirection);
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
        ISortInfo isortinfo = (ISortInfo)obj;
        if(groupNumber != isortinfo.getGroupNumber())
            return false;
        // Null-safe and case-sensitive, unlike SortInfos.find, which ignores case.
        if(sortFieldName == null ? isortinfo.getSortFieldName() != null : !sortFieldName.equals(isortinfo.getSortFieldName()))
            return false;
        if(!CloneUtil.hasContent(sortDirection, isortinfo.getSortDirection()))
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

    public void setSortDirection(SortDirection sortdirection)
    {
        sortDirection = sortdirection;
    }

    public void startElement(String name, Map extensionData, Attributes attributes)
    {
    }

    public void saveContents(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        // readElement matches children by name, so it does not depend on this order.
        xmlwriter.writeIntElement("GroupNumber", groupNumber, null);
        xmlwriter.writeTextElement("SortFieldName", sortFieldName, null);
        xmlwriter.writeEnumElement("SortDirection", sortDirection, null);
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext xmlserializationcontext, Map extensionData, boolean constructorUsed[])
    {
        // Has no child objects; every field is read as text in readElement.
        return null;
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData)
    {
        if(name.equals("GroupNumber"))
            groupNumber = XMLConverter.getInt(value);
        else
        if(name.equals("SortFieldName"))
            sortFieldName = value;
        else
        if(name.equals("SortDirection"))
            sortDirection = SortDirection.from_string(value);
    }

    public void save(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        xmlwriter.writeStartElement("CrystalReports.SortInfo", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeEndElement("CrystalReports.SortInfo");
    }

    public void save(XMLWriter xmlwriter, String name, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        xmlwriter.writeStartObjectElement(name, "2", this, xmlserializationcontext);
        saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeEndElement(name);
    }

    public void endElement(String name, Map extensionData)
    {
    }

    private int groupNumber = 0;

    /**
     * The field name defaults to an empty string, while the direction defaults to null.
     */
    private String sortFieldName = "";

    private SortDirection sortDirection = null;

    static final String SORT_INFO_ELEMENT = "CrystalReports.SortInfo";

    private static final String GROUP_NUMBER_ELEMENT = "GroupNumber";

    private static final String SORT_FIELD_NAME_ELEMENT = "SortFieldName";

    private static final String SORT_DIRECTION_ELEMENT = "SortDirection";
}

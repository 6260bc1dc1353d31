package com.dranetor.sdk.occa.report.lib;

import com.dranetor.client.helper.InternalPropertyBagHelper;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.IXMLSerializationOptions;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.Attributes;

/**
 * A map of arbitrary keys to values that saves to and loads from XML. Each entry is one Property
 * element holding a Name and a Value child, and each child carries a type attribute.
 */
public class PropertyBag extends ControllableMap<Object, Object> implements IXMLSerializable,IClone,IXMLSerializationOptions,IControllable
{
    // Name and value of the property currently being read from XML
    private Object pendingName = null;
    private Object pendingValue = null;

    public PropertyBag(PropertyBag propertyBag1)
    {
        // Copies with the deep flag set. A null argument throws NullPointerException.
        propertyBag1.copyTo(this,true);
    }

    public PropertyBag()
    {
        
    }

    public PropertyBag(Map p)
    {
        super(p);
    }
    
    public Object clone(boolean flag)
    {
        PropertyBag propertyBag1 = new PropertyBag();
        // The flag is passed through to copyTo unchanged.
        copyTo(propertyBag1,flag);
        return propertyBag1;
    }

    public boolean getBooleanValue(Object obj)
        throws NullPointerException
    {
        // A missing key yields null, and the unboxing below then throws NullPointerException. A
        // value that is neither String nor Boolean throws ClassCastException.
        Object obj1 = get(obj);
        if(obj1 instanceof String)
            obj1 = InternalPropertyBagHelper.getBooleanFromString((String)obj1);
        return ((Boolean)obj1).booleanValue();
    }

    public double getDoubleValue(Object obj)
        throws NullPointerException
    {
        // A missing key throws NullPointerException, and a non-Number value throws
        // ClassCastException.
        return ((Number)get(obj)).doubleValue();
    }

    public int getIntValue(Object obj)
        throws NullPointerException
    {
        // A Double value is truncated toward zero, so 3.9 gives 3 and -3.9 gives -3.
        return ((Number)get(obj)).intValue();
    }

    public IStrings getPropertyIDs()
    {
        Strings strings = new Strings();
        Iterator iterator = keySet().iterator();
        while(iterator.hasNext()) 
        {
            Object obj = iterator.next();
            // Non-String keys are listed by their toString form. A null key would throw
            // NullPointerException here.
            strings.add(obj instanceof String ? (String)obj : obj.toString());
        }
        return strings;
    }

    public String getStringValue(Object obj)
    {
        // Unlike the numeric getters, a missing key returns null here instead of throwing.
        Object obj1 = get(obj);
        if(obj1 instanceof String)
            return (String)obj1;
        else
            return obj1 == null ? null : obj1.toString();
    }

    public void putBooleanValue(Object obj, boolean flag)
	{
	        put(obj , new Boolean(flag) );
	}

    public void putDoubleValue(Object obj, double d)
    {
        put(obj, new Double(d));
    }

    public void putIntValue(Object obj, int i)
    {
        put(obj, new Integer(i));
    }

    public void putStringValue(Object obj, String s)
    {
        // A null string is stored as an empty string, so the entry is saved with type String
        // rather than Nothing.
        if(s == null)
            s = "";
        put(obj, s);
    }

    public Object createMember(String s, Attributes attributes, XMLSerializationContext xmlserializationcontext, Map map, boolean aflag[])
    {
        // Handles object-typed Name and Value elements. The created object becomes the pending
        // name or value until the enclosing Property closes.
        Object obj = ClassFactory.createObject(attributes, xmlserializationcontext, aflag);
        if("Name".equals(s))
            pendingName = obj;
        else
        if("Value".equals(s))
            pendingValue = obj;
        return obj;
    }

    public void startElement(String s, Map map, Attributes attributes)
    {
    }

    public void endElement(String s, Map map)
    {
        // The pair is committed only when Property closes. An entry whose name is null is dropped.
        // Both pending fields are reset so a Property without a Value cannot inherit the previous
        // entry's value.
        if(s.equals("Property"))
        {
            if(pendingName != null)
                put(pendingName, pendingValue);
            pendingName = null;
            pendingValue = null;
        }
    }

    public void readElement(String s, String s1, Attributes attributes, Map map)
    {
        // Handles text-typed Name and Value elements.
        if(s.equals("Name"))
            pendingName = parseTypedValue(s1, attributes);
        else
        if(s.equals("Value"))
            pendingValue = parseTypedValue(s1, attributes);
    }

    private Object parseTypedValue(String s, Attributes attributes)
    {
        // VariantType is checked first, and xsi:type is used only when it is absent; dates are
        // written with xsi:type. Currency is read as a Double. Nothing or an unrecognised type
        // yields null, and a null name makes endElement drop the entry.
        String s1 = attributes.getValue("VariantType");
        if(s1 == null)
            s1 = attributes.getValue("xsi:type");
        if(s1 != null)
        {
            if(s1.equals("Integer"))
                return XMLConverter.getInteger(s);
            if(s1.equals("Boolean"))
                return XMLConverter.getBoolean(s);
            if(s1.equals("Double"))
                return XMLConverter.getDouble(s);
            if(s1.equals("Currency"))
                return XMLConverter.getDouble(s);
            if(s1.equals("dateTime"))
                return XMLConverter.getDate(s);
            if(s1.equals("String"))
                return s;
        }
        return null;
    }

    public void save(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext)
        throws IOException
    {
        xmlwriter.writeStartElement("PropertyBag", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(xmlwriter, xmlserializationcontext);
        xmlwriter.writeEndElement("PropertyBag");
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
        // Entries are written in key iteration order, Name before Value.
        Iterator iterator = keySet().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            xmlwriter.writeStartElement("Property", null);
            Object obj = iterator.next();
            writeTypedValue(xmlwriter, xmlserializationcontext, "Name", obj);
            writeTypedValue(xmlwriter, xmlserializationcontext, "Value", get(obj));
            xmlwriter.writeEndElement("Property");
        } while(true);
    }

    private void writeTypedValue(XMLWriter xmlwriter, XMLSerializationContext xmlserializationcontext, String s, Object obj)
        throws IOException
    {
        Properties properties = new Properties();
        String s1 = null;
        // Date and Calendar are tested before IXMLSerializable and the plain types. Values of any
        // other type get no type attribute, so parseTypedValue reads them back as null.
        if(obj == null)
        {
            properties.setProperty("VariantType", "Nothing");
        } else
        if(obj instanceof Date)
        {
            properties.setProperty("xsi:type", "dateTime");
            s1 = XMLConverter.getDateString((Date)obj, xmlwriter.getSaveTimeZone());
        } else
        if(obj instanceof Calendar)
        {
            properties.setProperty("xsi:type", "dateTime");
            s1 = XMLConverter.getCalendarString((Calendar)obj);
        } else
        if(obj instanceof IXMLSerializable)
            properties.setProperty("VariantType", "Object");
        else
        if(obj instanceof Integer)
        {
            properties.setProperty("VariantType", "Integer");
            s1 = XMLConverter.getIntegerString((Integer)obj);
        } else
        if(obj instanceof Double)
        {
            properties.setProperty("VariantType", "Double");
            s1 = XMLConverter.getDoubleString((Double)obj);
        } else
        if(obj instanceof String)
        {
            properties.setProperty("VariantType", "String");
            s1 = (String)obj;
        } else
        if(obj instanceof Boolean)
        {
            properties.setProperty("VariantType", "Boolean");
            s1 = XMLConverter.getBooleanString((Boolean)obj);
        }
        if(obj instanceof IXMLSerializable)
        {
            properties.setProperty("xsi:type", XMLConverter.getXMLFromClassName(((IXMLSerializable)obj).getClass().getName()));
            // The object's context ID goes out as the id attribute, and the object's contents are
            // written inline inside the element.
            int i = xmlserializationcontext.getObjectID(obj);
            xmlserializationcontext.setObject(i, obj);
            properties.setProperty("id", String.valueOf(i));
            xmlwriter.writeStartElement(s, properties);
            ((IXMLSerializable)obj).saveContents(xmlwriter, xmlserializationcontext);
        } else
        {
            xmlwriter.writeStartElement(s, properties);
            xmlwriter.writeText(s1);
        }
        xmlwriter.writeEndElement(s);
    }

    public boolean skipWritingIdenticalObject()
    {
        return true;
    }

    private static final String NAME_ELEMENT = "Name";
    private static final String VALUE_ELEMENT = "Value";
}

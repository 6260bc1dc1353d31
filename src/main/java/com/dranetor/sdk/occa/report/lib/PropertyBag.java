/*
 * Stores arbitrary key/value properties in a map and moves them to and from XML as a sequence of
 * Property elements, each holding a typed Name and a typed Value. On write, saveContents walks the
 * keys and writeTypedValue tags each key and each value with a VariantType or xsi:type attribute.
 * On read, readElement parses plain typed text through parseTypedValue and createMember builds
 * object members. Both park their results in pendingName and pendingValue until endElement for
 * Property stores the pair and clears them. The typed getters and putters box and unbox primitives
 * so callers can treat the map as a small property store.
 */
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

public class PropertyBag extends ControllableMap<Object, Object> implements IXMLSerializable,IClone,IXMLSerializationOptions,IControllable
{
    // Name and value of the property currently being read from XML
    private Object pendingName = null;
    /**
     * Both fields are reset after every Property element, so a Property with no Name leaves
     * nothing behind for the next one.
     */
    private Object pendingValue = null;

    /**
     * Copies every entry of the given bag into this one as a deep copy; a null argument throws
     * NullPointerException.
     */
    public PropertyBag(PropertyBag propertyBag)
    {
        propertyBag.copyTo(this,true);
    }

    public PropertyBag()
    {
        
    }

    public PropertyBag(Map map)
    {
        super(map);
    }
    
    public Object clone(boolean deep)
    {
        // Builds an empty bag and lets copyTo fill it, so the deep flag decides whether values are
        // copied or shared exactly as copyTo treats it.
        PropertyBag copy = new PropertyBag();
        copyTo(copy,deep);
        return copy;
    }

    public boolean getBooleanValue(Object key)
        throws NullPointerException
    {
        // A missing key yields null, and unboxing it throws NullPointerException; String values go
        // through InternalPropertyBagHelper first, and any other non-Boolean type throws
        // ClassCastException.
        Object value = get(key);
        if(value instanceof String)
            value = InternalPropertyBagHelper.getBooleanFromString((String)value);
        return ((Boolean)value).booleanValue();
    }

    public double getDoubleValue(Object key)
        throws NullPointerException
    {
        // Any Number is accepted and converted, so a stored Integer 3 returns 3.0; a missing key
        // throws NullPointerException.
        return ((Number)get(key)).doubleValue();
    }

    public int getIntValue(Object key)
        throws NullPointerException
    {
        // Non-integer numbers are narrowed by intValue, so a stored Double 2.9 returns 2 and -2.9
        // returns -2.
        return ((Number)get(key)).intValue();
    }

    public IStrings getPropertyIDs()
    {
        // Keys come out in keySet iteration order, and non-String keys are converted with
        // toString, so an Integer key 7 appears as "7".
        Strings strings = new Strings();
        Iterator iterator = keySet().iterator();
        while(iterator.hasNext()) 
        {
            Object key = iterator.next();
            strings.add(key instanceof String ? (String)key : key.toString());
        }
        return strings;
    }

    public String getStringValue(Object key)
    {
        // Unlike the numeric getters, a missing key returns null rather than throwing, and
        // non-String values are converted with toString.
        Object value = get(key);
        if(value instanceof String)
            return (String)value;
        else
            return value == null ? null : value.toString();
    }

    public void putBooleanValue(Object key, boolean value)
	{
	        put(key , new Boolean(value) );
	}

    public void putDoubleValue(Object key, double value)
    {
        put(key, new Double(value));
    }

    public void putIntValue(Object key, int value)
    {
        put(key, new Integer(value));
    }

    public void putStringValue(Object key, String value)
    {
        // Null is stored as an empty string, so getStringValue returns "" rather than null for a
        // key last set here with null.
        if(value == null)
            value = "";
        put(key, value);
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean constructorUsed[])
    {
        // The object is created from the element's attributes whatever the element name; only Name
        // and Value results are kept as pending, but the object is returned in every case for the
        // serializer to fill.
        Object obj = ClassFactory.createObject(attributes, context, constructorUsed);
        if("Name".equals(name))
            pendingName = obj;
        else
        if("Value".equals(name))
            pendingValue = obj;
        return obj;
    }

    public void startElement(String name, Map extensionData, Attributes attributes)
    {
    }

    public void endElement(String name, Map extensionData)
    {
        // Only the end of a Property element commits a pair: a pair without a name is discarded,
        // while a null value is still stored under its name. Clearing both fields stops one
        // Property's leftovers from leaking into the next.
        if(name.equals("Property"))
        {
            if(pendingName != null)
                put(pendingName, pendingValue);
            pendingName = null;
            pendingValue = null;
        }
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData)
    {
        // A typed text value assigned here replaces any pending value that createMember set
        // earlier for the same element.
        if(name.equals("Name"))
            pendingName = parseTypedValue(value, attributes);
        else
        if(name.equals("Value"))
            pendingValue = parseTypedValue(value, attributes);
    }

    private Object parseTypedValue(String text, Attributes attributes)
    {
        // VariantType wins over xsi:type when both are present. An element with neither, or with a
        // type not listed below such as Nothing or Object, yields null.
        String type = attributes.getValue("VariantType");
        if(type == null)
            type = attributes.getValue("xsi:type");
        if(type != null)
        {
            if(type.equals("Integer"))
                return XMLConverter.getInteger(text);
            if(type.equals("Boolean"))
                return XMLConverter.getBoolean(text);
            if(type.equals("Double"))
                return XMLConverter.getDouble(text);
            // Currency values are read back as doubles, the same as Double.
            if(type.equals("Currency"))
                return XMLConverter.getDouble(text);
            // dateTime is the xsi:type that writeTypedValue emits for both Date and Calendar, so
            // either kind of value reads back through XMLConverter.getDate.
            if(type.equals("dateTime"))
                return XMLConverter.getDate(text);
            if(type.equals("String"))
                return text;
        }
        return null;
    }

    public void save(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
        // Top-level form: a PropertyBag root element with header attributes derived from this
        // class's name.
        writer.writeStartElement("PropertyBag", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(writer, context);
        writer.writeEndElement("PropertyBag");
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context)
        throws IOException
    {
        // Embedded form: the caller supplies the element name, and writeStartObjectElement opens
        // it for this object.
        writer.writeStartObjectElement(name, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(name);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context)
        throws IOException
    {
        // Writes one Property element per key in keySet order, and an empty bag writes no
        // children. hasNext is checked before each element is opened, so no empty Property is
        // written.
        Iterator iterator = keySet().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            writer.writeStartElement("Property", null);
            Object key = iterator.next();
            writeTypedValue(writer, context, "Name", key);
            writeTypedValue(writer, context, "Value", get(key));
            writer.writeEndElement("Property");
        } while(true);
    }

    private void writeTypedValue(XMLWriter writer, XMLSerializationContext context, String elementName, Object value)
        throws IOException
    {
        // Exactly one branch picks the type attributes and the text. A value of any unlisted type,
        // such as a Long, gets no type attribute and null text, and parseTypedValue returns null
        // for it on reading.
        Properties properties = new Properties();
        String text = null;
        if(value == null)
        {
            // A null value is marked Nothing and has no text.
            properties.setProperty("VariantType", "Nothing");
        } else
        if(value instanceof Date)
        {
            properties.setProperty("xsi:type", "dateTime");
            // Dates are formatted in the writer's save time zone, while Calendar values are
            // formatted by getCalendarString without that zone.
            text = XMLConverter.getDateString((Date)value, writer.getSaveTimeZone());
        } else
        if(value instanceof Calendar)
        {
            properties.setProperty("xsi:type", "dateTime");
            text = XMLConverter.getCalendarString((Calendar)value);
        } else
        if(value instanceof IXMLSerializable)
            properties.setProperty("VariantType", "Object");
        else
        if(value instanceof Integer)
        {
            properties.setProperty("VariantType", "Integer");
            text = XMLConverter.getIntegerString((Integer)value);
        } else
        if(value instanceof Double)
        {
            properties.setProperty("VariantType", "Double");
            text = XMLConverter.getDoubleString((Double)value);
        } else
        if(value instanceof String)
        {
            properties.setProperty("VariantType", "String");
            text = (String)value;
        } else
        if(value instanceof Boolean)
        {
            properties.setProperty("VariantType", "Boolean");
            text = XMLConverter.getBooleanString((Boolean)value);
        }
        // Serializable objects get both VariantType Object and an xsi:type naming their class. An
        // id is then obtained from the context and registered before the object's contents are
        // written inline inside the element.
        if(value instanceof IXMLSerializable)
        {
            properties.setProperty("xsi:type", XMLConverter.getXMLFromClassName(value.getClass().getName()));
            int id = context.getObjectID(value);
            context.setObject(id, value);
            properties.setProperty("id", String.valueOf(id));
            writer.writeStartElement(elementName, properties);
            ((IXMLSerializable)value).saveContents(writer, context);
        } else
        {
            writer.writeStartElement(elementName, properties);
            writer.writeText(text);
        }
        writer.writeEndElement(elementName);
    }

    public boolean skipWritingIdenticalObject()
    {
        return true;
    }

    private static final String NAME_ELEMENT = "Name";
    private static final String VALUE_ELEMENT = "Value";
}

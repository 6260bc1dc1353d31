/*
 * Stores one visual setting as a region id, a property id and a value limited to Boolean, Color,
 * Double, FontColor, Integer, String or null. The value's runtime type selects which XML element
 * saveContents writes, and readElement or createMember rebuild the value from that same element
 * name, so the static tag names tie saving and loading together. Cloning goes through copyTo,
 * which deep-copies only values that implement IClone.
 */
package com.dranetor.sdk.occa.report.definition.visualization;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.ColorConverter;
import com.dranetor.sdk.occa.report.definition.FontColor;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.SerializationHelper;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.awt.Color;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.Attributes;

public class VisualizationProperty implements IClone, IXMLSerializable {
	private static String regionIdTag = "RegionId";
	private static String propertyIdTag = "PropertyId";
	private static String booleanTag = "ValueBoolean";
	private static String colorTag = "ValueColor";
	private static String doubleTag = "ValueDouble";
	private static String fontColorTag = "ValueFontColor";
	private static String intTag = "ValueInt";
	private static String stringTag = "ValueString";
	/**
	 * setRegionId never lets this become null, but reading XML assigns it directly.
	 */
	private String regionId;
	private String propertyId;
	private Object value;

	public VisualizationProperty() {
		super();
	}

	/**
	 * Constructor to fill in field values.
	 */
	public VisualizationProperty(String regionId, String propertyId, Object value) {
		super();

		setRegionId(regionId);
		setPropertyId(propertyId);
		setValue(value);
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		if (regionId == null) {
			throw new IllegalArgumentException();
		}
		this.regionId = regionId;
	}

	public String getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(String propertyId) {
		this.propertyId = propertyId;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		// Any other type is rejected with IllegalArgumentException; for example, an Integer 5 is
		// stored but a Long 5 is not.
		if (value == null || (value instanceof Boolean || value instanceof Color || value instanceof Double || value instanceof FontColor || value instanceof Integer || value instanceof String)) {
			this.value = value;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public Object clone(boolean deep) {
		VisualizationProperty other = new VisualizationProperty();
		copyTo(other, deep);
		return other;
	}

	public void copyTo(Object other, boolean deep) {
		// Throws ClassCastException when other is not a VisualizationProperty; setRegionId then
		// throws if this object's regionId is null.
		VisualizationProperty property = (VisualizationProperty) other;
		property.setRegionId(regionId);
		property.setPropertyId(propertyId);
		// A deep copy clones values that implement IClone; immutable values such as String,
		// Integer and Color are shared.
		if (value instanceof IClone && deep) {
			property.setValue(((IClone) value).clone(true));
		} else {
			property.setValue(value);
		}
	}

	public boolean hasContent(Object o) {
		if (!(o instanceof VisualizationProperty)) {
			return false;
		}
		VisualizationProperty other = (VisualizationProperty) o;

		if (!CloneUtil.equalStrings(regionId, other.regionId)) {
			return false;
		}
		if (!CloneUtil.equalStrings(propertyId, other.propertyId)) {
			return false;
		}

		// Values implementing IClone are compared by content, all others by
		// CloneUtil.equalObjects.
		if (value instanceof IClone) {
			if (!CloneUtil.equalContent(value, other.value)) {
				return false;
			}
		} else {
			if (!CloneUtil.equalObjects(value, other.value)) {
				return false;
			}
		}
		return true;
	}

	public Object createMember(String elementName, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean[] constructorUsed) {
		// Only a ValueFontColor child becomes the value; other created objects are returned
		// without being stored.
		Object result = ClassFactory.createObject(attributes, context, constructorUsed);
		if (elementName.equals(fontColorTag)) {
			value = result;
		}
		return result;
	}

	public void endElement(String elementName, Map extensionData) {
	}

	public void readElement(String elementName, String elementValue, Attributes attributes, Map extensionData) {
		if (elementName.equals(regionIdTag)) {
			regionId = elementValue;
		} else if (elementName.equals(propertyIdTag)) {
			propertyId = elementValue;
		} else if (elementName.equals(booleanTag)) {
			// Each value element overwrites value, so if several appear, the last one read wins.
			value = Boolean.valueOf(XMLConverter.getBoolean(elementValue));
		} else if (elementName.equals(colorTag)) {
			// Colors travel as the int produced by ColorConverter and are turned back into a Color
			// here.
			value = ColorConverter.toColor(XMLConverter.getInt(elementValue));
		} else if (elementName.equals(doubleTag)) {
			value = new Double(XMLConverter.getDouble(elementValue));
		} else if (elementName.equals(intTag)) {
			value = XMLConverter.getInteger(elementValue);
		} else if (elementName.equals(stringTag)) {
			value = elementValue;
		}
	}

	public void save(XMLWriter writer, XMLSerializationContext context) throws IOException {
		String objectName = XMLConverter.getXMLFromClassName(getClass().getName());
		// This form writes a root element named after the class, with header attributes from
		// SerializationHelper.
		Properties attributes = SerializationHelper.getHeaderAttributes(objectName);
		writer.writeStartElement(objectName, attributes);

		saveContents(writer, context);

		writer.writeEndElement(objectName);
	}

	public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException {
		// Unlike the other save, this writes under the caller's element name, started by
		// writeStartObjectElement with this object and the context.
		writer.writeStartObjectElement(elementName, "2", this, context);

		saveContents(writer, context);

		writer.writeEndElement(elementName);
	}

	public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
		writer.writeTextElement(regionIdTag, regionId, null);
		writer.writeTextElement(propertyIdTag, propertyId, null);
		// A null value writes no value element, so reading it back leaves value null.
		if (value instanceof Boolean) {
			writer.writeBooleanElement(booleanTag,((Boolean) value).booleanValue(), null);
		} else if (value instanceof Color) {
			writer.writeIntElement(colorTag, ColorConverter.toInt((Color) value), null);
		} else if (value instanceof Double) {
			writer.writeDoubleElement(doubleTag,((Double) value).doubleValue(), null);
		} else if (value instanceof FontColor) {
			writer.writeObjectElement((FontColor) value,fontColorTag, context);
		} else if (value instanceof Integer) {
			writer.writeIntElement(intTag, ((Integer) value).intValue(), null);
		} else if (value instanceof String) {
			writer.writeTextElement(stringTag, (String) value, null);
		} else {
			assert value == null;
		}
	}

	public void startElement(String elementName, Map extensionData, Attributes attributes) {
	}
}

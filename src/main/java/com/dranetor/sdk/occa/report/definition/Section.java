/*
 * Models one report section: its code, area kind, name, size, a format object and a collection of
 * report objects, kept as plain fields and exchanged through the ISection interface. Copying goes
 * through copyTo, which either shares the format and objects or deep-copies them, and both clone
 * and the copy constructor reuse it. XML reading arrives as callbacks: createMember keeps the
 * nested format and objects, readElement parses scalar values, and saveContents writes them back
 * in a fixed order. A ControllableMixin links the section to a controller. The format, height and
 * name setters first pass the change to the section controller, and the lazily created format and
 * objects inherit that controller.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.application.ReportSectionPropertyEnum;
import com.dranetor.sdk.occa.report.lib.ControllableHelper;
import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IEROMControllerInterface;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKRuntimeException;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.Attributes;

public class Section implements ISection, IClone, IXMLSerializable, IControllable {
	/**
	 * Holds the controller link shared with child members; each constructor creates it before
	 * anything else touches the section.
	 */
	private ControllableMixin controllableMixin;
	private int sectionCode = 0;
	private AreaSectionKind kind = AreaSectionKind.invalid;
	private String name = null;
	private int height = 0;
	private ISectionFormat format = null;
	private ReportObjects reportObjects = null;
	private int width = 0;
	/**
	 * Scratch value read from an AreaPairType element and consumed by the next AreaType element;
	 * it is never saved.
	 */
	private String areaPairType = null;

	public Section(ISection src) {
		controllableMixin = new ControllableMixin(this);
		// Builds the section entirely from src; the 600 default height is not set here, but copyTo
		// overwrites height anyway.
		src.copyTo(this, true);
	}

	public Section() {
		controllableMixin = new ControllableMixin(this);
		height = 600;
	}

	public Object clone(boolean deep) {
		Section other = new Section();
		copyTo(other, deep);
		return other;
	}

	public void copyTo(Object dst, boolean deep) {
		if (dst == null) {
			throw new NullPointerException();
		}
		if (!(dst instanceof ISection)) {
			throw new ClassCastException();
		}

		// Copy from "this" to "dst"

		ISection other = (ISection) dst;

		other.setSectionCode(sectionCode);
		other.setHeight(height);
		other.setWidth(width);
		other.setName(name);

		other.setKind(kind);
		// A shallow copy, or a missing format, shares the reference. For a deep copy, the
		// destination's own format is filled in place when CloneUtil allows it; on a Section
		// destination, getFormat creates an empty one if absent. Otherwise a fresh clone replaces
		// it.
		if (format == null || !deep) {
			other.setFormat(format);
		} else if (CloneUtil.canCopyTo(format, other.getFormat())) {
			format.copyTo(other.getFormat(), deep);
		} else {
			other.setFormat((ISectionFormat) format.clone(deep));
		}

		// Same three-way choice as for the format, applied to the report objects.
		if (reportObjects == null || !deep) {
			other.setReportObjects(reportObjects);
		} else if (CloneUtil.canCopyTo(reportObjects, other.getReportObjects())) {
			reportObjects.copyTo(other.getReportObjects(), deep);
		} else {
			other.setReportObjects((ReportObjects) reportObjects.clone(deep));
		}
	}

	public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean[] constructorUsed) {
		// An object is built from the attributes for every child element, but only Format and
		// Objects children are kept, and a null result leaves the current member in place.
		Object result = ClassFactory.createObject(attributes, context, constructorUsed);
		if (name.equals("Format")) {
			if (result != null) {
				format = (ISectionFormat) result;
			}
		} else if (name.equals("Objects")) {
			if (result != null) {
				reportObjects = (ReportObjects) result;
			}
		}
		return result;
	}

	public void endElement(String name, Map extensionData) {
	}

	/**
	 * Lazily creates an empty SectionFormat on first access and hands it this section's
	 * controller, so callers never get null.
	 */
	public ISectionFormat getFormat() {
		if (format == null) {
			format = new SectionFormat();
			controllableMixin.propagateController(format);
		}
		return format;
	}

	public int getHeight() {
		return height;
	}

	public AreaSectionKind getKind() {
		return kind;
	}

	public String getName() {
		return name;
	}

	/**
	 * Same lazy creation as getFormat, applied to the report objects.
	 */
	public ReportObjects getReportObjects() {
		if (reportObjects == null) {
			reportObjects = new ReportObjects();
			controllableMixin.propagateController(reportObjects);
		}
		return reportObjects;
	}

	public int getSectionCode() {
		return sectionCode;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Compares code, size, kind, name ignoring case, then format and objects. Because it goes
	 * through the getters, comparing can create empty format and objects on this section when they
	 * are missing.
	 */
	public boolean hasContent(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof ISection)) {
			return false;
		}
		ISection other = (ISection) o;

		if (sectionCode != other.getSectionCode()) {
			return false;
		}
		if (height != other.getHeight()) {
			return false;
		}
		if (width != other.getWidth()) {
			return false;
		}
		if (kind != other.getKind()) {
			return false;
		}
		if (!CloneUtil.equalStringsIgnoreCase(name, other.getName())) {
			return false;
		}
		if (!CloneUtil.hasContent(getFormat(), other.getFormat())) {
			return false;
		}
		if (!CloneUtil.hasContent(getReportObjects(), other.getReportObjects())) {
			return false;
		}
		return true;
	}

	public void readElement(String name, String value, Attributes attributes, Map extensionData) {
		if (name.equals("SectionCode")) {
			sectionCode = XMLConverter.getInt(value);
		} else if (name.equals("Name")) {
			this.name = value;
		} else if (name.equals("Height")) {
			height = XMLConverter.getInt(value);
		} else if (name.equals("Width")) {
			width = XMLConverter.getInt(value);
		} else if (name.equals("AreaPairType")) {
			// AreaType is decoded together with the pair type seen before it, so AreaPairType must
			// come first in the XML; clearing it afterwards keeps a stale pair type from reaching
			// a later AreaType.
			areaPairType = value;
		} else if (name.equals("AreaType")) {
			kind = XMLSerializationHelper.readAreaSectionKind(areaPairType, value, attributes);
			areaPairType = null;
		}
	}

	public void save(XMLWriter writer, XMLSerializationContext context) throws IOException {
		final String rootName = "CrystalReports.Section";
		String className = XMLConverter.getXMLFromClassName(getClass().getName());
		Properties attributes = XMLSerializationHelper.getHeaderAttributes(className);
		writer.writeStartElement(rootName, attributes);
		saveContents(writer, context);
		writer.writeEndElement(rootName);
	}

	public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException {
		Properties attributes = new Properties();
		final String attType = "xsi:type";
		attributes.setProperty(attType, XMLConverter.getXMLFromClassName(getClass().getName()));
		// The context supplies this object's id, and the object is registered under that id before
		// the id is written out.
		int objID = context.getObjectID(this);
		context.setObject(objID, this);
		attributes.setProperty("id", String.valueOf(objID));
		String namespaceKey = "xmlns:crs";
		String namespacevalue = "urn:crystal-reports:schemas";
		attributes.setProperty(namespaceKey, namespacevalue);
		writer.writeStartElement(elementName, attributes);

		saveContents(writer, context);

		writer.writeEndElement(elementName);
	}

	/**
	 * Writes the fields directly rather than through the getters, so saving never creates a
	 * missing format or object collection. The element order here is the order readers see.
	 */
	public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
		writer.writeIntElement("SectionCode", sectionCode, null);
		XMLSerializationHelper.writeAreaSectionKind(writer, kind, context);
		writer.writeTextElement("Name", name, null);

		writer.writeIntElement("Width", width, null);
		writer.writeIntElement("Height", height, null);
		writer.writeObjectElement((IXMLSerializable) format, "Format", context);
		writer.writeObjectElement(reportObjects, "Objects", context);
	}

	public void setFormat(ISectionFormat newFormat) {
		// When an enabled controller is attached, the change goes to the section controller first;
		// if that fails, the ReportSDKException is rethrown unchecked and the field keeps its old
		// value.
		if (ControllableHelper.hasEnabledController(this)) {
			try {
				((IEROMControllerInterface) controllableMixin.getControllerInterface()).getReportSectionController()
						.setProperty(this, ReportSectionPropertyEnum.format, newFormat);
			} catch (ReportSDKException e) {
				throw new ReportSDKRuntimeException(e);
			}
		}

		// The outgoing format is detached from the controller before it is replaced, and the new
		// one is attached only when this section has a controller.
		if (format instanceof IControllable) {
			((IControllable) format).getControllableMixin().setControllerInterface(null);
		}
		format = newFormat;
		if (controllableMixin.getControllerInterface() != null) {
			controllableMixin.propagateController(format);
		}
	}

	public void setHeight(int newHeight) {
		// Same controller step as setFormat; the int is boxed for the property call.
		if (ControllableHelper.hasEnabledController(this)) {
			try {
				((IEROMControllerInterface) controllableMixin.getControllerInterface()).getReportSectionController()
						.setProperty(this, ReportSectionPropertyEnum.height, new Integer(newHeight));
			} catch (ReportSDKException e) {
				throw new ReportSDKRuntimeException(e);
			}
		}

		height = newHeight;
	}

	public void setKind(AreaSectionKind areaSectionKind) {
		if (areaSectionKind == null) {
			throw new IllegalArgumentException();
		}
		kind = areaSectionKind;
	}

	public void setName(String newName) {
		if (ControllableHelper.hasEnabledController(this)) {
			try {
				((IEROMControllerInterface) controllableMixin.getControllerInterface()).getReportSectionController()
						.setProperty(this, ReportSectionPropertyEnum.name, newName);
			} catch (ReportSDKException e) {
				throw new ReportSDKRuntimeException(e);
			}
		}
		name = newName;
	}

	public void setReportObjects(ReportObjects newreportObjects) {
		reportObjects = newreportObjects;
	}

	public void setSectionCode(int newSectionCode) {
		sectionCode = newSectionCode;
	}

	public void setWidth(int newWidth) {
		width = newWidth;
	}

	public void startElement(String name, Map extensionData, Attributes attributes) {
	}

	public ControllableMixin getControllableMixin() {
		return controllableMixin;
	}

	public void doControllerModification(Object modifyObject) {
		assert false : "Section.doControllerModification should not be called";
	}

	public boolean isDirectlyControllable() {
		return true;
	}

	public void enumerateMembers(IMemberVisitor visitor) {
		// The visitor may return a replacement, which is stored back in place of each member.
		reportObjects = visitor.visit(reportObjects, true);
		format = visitor.visit(format, true);
	}
}

/*
 * Identifies a report part by two strings, a name and a data context, both starting as empty
 * strings. Values change through setters that wrap each assignment in an IChange for the
 * ControllableMixin, are copied into another IReportPartID's setters by copyTo, are compared by
 * hasContent, and are read from Name and DataContext elements and written back in that order. The
 * object has no child objects, so createMember returns null and enumerateMembers visits nothing.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IChange;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class ReportPartID implements IClone, IControllable, IReportPartID, IXMLSerializable
{
    private final ControllableMixin controllableMixin;
    private String name;
    private String dataContext;
    
    /**
     * Starts with empty strings, then lets the source copy itself into this object; for a
     * ReportPartID source the values arrive through this object's setters. A null source throws
     * NullPointerException.
     */
    public ReportPartID(final IReportPartID reportPartID) {
        super();
        this.controllableMixin = new ControllableMixin(this);
        this.name = new String();
        this.dataContext = new String();
        reportPartID.copyTo(this, true);
    }
    
    public ReportPartID() {
        super();
        this.controllableMixin = new ControllableMixin(this);
        this.name = new String();
        this.dataContext = new String();
    }
    
    /**
     * Java chooses this overload over the IReportPartID one whenever the argument's static type is
     * ReportPartID, because it is the more specific match. It reads the source's getters and
     * assigns the fields directly, bypassing makeChange, and it throws NullPointerException for
     * null only after the defaults are set.
     */
    public ReportPartID(final ReportPartID reportPartID) {
        super();
        this.controllableMixin = new ControllableMixin(this);
        this.name = new String();
        this.dataContext = new String();
        if (reportPartID != null) {
            this.name = reportPartID.getName();
            this.dataContext = reportPartID.getDataContext();
            return;
        }
        throw new NullPointerException();
    }
    
    /**
     * The flag deep changes nothing here, because both members are strings.
     */
    public Object clone(final boolean deep) {
        final ReportPartID reportPartID = new ReportPartID();
        this.copyTo(reportPartID, deep);
        return reportPartID;
    }
    
    /**
     * Copies both strings through the target's setters; a null target gives NullPointerException
     * and a non-IReportPartID target gives ClassCastException, both before any write.
     */
    public void copyTo(final Object o, final boolean deep) {
        if (o == null) {
            throw new NullPointerException();
        }
        if (!(o instanceof IReportPartID)) {
            throw new ClassCastException();
        }
        final IReportPartID reportPartID = (IReportPartID)o;
        reportPartID.setName(this.name);
        reportPartID.setDataContext(this.dataContext);
    }
    
    public Object createMember(final String name, final Attributes attributes, final XMLSerializationContext xmlSerializationContext, final Map extensionData, final boolean[] constructorUsed) {
        return null;
    }
    
    public void endElement(final String name, final Map extensionData) {
    }
    
    public String getDataContext() {
        return this.dataContext;
    }
    
    public String getName() {
        return this.name;
    }
    
    /**
     * True only for an IReportPartID whose name and data context both match by
     * CloneUtil.equalStrings, while null or another type gives false. For example, equal names
     * with data contexts "A" and "B" give false.
     */
    public boolean hasContent(final Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof IReportPartID)) {
            return false;
        }
        final IReportPartID reportPartID = (IReportPartID)o;
        return CloneUtil.equalStrings(this.name, reportPartID.getName()) && CloneUtil.equalStrings(this.dataContext, reportPartID.getDataContext());
    }
    
    /**
     * Assigns the fields directly, without makeChange; matching is case-sensitive, and names other
     * than Name and DataContext are ignored.
     */
    public void readElement(final String name, final String value, final Attributes attributes, final Map extensionData) {
        if (name.equals("Name")) {
            this.name = value;
        }
        else if (name.equals("DataContext")) {
            this.dataContext = value;
        }
    }
    
    /**
     * Top-level form with a fixed root element whose header attributes are derived from the
     * runtime class name.
     */
    public void save(final XMLWriter xmlWriter, final XMLSerializationContext xmlSerializationContext) throws IOException {
        xmlWriter.writeStartElement("CrystalReports.ReportPartID", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
        this.saveContents(xmlWriter, xmlSerializationContext);
        xmlWriter.writeEndElement("CrystalReports.ReportPartID");
    }
    
    public void save(final XMLWriter xmlWriter, final String name, final XMLSerializationContext xmlSerializationContext) throws IOException {
        xmlWriter.writeStartObjectElement(name, "2", this, xmlSerializationContext);
        this.saveContents(xmlWriter, xmlSerializationContext);
        xmlWriter.writeEndElement(name);
    }
    
    public void saveContents(final XMLWriter xmlWriter, final XMLSerializationContext xmlSerializationContext) throws IOException {
        xmlWriter.writeTextElement("Name", this.name, null);
        xmlWriter.writeTextElement("DataContext", this.dataContext, null);
    }
    
    /**
     * Accepts any string, including null; the field changes only inside the IChange passed to
     * makeChange.
     */
    public void setDataContext(final String dataContext) {
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                ReportPartID.this.dataContext = dataContext;
            }
        });
    }
    
    public void setName(final String name) {
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                ReportPartID.this.name = name;
            }
        });
    }
    
    public void startElement(final String name, final Map extensionData, final Attributes attributes) {
    }
    
    public ControllableMixin getControllableMixin() {
        return this.controllableMixin;
    }
    
    /**
     * isDirectlyControllable always returns false, so with assertions enabled this call always
     * fails, and with them disabled it does nothing.
     */
    public void doControllerModification(final Object o) {
        assert this.isDirectlyControllable();
    }
    
    public boolean isDirectlyControllable() {
        return false;
    }
    
    public void enumerateMembers(final IMemberVisitor memberVisitor) {
    }
}

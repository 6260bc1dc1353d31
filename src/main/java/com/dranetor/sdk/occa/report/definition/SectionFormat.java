/*
 * Holds the three print flags of a section and the optional formula set that can compute them, and
 * saves and reads them as XML. Public setters hand each assignment to the ControllableMixin
 * through makeChange, while XML reading assigns fields directly. When a change reaches the
 * controller, doControllerModification sends the new format as the format property of the first
 * ancestor. A formula set created on demand gets this format's controller through
 * propagateController, and the set is saved only when it holds formulas.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.application.ReportSectionPropertyEnum;
import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IEROMControllerInterface;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The format of a section. Edits go to the section controller as a new format of the section that
 * holds it. The condition formulas are created on first use.
 */
public class SectionFormat implements ISectionFormat, IControllable, IXMLSerializable {
    /**
     * Created with each instance, so every object, clones included, has its own mixin;
     * getControllableMixin exposes it.
     */
    private final ControllableMixin controllableMixin = new ControllableMixin(this);
    private boolean enableSuppress;
    private boolean enableKeepTogether;
    private boolean enableNewPageAfter;
    /**
     * Null until it is read, set, or first asked for through getConditionFormulas.
     */
    private SectionAreaFormatConditionFormulas conditionFormulas;

    public boolean getEnableSuppress() {
        return enableSuppress;
    }

    public void setEnableSuppress(final boolean enableSuppress) {
        // The new value is captured in the lambda, so the field changes only if makeChange runs
        // it.
        controllableMixin.makeChange(() -> this.enableSuppress = enableSuppress);
    }

    public boolean getEnableKeepTogether() {
        return enableKeepTogether;
    }

    public void setEnableKeepTogether(final boolean enableKeepTogether) {
        controllableMixin.makeChange(() -> this.enableKeepTogether = enableKeepTogether);
    }

    public boolean getEnableNewPageAfter() {
        return enableNewPageAfter;
    }

    public void setEnableNewPageAfter(final boolean enableNewPageAfter) {
        controllableMixin.makeChange(() -> this.enableNewPageAfter = enableNewPageAfter);
    }

    public SectionAreaFormatConditionFormulas getConditionFormulas() {
        // Created on demand, so this getter never returns null, even after
        // setConditionFormulas(null).
        if (conditionFormulas == null) {
            // Assigned directly rather than through makeChange, then given this format's
            // controller through propagateController.
            controllableMixin.propagateController(conditionFormulas = new SectionAreaFormatConditionFormulas());
        }
        return conditionFormulas;
    }

    public void setConditionFormulas(final SectionAreaFormatConditionFormulas conditionFormulas) {
        // Replaces the whole set through makeChange; the new set is not passed to
        // propagateController here.
        controllableMixin.makeChange(() -> this.conditionFormulas = conditionFormulas);
    }

    public Object clone(boolean deep) {
        // The copy is filled by copyTo through its own setters.
        SectionFormat copy = new SectionFormat();
        copyTo(copy, deep);
        return copy;
    }

    /**
     * Through dst's setters. A deep copy fills dst's formula set in place or gives it a clone; a
     * shallow one shares the set.
     */
    public void copyTo(Object dst, boolean deep) {
        ISectionFormat other = (ISectionFormat) dst;
        // Uses setters rather than fields, so copying into a controlled format goes through its
        // makeChange like any other edit.
        other.setEnableSuppress(enableSuppress);
        other.setEnableKeepTogether(enableKeepTogether);
        other.setEnableNewPageAfter(enableNewPageAfter);
        // With a shallow copy or no set to copy, dst gets the same reference or null.
        if (conditionFormulas == null || !deep) {
            other.setConditionFormulas(conditionFormulas);
        } else if (CloneUtil.canCopyTo(conditionFormulas, other.getConditionFormulas())) {
            conditionFormulas.copyTo(other.getConditionFormulas(), true);
        } else {
            // Otherwise dst gets a deep clone through its setter.
            other.setConditionFormulas((SectionAreaFormatConditionFormulas) conditionFormulas.clone(true));
        }
    }

    /**
     * A missing formula set matches an empty one, as both are saved the same way.
     */
    public boolean hasContent(Object o) {
        if (!(o instanceof ISectionFormat)) {
            return false;
        }
        ISectionFormat other = (ISectionFormat) o;
        // Calling getConditionFormulas on both sides creates empty sets where they are missing, so
        // this comparison can change both objects.
        return enableSuppress == other.getEnableSuppress() && enableKeepTogether == other.getEnableKeepTogether()
                && enableNewPageAfter == other.getEnableNewPageAfter()
                && getConditionFormulas().hasContent(other.getConditionFormulas());
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean[] constructorUsed) {
        // Built from the element's attributes and returned whatever its name, but kept only for
        // ConditionFormulas.
        Object member = ClassFactory.createObject(attributes, context, constructorUsed);
        if (name.equals("ConditionFormulas") && member != null) {
            // Direct assignment: a set read from XML goes through neither makeChange nor
            // propagateController.
            conditionFormulas = (SectionAreaFormatConditionFormulas) member;
        }
        return member;
    }

    public void startElement(String name, Map extensionData, Attributes attributes) {
    }

    public void endElement(String name, Map extensionData) {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData) {
        // Element names match those written by saveContents; any other name is ignored.
        if (name.equals("EnableSuppress")) {
            enableSuppress = XMLConverter.getBooleanValue(value);
        } else if (name.equals("EnableKeepTogether")) {
            enableKeepTogether = XMLConverter.getBooleanValue(value);
        } else if (name.equals("EnableNewPageAfter")) {
            enableNewPageAfter = XMLConverter.getBooleanValue(value);
        }
    }

    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException {
        XMLSerializationHelper.save(this, writer, context);
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context) throws IOException {
        XMLSerializationHelper.save(this, writer, name, context);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
        writer.writeBooleanElement("EnableSuppress", enableSuppress, null);
        writer.writeBooleanElement("EnableKeepTogether", enableKeepTogether, null);
        writer.writeBooleanElement("EnableNewPageAfter", enableNewPageAfter, null);
        // A set with zero formulas is written as null, so a set created only by a getter leaves no
        // trace in the saved XML.
        writer.writeObjectElement(conditionFormulas != null && conditionFormulas.getFormulaCount() > 0 ? conditionFormulas : null,
                "ConditionFormulas", context);
    }

    public ControllableMixin getControllableMixin() {
        return controllableMixin;
    }

    public boolean isDirectlyControllable() {
        return true;
    }

    public void doControllerModification(Object newObject) throws ReportSDKException {
        ((IEROMControllerInterface) controllableMixin.getControllerInterface()).getReportSectionController()
                .setProperty((IControllable) controllableMixin.getAncestor(0), ReportSectionPropertyEnum.format, newObject);
    }

    public void enumerateMembers(IMemberVisitor visitor) {
        // The visitor may return a replacement, which is stored back; it receives null when no set
        // exists yet.
        conditionFormulas = visitor.visit(conditionFormulas, true);
    }
}

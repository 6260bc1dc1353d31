package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.IXMLSerializationOptions;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Condition formulas keyed by a formula-type constant of the subclass. Each entry is saved as a
 * ConditionFormula element holding the type's ID and then the Formula object; the subclass reads
 * the ID into currentFormulaId or formulaId, and the formula that follows is filed under it.
 */
public abstract class ConditionFormulaSet implements IControllable, IXMLSerializable, IXMLSerializationOptions {
    private final ControllableMixin controllableMixin = new ControllableMixin(this);
    private final Map<Object, IConditionFormula> formulas = new LinkedHashMap<Object, IConditionFormula>();

    /** The type of the entry being read. Subclasses set one of the two; the base clears both. */
    protected Object currentFormulaId;
    protected Object formulaId;

    public IConditionFormula getConditionFormula(Object type) {
        return formulas.get(type);
    }

    public void setConditionFormula(final Object type, final IConditionFormula formula) {
        controllableMixin.makeChange(() -> formulas.put(type, formula));
    }

    public void removeConditionFormula(final Object type) {
        controllableMixin.makeChange(() -> formulas.remove(type));
    }

    public int getFormulaCount() {
        return formulas.size();
    }

    public Object clone(boolean deep) {
        try {
            ConditionFormulaSet copy = getClass().getConstructor().newInstance();
            copyTo(copy, deep);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Replaces dst's formulas with this set's; a deep copy clones them.
     */
    public void copyTo(Object dst, boolean deep) {
        final ConditionFormulaSet other = (ConditionFormulaSet) dst;
        final Map<Object, IConditionFormula> copy = new LinkedHashMap<Object, IConditionFormula>();
        for (Map.Entry<Object, IConditionFormula> entry : formulas.entrySet()) {
            IConditionFormula formula = entry.getValue();
            copy.put(entry.getKey(), deep && formula != null ? (IConditionFormula) formula.clone(true) : formula);
        }
        other.controllableMixin.makeChange(() -> {
            other.formulas.clear();
            other.formulas.putAll(copy);
        });
    }

    public boolean hasContent(Object o) {
        if (!(o instanceof ConditionFormulaSet) || ((ConditionFormulaSet) o).formulas.size() != formulas.size()) {
            return false;
        }
        Map<Object, IConditionFormula> other = ((ConditionFormulaSet) o).formulas;
        for (Map.Entry<Object, IConditionFormula> entry : formulas.entrySet()) {
            if (!other.containsKey(entry.getKey()) || !CloneUtil.hasContent(entry.getValue(), other.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData, boolean[] constructorUsed) {
        Object member = ClassFactory.createObject(attributes, context, constructorUsed);
        if (name.equals("Formula") && member != null) {
            formulas.put(formulaId != null ? formulaId : currentFormulaId, (IConditionFormula) member);
            formulaId = null;
            currentFormulaId = null;
        }
        return member;
    }

    public void startElement(String name, Map extensionData, Attributes attributes) {
    }

    public void endElement(String name, Map extensionData) {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData) {
    }

    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException {
        String className = XMLConverter.getXMLFromClassName(getClass().getName());
        writer.writeStartElement(className, XMLSerializationHelper.getHeaderAttributes(className));
        saveContents(writer, context);
        writer.writeEndElement(className);
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context) throws IOException {
        writer.writeStartObjectElement(name, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(name);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
        for (Map.Entry<Object, IConditionFormula> entry : formulas.entrySet()) {
            writer.writeStartElement("ConditionFormula", null);
            writer.writeEnumElement("ID", entry.getKey(), null);
            writer.writeObjectElement((IXMLSerializable) entry.getValue(), "Formula", context);
            writer.writeEndElement("ConditionFormula");
        }
    }

    public boolean skipWritingIdenticalObject() {
        return true;
    }

    public ControllableMixin getControllableMixin() {
        return controllableMixin;
    }

    public boolean isDirectlyControllable() {
        return false;
    }

    public void doControllerModification(Object newObject) {
        assert false : "never directly controllable";
    }

    /**
     * The formulas are plain values of the set and get no controller.
     */
    public void enumerateMembers(IMemberVisitor visitor) {
    }
}

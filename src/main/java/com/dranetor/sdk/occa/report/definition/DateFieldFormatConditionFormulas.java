/*
 * Narrows the base ConditionFormulaSet to formulas keyed by DateFieldFormatConditionFormulaType:
 * getFormula, setFormula and remove forward to the base class's condition-formula methods, and
 * readElement parses an ID element into the base class's current formula id.
 */
package com.dranetor.sdk.occa.report.definition;

import java.util.Map;

import org.xml.sax.Attributes;

public class DateFieldFormatConditionFormulas extends ConditionFormulaSet
{
    public DateFieldFormatConditionFormulas(final DateFieldFormatConditionFormulas dateFieldFormatConditionFormulas) {
        super();
        // The source copies itself into this new set deeply; a null source throws
        // NullPointerException.
        dateFieldFormatConditionFormulas.copyTo(this, true);
    }
    
    public DateFieldFormatConditionFormulas() {
        super();
    }
    
    public IConditionFormula getFormula(final DateFieldFormatConditionFormulaType dateFieldFormatConditionFormulaType) {
        return this.getConditionFormula(dateFieldFormatConditionFormulaType);
    }
    
    @Override
    public void readElement(final String name, final String value, final Attributes attributes, final Map extensionData) {
        if (name.equals("ID")) {
            // Only ID elements are handled, and this override does not pass other names on to the
            // superclass, so they are ignored.
            super.currentFormulaId = DateFieldFormatConditionFormulaType.from_string(value);
        }
    }
    
    public void remove(final DateFieldFormatConditionFormulaType dateFieldFormatConditionFormulaType) {
        super.removeConditionFormula(dateFieldFormatConditionFormulaType);
    }
    
    public void setFormula(final DateFieldFormatConditionFormulaType dateFieldFormatConditionFormulaType, final IConditionFormula conditionFormula) {
        this.setConditionFormula(dateFieldFormatConditionFormulaType, conditionFormula);
    }
}

/*
 * Typed access to a ConditionFormulaSet whose formulas are keyed by
 * SectionAreaFormatConditionFormulaType; each method forwards to the base set.
 */
package com.dranetor.sdk.occa.report.definition;

import java.util.Map;

import org.xml.sax.Attributes;

public class SectionAreaFormatConditionFormulas extends ConditionFormulaSet {
	public SectionAreaFormatConditionFormulas(SectionAreaFormatConditionFormulas source) {
		super();
		source.copyTo(this, true);
	}

	public SectionAreaFormatConditionFormulas() {
	}

	public IConditionFormula getFormula(SectionAreaFormatConditionFormulaType type) {
		return getConditionFormula(type);
	}

	@Override
	public void readElement(String elementName, String value, Attributes attributes, Map extensionData) {
		// Only the ID element is handled, parsed into the inherited formulaId; other elements are
		// ignored and not passed to the base class.
		if (elementName.equals("ID")) {
			formulaId = (SectionAreaFormatConditionFormulaType.from_string(value));
		}
	}

	public void remove(SectionAreaFormatConditionFormulaType cid) {
		super.removeConditionFormula(cid);
	}

	public void setFormula(SectionAreaFormatConditionFormulaType cid, IConditionFormula formulaValue) {
		setConditionFormula(cid, formulaValue);
	}
}

/*
 * Applies formula edits to the report definition, notifying the changed formula and then the
 * store.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.formulas.FormulaInfo;

/**
 * The definition of a report: its store with the editing operations the commands call.
 */
public class ReportDefinition extends DefinitionStore implements IReportDefinition
{
    ReportDefinition(ReportDocument document)
    {
        super(document);
    }

    public void setFormulaText(FormulaFieldDefinitionBase formula, String text, FormulaInfo.Syntax syntax,
            FormulaInfo.NullTreatment nullTreatment)
    {
        // A new FormulaInfo replaces the old one, so the three settings change together.
        formula.setFormulaInfo(new FormulaInfo(text, syntax, nullTreatment));
        // The formula is notified first, then the store.
        formula.notifyChange(ChangeType.CHANGED);
        notifyChanged();
    }

    public void renameFormula(FormulaFieldDefinition formula, String newName) throws ReportModificationException
    {
        // Renaming to the same name in another case is allowed.
        if (!formula.getName().equalsIgnoreCase(newName))
        {
            // Only a different name is checked: "total" to "Total" skips the check, while "total"
            // to "sum" must pass checkNewName.
            checkNewName(newName);
        }
        formula.setName(newName);
        formula.notifyChange(ChangeType.CHANGED);
        notifyChanged();
    }
}

/*
 * Keeps a report's field definitions in a list and finds them by ID or, for formulas and custom
 * functions, by name, always returning the first match in insertion order. A field reference is
 * saved as the field's ID string and resolved against this catalog on load. The fields must
 * therefore be in the catalog before references to them are loaded.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;

import java.util.ArrayList;
import java.util.List;

/**
 * The field definitions of a report, in the order they were added.
 */
public class FieldDefinitionCatalog implements IFieldManager
{
    private final List<FieldDefinition> fields = new ArrayList<FieldDefinition>();

    public void add(FieldDefinition field)
    {
        // Duplicates are not rejected; lookups return the earliest.
        fields.add(field);
    }

    public void remove(FieldDefinition field)
    {
        fields.remove(field);
    }

    public FieldDefinition findField(FieldID id)
    {
        for (FieldDefinition field : fields)
        {
            if (field.getFieldID().equals(id))
            {
                return field;
            }
        }
        return null;
    }

    public FieldDefinition getFieldDefinition(FieldID id)
    {
        return findField(id);
    }

    /**
     * A field is saved as its ID, a null field as a null string.
     */
    public void saveFieldReference(FieldDefinition field, ITslvOutputRecordArchive archive) throws ArchiveException
    {
        archive.storeString(field == null ? null : field.getFieldID().toString());
    }

    public FieldDefinition loadFieldReference(ITslvInputRecordArchive archive) throws ArchiveException
    {
        String id = archive.loadString();
        // Null is returned both for a saved null and for an ID that no field in the catalog has.
        return id == null ? null : findField(new FieldID(id));
    }

    /**
     * Names are matched without regard to case.
     */
    public FormulaFieldDefinition getFormula(String name)
    {
        return (FormulaFieldDefinition) findNamed(FormulaFieldDefinition.class, name);
    }

    public FieldDefinition findFormulaByName(String name)
    {
        return getFormula(name);
    }

    public CustomFunctionFieldDefinition getCustomFunction(String name)
    {
        return (CustomFunctionFieldDefinition) findNamed(CustomFunctionFieldDefinition.class, name);
    }

    private FieldDefinition findNamed(Class kind, String name)
    {
        for (FieldDefinition field : fields)
        {
            // The casts in getFormula and getCustomFunction hold because only instances of the
            // requested class pass this test.
            if (kind.isInstance(field) && field.getName().equalsIgnoreCase(name))
            {
                return field;
            }
        }
        return null;
    }

    /**
     * Tells whether the text of another formula or custom function in the catalog refers to the field.
     */
    public boolean isReferenced(FieldDefinition field)
    {
        // A plain substring test on lowercased text: for a field @Total the search string is
        // {@total}, which is found in a formula text such as Sum({@TOTAL}). The field itself is
        // skipped by identity.
        String reference = field.getText(false).toLowerCase();
        for (FieldDefinition other : fields)
        {
            if (other != field && other instanceof FormulaFieldDefinitionBase
                    && ((FormulaFieldDefinitionBase) other).getText().toLowerCase().contains(reference))
            {
                return true;
            }
        }
        return false;
    }
}

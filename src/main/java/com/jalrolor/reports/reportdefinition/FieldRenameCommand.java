/*
 * Renames a field and renames it back on undo, leaving the lookup and the actual renaming to
 * subclasses through findField and applyFieldName. execute and undo both go through rename with
 * the two names swapped. Each run looks the field up by its current name, then applies the other
 * name. validateNames checks the form of both names and that the rename would not clash; it is not
 * part of execute.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;

/**
 * Renames a field of some kind; subclasses find the field and apply a name. Undo renames back.
 */
public abstract class FieldRenameCommand extends ReportCommand
{
    private final String kind;
    private final String oldName;
    private final String newName;

    FieldRenameCommand(String kind, ReportDocument document, String oldName, String newName)
    {
        // The command name is built from kind, e.g. kind "Formula" gives
        // "ChangeFormulaNameCommand".
        super(document, "Change" + kind + "NameCommand");
        this.kind = kind;
        this.oldName = oldName;
        this.newName = newName;
    }

    abstract FieldDefinition findField(String fieldName);

    abstract void applyFieldName(FieldDefinition field, String name) throws ReportModificationException;

    /**
     * A name is valid when it starts with a letter or '_' and holds only letters, digits, '_' and
     * spaces. The old name must name a field; the new one may name only that same field.
     */
    void validateNames() throws ReportModificationException
    {
        // Both names are checked before any lookup, so a malformed name fails as InvalidFieldName
        // even when no field has it.
        for (String name : new String[] {oldName, newName})
        {
            if (!isValidName(name))
            {
                // String.valueOf puts "null" into the message when the name is null.
                throw new ReportModificationException(ReportDefinitionResources.getFactory(), "InvalidFieldName",
                        new String[] {kind, String.valueOf(name)});
            }
        }
        FieldDefinition field = findField(oldName);
        if (field == null)
        {
            throw new ReportModificationException(ReportDefinitionResources.getFactory(), "FieldDoesNotExist");
        }
        FieldDefinition other = findField(newName);
        // Finding the same field under the new name is allowed, so a name that already finds this
        // field does not count as a clash.
        if (other != null && other != field)
        {
            throw new ReportModificationException(ReportDefinitionResources.getFactory(), "FieldNameAlreadyExists",
                    new String[] {newName});
        }
    }

    private static boolean isValidName(String name)
    {
        // Null and empty fail first, so charAt(0) is never reached on them; the first character
        // must be a letter or '_', e.g. "2Total" fails.
        if (name == null || name.isEmpty() || !(Character.isLetter(name.charAt(0)) || name.charAt(0) == '_'))
        {
            return false;
        }
        // The loop tests the first character again; the Character methods accept any Unicode
        // letter or digit, so "_Total 2" passes and "Total-2" fails.
        for (char c : name.toCharArray())
        {
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == ' '))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void execute() throws CrystalException
    {
        rename(oldName, newName);
    }

    @Override
    protected void undo() throws CrystalException
    {
        rename(newName, oldName);
    }

    private void rename(String from, String to) throws CrystalException
    {
        // The field is looked up by its current name each time, so undo finds it under newName
        // after execute renamed it.
        FieldDefinition field = findField(from);
        if (field == null)
        {
            throw new ReportModificationException(ReportDefinitionResources.getFactory(), "FieldDoesNotExist");
        }
        applyFieldName(field, to);
    }

    @Override
    public boolean isReversible()
    {
        return true;
    }
}

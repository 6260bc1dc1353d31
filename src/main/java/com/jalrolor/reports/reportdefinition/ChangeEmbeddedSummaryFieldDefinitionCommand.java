package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

/**
 * This command is used to modify the
 * underlying field definition being used for an embedded summary field object
 * by an embedded summary field object.
 */
public class ChangeEmbeddedSummaryFieldDefinitionCommand extends ChangeEmbeddedFieldCommand
{
    private SummaryFieldID oldFieldId;
    private SummaryFieldID newFieldId;

    /**
     * Creates a command object to modify the underlying field used in a
     * field object.
     * @param reportDocument the report document this command will modify.
     * @param textObject The object whose definition will be modified
     * @param element The embedding element whose field id will be changed
     * @param newDefinition The field definition this element will map to
     * @param reversible whether the command is reversible
     * @return the result object.
     * @exception InvalidArgumentException thrown if any parameter objects are
     * null, or if the new or current definition is not a summary field definition.
     */
    public static Command createCommand(ReportDocument reportDocument, TextObject textObject,
                FieldElement element, FieldDefinition newDefinition, boolean reversible )
                                throws CrystalException
    {
        // The element's current definition must be non-null because the constructor takes the old
        // ID from it.
        if ((element == null) || (reportDocument == null) || (textObject == null)
                || (newDefinition == null) || (element.getFieldDefinition() == null))
        {
            throw new InvalidArgumentException();
        }

        // Both definitions must be summary definitions, since the constructor casts both field IDs
        // to SummaryFieldID.
        if ( (newDefinition instanceof SummaryFieldDefinition)
            && element.getFieldDefinition() instanceof SummaryFieldDefinition)
        {
            return new ChangeEmbeddedSummaryFieldDefinitionCommand(reportDocument, textObject, element,
                                newDefinition, reversible);
        }
        else
        {
            throw new InvalidArgumentException();
        }
    }

    private ChangeEmbeddedSummaryFieldDefinitionCommand(
        ReportDocument reportDocument, TextObject textObject,
        FieldElement element, FieldDefinition newDefinition, boolean reversible)
    {
        super(reportDocument, "ChangeEmbeddedSummaryFieldDefinitionCommand",
                        textObject, element, reversible);
        // Both IDs are captured at creation, so undo restores the definition the element had then,
        // not at execute time.
        newFieldId = (SummaryFieldID)newDefinition.getFieldID();
        oldFieldId = (SummaryFieldID)element.getFieldDefinition().getFieldID();
    }

    /**
     * Execute: change the field definition which this object is associated with
     */
    @Override
    protected void execute() throws CrystalException
    {
        applyFieldDefinition(false);
    }

    /**
     * Undo: reset associated field
     */
    @Override
    protected void undo() throws CrystalException
    {
        applyFieldDefinition(true);
    }
    
    /**
     * Shared by execute and undo; only the ID chosen differs.
     */
    private void applyFieldDefinition( boolean undo ) throws CrystalException
    {
        ReportDocument modifyReportDocument = getReportDocument();
        ReportDefinition modifyReportDefinition = modifyReportDocument.getReportDefinition();
        IFieldManager fieldManager = modifyReportDefinition.getFieldManager();
        
        SummaryFieldID theFieldId;
        if( undo )
        {
            theFieldId = oldFieldId;
        }
        else
        {
            theFieldId = newFieldId;
        }
        
        // An existing definition in the field manager is reused. A new one is created from the ID
        // only when none is found.
        FieldDefinition theNewDefinition = fieldManager.getFieldDefinition(theFieldId);
        if(theNewDefinition == null)
        {
            theNewDefinition = theFieldId.createDefinition(modifyReportDefinition);
        }

        getFieldElement().setFieldDefinition(theNewDefinition);
        
        // Notify first, then mark the document modified; both happen on execute and undo alike.
        modifyReportDefinition.notifyChanged();
        modifyReportDocument.setModifiedFlag(true);
    }
}

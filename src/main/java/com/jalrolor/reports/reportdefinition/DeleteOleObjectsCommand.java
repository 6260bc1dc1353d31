/*
 * Collects one ClearObjectCommand for each OLE object in the report definition and passes them to
 * the MultipleCommandsReverseUndo base through addCommand. The set of objects is fixed when the
 * command is built.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.asserts.CrystalAssert;

/**
 * Commad to delete all ole objects.
 *
 * All commands deleting ole objects should use this instead of directly
 * deleting ole objs.
 *
 */

public class DeleteOleObjectsCommand extends MultipleCommandsReverseUndo
{
    private DeleteOleObjectsCommand(ReportDocument doc)
    throws
        InvalidArgumentException
    {
        super (doc, "DeleteOleObjectsCommand");

        DefinitionStore reportDefinition = getDocument().getReportDefinition();
        CrystalAssert.assertTrue(reportDefinition != null );

        // Walks sections, and the report objects inside each, from last index to first, so
        // commands are added in reverse document order. OLE objects added after construction are
        // not covered.
        for (int i = reportDefinition.getSectionCount()-1; i >= 0; i--)
        {
            Section section = reportDefinition.getSection(i);
            for (int j = section.getReportObjectCount()-1; j>=0; j--)
            {
                ReportObject ro = section.getReportObject(j);
                if (ro.isOleObject())
                {
                    addCommand(ClearObjectCommand.create(getDocument(), ro,
                                                                         false));
                }
            }
        }
    }

    /**
     * Creates the DeleteOleObjectsCommand.
     *
     * @param doc
     * @return a new instance
     */
    public static DeleteOleObjectsCommand create(ReportDocument doc)
    throws
        InvalidArgumentException
    {
        CrystalAssert.assertTrue(doc != null);

        // This explicit check rejects a null document with InvalidArgumentException, whatever the
        // assertion above does.
        if (doc == null)
        {
            throw new InvalidArgumentException();
        }
        return new DeleteOleObjectsCommand(doc);
    }
}

/*
 * Base for commands aimed at one report object, which the command holds for its whole life and
 * checks through validate.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.InvalidArgumentException;

/**
 * A command that changes one report object.
 */
public abstract class ChangeObjectCommand extends ReportCommand
{
    private final ReportObject targetObject;

    protected ChangeObjectCommand(ReportDocument document, String commandName, ReportObject targetObject)
    {
        super(document, commandName);
        this.targetObject = targetObject;
    }

    public ReportObject getTargetObject()
    {
        return targetObject;
    }

    /**
     * The object must be in a section of the report.
     */
    public void validate() throws InvalidArgumentException
    {
        // A null target and an object taken out of its section fail the same way, with
        // InvalidArgumentException.
        if (targetObject == null || targetObject.getContainer() == null)
        {
            throw new InvalidArgumentException();
        }
    }
}

package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.PictureFormat;

/**
 * This command sets a picture's PictureFormat.
 */

public class SetPicturePropertiesCommand extends ChangeObjectCommand
{
    /**
     * The picture format that the object had before this command.
     * @see com.jalrolor.reports.common.PictureFormat
     */
    private PictureFormat originalFormat;

    /**
     * The picture format that this command has or will set.
     * @see com.jalrolor.reports.common.PictureFormat
     */
    private PictureFormat newFormat;

    /**
     * Factory method to create a SetPicturePropertiesCommand and prepare it
     * for execution.
     * @param doc
     * @param picture
     * @param newFormat
     * @exception InvalidArgumentException
     * @return
     */
    static public ReportCommand create(ReportDocument doc, GraphicObject picture, PictureFormat newFormat) throws InvalidArgumentException
    {
        if ((doc == null) || (picture == null) || (newFormat == null))
        {
            throw new InvalidArgumentException();
        }

        ChangeObjectCommand cmd = new SetPicturePropertiesCommand(doc, picture, newFormat);
        // Runs the inherited validation at creation, so an invalid target fails before the command
        // is queued.
        cmd.validate();
        return cmd;
    }

    /**
     * Private constructor.
     * This is private so that others won't access it without using the factory method
     * @see #create
     * @param doc
     * @param newFormat
     */
    private  SetPicturePropertiesCommand(ReportDocument doc, GraphicObject picture, PictureFormat newFormat)
    {
        super(doc, "SetPicturePropertiesCommand", picture);
        this.newFormat = newFormat;
    }

    /**
     * Determines whether or not this command may be undone.
     * @return true -- this command is always undoable
     */
    @Override
    public boolean isUndoable() {
        return true;
    }

    @Override
    protected void prepare() throws CrystalException
    {
        // Undo reapplies exactly this value, so prepare must run before undo.
        originalFormat = ((GraphicObject)getTargetObject()).getPictureFormat();
    }

    @Override
    protected void execute() throws CrystalException
    {
        applyFormat(newFormat);
    }

    @Override
    protected void undo() throws CrystalException
    {
        // Restores the format read in prepare, not one read at execute time.
        applyFormat(originalFormat);
    }

    /**
     * Applies a PictureFormat to the object
     * @param format
     */
    private void applyFormat(PictureFormat format)
    {
        GraphicObject theObject = (GraphicObject)getTargetObject();
        // Undo and redo both go through here, and only the format is set on the target.
        theObject.setPictureFormat(format);
    }
}

package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.TwipPoint;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;
import com.dranetor.reports.common.archive.TslvInputRecordArchive;
import com.dranetor.reports.common.archive.TslvOutputRecordArchive;
import com.dranetor.reports.common.filemanagement.RandomAccessMemoryFile;

import java.io.IOException;
import java.io.InputStream;

/**
 * Main change command for CrossTabObject.
 *
 * Subcommands implement doApply; the object's binary state is saved
 * beforehand so that undo can restore it.
 *
 * Provides a helper static inner class for classes in this package.
 */
public abstract class ChangeGridObjectCommand extends AggregatableChangeObjectCommand
{
    /**
     * saveState fills these and undo reads them.
     */
    InputStream archivedState;
    TwipPoint savedPoint;
    boolean savedFlag;

    /**
     * The crosstab is registered with the base command when it is constructed.
     */
    ChangeGridObjectCommand( ReportDocument reportDocument, String commandName, CrossTabObject ctobj, boolean aggregate)
    {
        super(reportDocument, commandName, ctobj, aggregate );
        registerObject( ctobj );
    }

    protected abstract void doApply() throws CrystalException;

    @Override
    void prepare() throws CrystalException
    {
    }

    /** save state for undo. */
    @Override
    final void saveState() throws CrystalException
    {
        checkObject();

        // use a memory file to stash binary object
        RandomAccessMemoryFile ramf = new RandomAccessMemoryFile();
        // The object's state flag is stored alongside the binary state.
        savedFlag = ((GridObject)getReportObject()).getStateFlag();
        // use the reader/writer classes for the objects
        IOutputArchive ioa = new TslvOutputRecordArchive( ramf, SavedDataSchema.CURRENT.getVersion() );
        // The writer here and the reader in undo both use the current schema; the two must match.
        try
        {
            // store the binary state of the object and keep a stream on it
            getReportObject().save( ioa );
            // The position is kept apart from the archive and applied after load in undo.
            savedPoint =getReportObject().getPosition();
            archivedState  = ramf.asInputStream();
        }
        catch( Exception e )
        {
            // Every failure is reported as ReportModificationError3 with the command name; the
            // original exception is not attached.
            String[] args = { getCommandName(), };
            throw new ReportModificationException( ReportDefinitionResources.getFactory(), "ReportModificationError3",
                                                   args );
        }
        finally
        {
            // The nested finally closes ramf even when closing ioa throws.
            try
            {
                if( ioa != null )
                {
                    ioa.close();
                }
            }
            finally
            {
                try
                {
                    if( ramf != null )
                    {
                        ramf.close();
                    }
                }
                catch (IOException ioe)
                {
                    String[] args = { getCommandName(), };
                    throw new ReportModificationException( ReportDefinitionResources.getFactory(), "ReportModificationError3",
                                                   args );
                }
            }
        }
    }


    /** implementation of execute. */
    @Override
    protected final void execute() throws CrystalException
    {
        // All subcommand work occurs in the doApply function
        doApply();
        // participate in change notification
        getReportDefinition().notifyChanged();
    }


    /** undo last implementation of execute. */
    @Override
    public final void undo() throws CrystalException
    {
        // reset to begining of stream
        try
        {
             // Rewind the stream so reading starts where the saved state begins.
             this.archivedState.reset();
        }
        catch( IOException e )
        {
            String[] args = { getCommandName(), };
            throw new ReportModificationException( ReportDefinitionResources.getFactory(), "ReportModificationError3",
                                                   args );
        }

        // using reader restore binary state stored before the change.
        IInputArchive iia = new TslvInputRecordArchive( this.archivedState, SavedDataSchema.CURRENT.getVersion() );
        try
        {
            // The record is read first so that load begins on the saved object's data.
            iia.readRecord();
            CrossTabObject ctobj = (CrossTabObject) getReportObject();
            // The object ID is kept across load and put back afterwards, so restoring the old
            // state does not change the object's identity. The position and state flag are reset
            // as well.
            short objectId = ctobj.getObjectId();
            ctobj.load( iia, getReportObject().getContainer() );
            ctobj.objectId = objectId;
            ctobj.setPosition(savedPoint);
            ctobj.setStateFlag(savedFlag);
            // participate in change notification
            getReportDefinition().notifyChanged();
        }
        catch( Exception e )
        {
            String[] args = { getCommandName(), };
            throw new ReportModificationException( ReportDefinitionResources.getFactory(), "ReportModificationError3",
                                                   args );
        }
        finally
        {
            try
            {
                if( iia != null )
                {
                    iia.close();
                }
            }
            finally
            {
                try
                {
                    if( archivedState!= null )
                    {
                        // The archived stream is closed whether the restore succeeds or fails.
                        archivedState.close();
                    }

                }
                catch (IOException ioe)
                {
                    String[] args = { getCommandName(), };
                    throw new ReportModificationException( ReportDefinitionResources.getFactory(), "ReportModificationError3",
                                                           args );
                }
            }
        }
    }

    /**
     * Helper class validating group and summary indices of a grid.
     */
    protected static class Validator
    {
        /** Validate group index
         * @exception InvalidArgumentException Thrown if the group index is
         * not valid in the grid.
         */
        static public void validateGroupIndex( CrossTabObject xtabObject, int groupIndex, boolean isRow)
         throws InvalidArgumentException
        {
            if (!xtabObject.isValidGroupIndex( groupIndex, isRow ))
            {
                Object[] args = {new Integer(groupIndex)};
                throw new InvalidArgumentException(ReportDefinitionResources.getFactory(),
                                                "InvalidGridGroupIndex", args);
            }
        }

        /** Validate summary index
         * @exception InvalidArgumentException Thrown if this command's Summary
         * not found in the grid.
         */
        static public void validateSummaryIndex( CrossTabObject xtabObject, int summaryIndex )
         throws InvalidArgumentException
        {
            // The valid range is 0 to count-1; with 3 summaries, only 0, 1 and 2 pass.
            if ( xtabObject.getSummaryCount() <= summaryIndex || summaryIndex < 0)
            {
                Object[] args = {new Integer(summaryIndex)};
                throw new InvalidArgumentException(ReportDefinitionResources.getFactory(),
                                                "InvalidGridSummaryIndex", args);
            }
        }

    }


}

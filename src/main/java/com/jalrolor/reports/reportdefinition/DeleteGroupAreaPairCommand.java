package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.dranetor.reports.common.archive.TslvInputRecordArchive;
import com.dranetor.reports.common.archive.TslvOutputRecordArchive;
import com.jalrolor.reports.common.asserts.CrystalAssert;
import com.dranetor.reports.common.filemanagement.RandomAccessMemoryFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Deletes a GroupAreaPair.
 * @see AreaPair.GroupAreaPair
 */
public class DeleteGroupAreaPairCommand extends ReportCommand
{
    /**
     * Command name
     */
    private static String commandName = "DeleteGroupAreaPairCommand";

    /**
     * Logger
     */
    private static Logger logger = Logger.getLogger(
                ReportCommand.class.getName() + "." + commandName);

    /**
     * Undo depends on state that prepare captures: the serialized pair, the sub-command lists and
     * the sort command. Prepare must run before execute or undo.
     */
    @Override
    public boolean isUndoable() {
                return true;
        
    }

    /**
     * Contains the information needed to do the undo operation
     */
    private static final class MatchState
    {
        /**
         * All the matching fields
         */
        ReportObjectList matches;

        /**
         * The group number that matches.
         */
        int groupNumber;
    }

    /**
     * Matches group field objects with a given group number. Fills in the
     * MatchState's ReportObjectList.
     */
    private static final class GroupNameMatcher implements
        ForEachReportObjectMethodProvider
    {
        /**
         * Adds every field object whose definition is a group name field for info.groupNumber to
         * info.matches. Nothing is removed during the walk.
         */
        public boolean visit(ReportObject ro, Object rawInfo)
        {
            // rawInfo must be the MatchState built in execute, or the cast below fails.
            CrystalAssert.assertTrue(rawInfo instanceof MatchState);
            MatchState info = (MatchState) rawInfo;

            if (ro.isFieldObject())
            {
                FieldObject fieldObject = (FieldObject) ro;
                FieldDefinition fieldDef = fieldObject.getFieldDefinition();
                if (fieldDef != null && fieldDef.isGroupNameField())
                {
                    GroupNameFieldDefinition groupName =
                        (GroupNameFieldDefinition) fieldDef;

                    if (   groupName != null
                        && groupName.getGroupNumber() == info.groupNumber
                       )
                    {
                        info.matches.add(fieldObject);
                    }
                }
            }
            // Always returns true, so the walk visits every report object.
            return true;
        }
    }

    /**
     * Holds no state of its own. All results go into the MatchState passed to each visit.
     */
    ForEachReportObjectMethodProvider groupNameMatcher = new GroupNameMatcher();

    /**
     * The index of the group area pair to delete.
     */
    private int groupIndex;

    /**
     * The index we use to insert this back (if they perform an undo).
     */
    private int insertIndex;

    /**
     * List of commands to delete the header sections and areas of the
     * group/area pair.
     */
    private List headerSectionCommands;

    /**
     * List of commands to delete the footer sections and areas of the
     * group/area pair.
     */
    private List footerSectionCommands;

    /**
     * Command to clear related objects and section area formats.
     */
    private ReportCommand clearObjectsCommand;

    /**
     * Command to delete all sort fields for this group.
     */
    private ReportCommand sortFieldsCommand;

    /**
     * The serialized group area pair and group name field, used by undo.
     */
    private InputStream savedState = null;

    /**
     * Returns a new <code>ReportCommand</code> that can delete the group
     * at the provided index.
     *
     * @param doc <code>ReportDocument</code>
     * @param groupIndex The 0 based index of the group area pair to delete
     * @return ReportCommand
     * @exception InvalidArgumentException the group index is not valid.
     */
    public static ReportCommand create(ReportDocument doc,
                                       int groupIndex)
    throws
        InvalidArgumentException
    {
        if (logger.isEnabledFor(logLevel))
        {
            Object[] args = {"groupN=" + groupIndex};
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                        null, true, doc, args);
        }

        // Only the lower bound is checked here. The upper bound depends on the group count at
        // execute time and is checked by validateGroupIndex.
        if (doc == null || groupIndex < 0)
        {
            throw new InvalidArgumentException();
        }

        ReportCommand cmd = new DeleteGroupAreaPairCommand(doc, groupIndex);

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                         cmd, false, doc, null);
        }
        return cmd;
    }

    /**
     * Use the factory method instead.
     */
    private DeleteGroupAreaPairCommand(ReportDocument doc, int groupIndex)
    {
        super(doc, commandName);
        this.groupIndex = groupIndex;
    }

    /**
     * Validates the group index. Do a quick, out of band check.  This may be
     * called multiple times without any adverse effects.
     *
     * @exception InvalidArgumentException the group does not exist.
     */
    public void validateGroupIndex() throws InvalidArgumentException
    {
        // groupIndex is 0 based. With 3 groups, 0..2 pass and 3 is rejected. Negative values never
        // reach here because create rejects them.
        if (groupIndex >= getDefinitionStore().getGroupCount())
        {
            throw new InvalidArgumentException(
                ReportDefinitionResources.getFactory(),
                "GroupNotExistError", new Integer(groupIndex));
        }
    }

    /**
     * Execute
     */
    @Override
    protected final void execute() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logExecute(logger, logLevel, commandName,
                         this, true, getDocument());
        }

        // Checked again at execute time because groups may have been removed since the command was
        // created.
        validateGroupIndex();
        DefinitionStore store = getDefinitionStore();
        // The pair is looked up before any sub-command runs, while groupIndex still refers to it.
        // The order below is sort fields, footers, headers, related fields, then the pair itself.
        // Undo runs these in reverse.
        AreaPair.GroupAreaPair gap = store.getGroupAreaPair(groupIndex);

        // Execute the command that removes any related sort field.
        sortFieldsCommand.execute();

        // Delete the footer sections and areas.
        for (Iterator iter = footerSectionCommands.iterator(); iter.hasNext();)
        {
            ReportCommand cmd = (ReportCommand) iter.next();
            // The footer commands run in the order prepare queued them, highest footer first.
            cmd.execute();
        }

        // Delete the header sections and areas.
        for (Iterator iter = headerSectionCommands.iterator(); iter.hasNext();)
        {
            ReportCommand cmd = (ReportCommand) iter.next();
            cmd.execute();
        }

        // Delete related objects. Use the cached clearObjectsCommand if
        // available; otherwise, create it.
        if (clearObjectsCommand == null)
        {
            // Matching runs only on the first execute. A later redo replays the cached command, so
            // the same fields are cleared again.
            MatchState state = new MatchState();
            // The group number comes from the pair, not from groupIndex.
            state.groupNumber = gap.getGroupNumber();
            state.matches = new ReportObjectList();

            // Find all related group name fields with the provided group
            // number. Note: the fields will not be removed during this
            // call
            if (!store.forEachReportObject(groupNameMatcher, state))
            {
                // A false result from the walk is reported as a modification error naming this
                // command and the pair.
                String[] args = {
                    getCommandName(),
                    gap.getName()
                };
                throw new ReportModificationException(
                    ReportDefinitionResources.getFactory(),
                    "ReportModificationError2", args);
            }

            // Create a command to delete all related group name fields.
            clearObjectsCommand =
                ClearMultipleObjectCommand.create(getDocument(), state.matches);
            // Prepared before its first execute so that undo can restore the cleared fields.
            clearObjectsCommand.prepare();
        }
        clearObjectsCommand.execute();

        // Now do the deletion
        store.removeGroupAreaPair(gap);
        // Rebuilds cached data once the pair is gone.
        store.refreshCache();

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logExecute(logger, logLevel, commandName,
                         this, false, getDocument());
        }
    }

    /**
     * Prepare
     */
    @Override
    protected void prepare() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logPrepare(logger, logLevel, commandName,
                          this, true, getDocument());
        }
        DefinitionStore store = getDefinitionStore();
        AreaPair.GroupAreaPair gap = store.getGroupAreaPair(groupIndex);
        // Position in the area pair list. Undo reinserts the restored pair at this index.
        insertIndex = gap.getAreaPairIndex();

        // The lists are rebuilt on every prepare, so any earlier sub-commands are discarded.
        footerSectionCommands = new ArrayList();
        headerSectionCommands = new ArrayList();

        // Delete the first set of areas from group footers down to group footer
        // 1 and sections involved with them.
        for (int i = gap.getFooterAreaCount() - 1; i >= 0; --i)
        {
            // Footers are queued from the last index down to 0, so execute deletes footer 1 before
            // footer 0 and undo restores footer 0 before footer 1.
            DeleteSectionCommand secCmd =
                (DeleteSectionCommand)DeleteSectionCommand.create(
                    getDocument(), gap.getFooterArea(i).getSection());
            // The area is deleted together with its section.
            secCmd.setDeleteArea(true);
            // Each section command is prepared now, while its section still exists.
            secCmd.prepare();
            footerSectionCommands.add(secCmd);
        }

        // Delete the second set of areas from group header n down to group
        // header 1.
        for (int i = gap.getHeaderAreaCount() - 1; i >= 0; --i)
        {
            // Headers are queued last to first, the same way as footers.
            DeleteSectionCommand secCmd =
                (DeleteSectionCommand)DeleteSectionCommand.create(
                    getDocument(), gap.getHeaderArea(i).getSection());
            secCmd.setDeleteArea(true);
            secCmd.prepare();
            headerSectionCommands.add(secCmd);
        }

        // Now serialize the expanded group name field definition so we can
        // recreate it for the undo.
        RandomAccessMemoryFile mf = new RandomAccessMemoryFile();
        // The schema version is also passed to the reader in undo, and the two must match.
        TslvOutputRecordArchive archive = new TslvOutputRecordArchive(
            mf, SavedDataSchema.CURRENT.getVersion());

        try
        {
            // The pair is written first and the expanded group name field second. Undo reads them
            // back in that same order.
            gap.save(archive);

            // Save off the expanded field def.
            GroupNameFieldDefinition groupName = gap.getGroupNameField();
            groupName.saveExpanded(archive);

            // Kept for undo, which resets the stream before each read.
            savedState = mf.asInputStream();
        }
        catch (IOException ie)
        {
            String[] args = { getCommandName(), gap.getName() };
            throw new ReportModificationException(
                ReportDefinitionResources.getFactory(),
                                  "ReportModificationError2", args);
        }
        finally
        {
            if (archive != null)
            {
                archive.finish();
            }

            try
            {
                if (mf != null)
                {
                    mf.close();
                }
            }
            catch (IOException e)
            {
                String[] args = { getCommandName(), gap.getName() };
                throw new ReportModificationException(
                    ReportDefinitionResources.getFactory(),
                                      "ReportModificationError2", args);
            }
        }

        // The clean up process may have deleted the group name field.  Since
        // the sort field always references this field we must remove them all.
        List originalSort = store.getSortFields();
        // Works on a copy. Sort fields that reference this group's name field are dropped from the
        // copy, and the copy then replaces the whole sort list.
        List newSort = new ArrayList(originalSort);
        for (Iterator iter = originalSort.iterator(); iter.hasNext();)
        {
            SortField sf = (SortField) iter.next();
            FieldDefinition fd = sf.getField();
            // Only sort fields whose definition carries group name fields can reference this
            // group.
            if (fd.hasGroupNameFields())
            {
                Collection groupNameFields = fd.getGroupNameFields();
                GroupNameFieldDefinition groupName = gap.getGroupNameField();
                if (groupNameFields.contains(groupName))
                {
                    newSort.remove(sf);
                }
            }
        }

        // Now create a command to remove any related sort field that involved
        // any related group name field
        sortFieldsCommand = ChangeSortFieldsCommand.create(getDocument(),
                        newSort, ChangeSortFieldsCommand.Mode.REPLACE);

        // Prepared while the original sort list is still in place, so its undo can restore that
        // list.
        sortFieldsCommand.prepare();

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logPrepare(logger, logLevel, commandName,
                          this, false, getDocument());
        }
    }

    /**
     * Undo
     */
    @Override
    protected void undo() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logUndo(logger, logLevel, commandName,
                         this, true, getDocument());
        }
        DefinitionStore store = getDefinitionStore();

        try
        {
            // Rewinds the stream so that every undo, after any number of redo cycles, reads from
            // the start.
            savedState.reset();
        }
        catch (IOException e)
        {
        }

        TslvInputRecordArchive archive =
            new TslvInputRecordArchive(savedState,
                                       SavedDataSchema.CURRENT.getVersion());
        // Reads the pair record, which was written first in prepare.
        AreaPair.GroupAreaPair gap = AreaPair.GroupAreaPair.load(archive, store);

        // Insert g/a pair
        store.getGroupAreaPairs().add(insertIndex, gap);

        // Fix the group index of every gap after the re-added one.
        for (int i = gap.getGroupIndex() + 1, count = store.getGroupCount(); i < count; i++)
        {
            // Pairs after the reinserted one shift up by one. Reinserting at group index 1 of 4
            // renumbers the groups now at 2 and 3.
            store.getGroupAreaPair(i).setGroupIndex(i);
        }

        // Get some code to read in the previous information.  This is needed
        // for the group name fields and fields that referenced them
        FieldDefinitionLoader fieldBuilder =
            new FieldDefinitionLoader(store);

        // Must follow the pair load, because the group name field was saved after the pair.
        fieldBuilder.load(archive, store.getFieldDefinitions());
        gap.restoreFields(fieldBuilder);

        // Notify the preceding GA pairs of the change.
        for (int i = gap.getGroupIndex(), j = 0; j < i; ++j)
        {
            // Only the groups before the restored one are notified here. The whole document is
            // notified at the end.
            AreaPair.GroupAreaPair precedingPair = store.getGroupAreaPair(j);
            precedingPair.notifyListeners(ChangeType.GROUPS_CHANGED, new Integer(j - 1));
        }

        // Re-add the second set of areas (group headers).
        for (int i = headerSectionCommands.size() - 1; i >= 0; --i)
        {
            // Each list is replayed last to first, the reverse of execute. Headers come back
            // before footers.
            ReportCommand cmd = (ReportCommand)headerSectionCommands.get(i);
            cmd.undo();
        }

        // Re-add the first set of areas (group footers).
        for (int i = footerSectionCommands.size() - 1; i >= 0; --i)
        {
            ReportCommand cmd = (ReportCommand)footerSectionCommands.get(i);
            cmd.undo();
        }

        // Undo the clear objects and section area formatting.
        if (clearObjectsCommand != null)
        {
            // This is null only if execute never built the command.
            clearObjectsCommand.undo();
        }

        // Restore any related sort fields.
        sortFieldsCommand.undo();

        // Runs after every sub-command has been undone, so the cache sees the fully restored
        // groups.
        getDefinitionStore().refreshCache();

        // Force everything to be refreshed.
        getDocument().notifyAllListeners(ChangeType.GROUPS_CHANGED, null);

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logUndo(logger, logLevel, commandName,
                         this, false, getDocument());
        }
    }
}

package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.VersionInfo;
import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import org.apache.log4j.Logger;

/**
 * This class is the top level document history object.
 */
public class DocHistory
{
    private static Logger logger = Logger.getLogger(DocHistory.class.getName());

    /**
     * DocHistoryGroup entries in the order they were added or loaded. The last one is the most
     * recent.
     */
    private ArrayList groups = new ArrayList();

    /**
     * Finds a matching group entry
     * Iterates backwards to improve performance...we're interested in the most
     * recent entry
     * @param matchGroup
     * @return
     */
    private DocHistoryGroup findMatchingGroup(DocHistoryGroup matchGroup)
    {
        // Two groups match when Build Version, Print Engine, OS and Architecture values are all
        // equal. Saved Date is ignored. The newest match wins.
        DocHistoryGroup temp = null;
        ListIterator i;
        for (i = groups.listIterator(groups.size()); i.hasPrevious();)
        {
            temp = (DocHistoryGroup)i.previous();
            if ( (temp.getItem("Build Version").getValue().equals(
                                                               matchGroup.getItem("Build Version").getValue()))
                 && (temp.getItem("Print Engine").getValue().equals(
                                                                matchGroup.getItem("Print Engine").getValue()))
                 && (temp.getItem("OS").getValue().equals(
                                                       matchGroup.getItem("OS").getValue()))
                 && (temp.getItem("Architecture").getValue().equals(
                                                         matchGroup.getItem("Architecture").getValue())))
            {
                return temp;
            }
        }
        return null;
    }

    /**
     * Resets the saved date to the passed in string
     * @param group
     * @param date
     */
    private void setSavedDate(DocHistoryGroup group, String date)
    {
        group.getItem("Saved Date").setValue(date);
    }

    /**
     * Adds a DocHistoryGroup for the current version
     * @param version  current version info
     * @return true
     */
    public boolean addCurrentVersion(VersionInfo version)
    throws
        ArchiveException
    {
        // Stays true when an existing group is updated instead of added.
        boolean res = true;
        DocHistoryGroup newGroup = new DocHistoryGroup();

        //setup the saved date feild
        Date now = new Date();
        // Year, month, day, 24-hour time and zone name, formatted in the JVM default time zone.
        java.text.SimpleDateFormat df =
            new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm:ss z");
        newGroup.addItem("Saved Date", df.format(now));

        // Setup build versions field
        newGroup.addItem("Build Version",
                                           BuildVersionHistory.VERSION);

        // Setup the print engine feild
        newGroup.addItem("Print Engine",
                                            BuildVersionHistory.CODE_NAME);

        // Setup the Operating system field
        newGroup.addItem("OS",
                                     System.getProperty("os.name"));

        // Setup the architecture field
        newGroup.addItem("Architecture",
                                       System.getProperty("os.arch"));

        // see if we have a group with the same version info entries
        DocHistoryGroup matchingGroup = findMatchingGroup(newGroup);
        // A save with identical version info only refreshes that group's date, so repeated saves
        // do not grow the history.
        if (matchingGroup != null)
        {
            //just update the save date to the current date
            setSavedDate(matchingGroup, newGroup.getItem("Saved Date").getValue());
        }
        else    //all values are unique...add this one
        {
            res = groups.add(newGroup);
        }

        return res;
    }

    /**
     * Gets the document history info.
     *
     * @return READ ONLY the groups that make up this document history
     */
    public List getGroups()
    {
        // We created a read only list so that people could not add arbitrary
        // groups.
        return Collections.unmodifiableList(groups);
    }

    /**
     * Adds a group to the document history.
     * @param group
     * @return true if the document history was modified as a result of the call
     */
    public boolean addGroup(DocHistoryGroup group)
    {
        // Appends without the matching check used by addCurrentVersion, so duplicate groups can
        // occur.
        return groups.add(group);
    }

    /**
     * Save the doc history to the archive.
     * @param archive
     */
    public void save(ITslvOutputRecordArchive archive)
    throws
        ArchiveException
    {
        // Doc History wrapper.
        archive.startRecord(379,
                                       SavedDataSchema.CURRENT.getVersion(),
                                       1);
        // The group count that load reads to know how many group records follow.
        archive.writeInt(groups.size());
        archive.endRecord();


        ListIterator i;
        for (i = groups.listIterator(); i.hasNext();)
        {
            DocHistoryGroup temp = (DocHistoryGroup)i.next();
            // Each group writes its own records between the wrapper and the closing record.
            temp.save(archive);
        }

        // Doc History group unit close
        archive.startRecord(380,
                                       SavedDataSchema.CURRENT.getVersion(),
                                       0);
        // The closing record carries no data.
        archive.endRecord();
    }

    /**
     * Load from the archive.
     * @param archive
     */
    public void load(ITslvInputRecordArchive archive)
    throws
        ArchiveException
    {
        // Read the number of DocHistoryGroups in this DocHistory wrapper unit
        int groupCount = archive.readInt();
        // There is no readRecord for the wrapper here, so the caller must already have opened it.
        archive.endRecord();

        // Read them all
        DocHistoryGroup temp = null;
        // A count of zero or less loads nothing. Groups are appended to whatever the list already
        // holds.
        while (groupCount > 0)
        {
            temp = new DocHistoryGroup();
            temp.load(archive);
            groups.add(temp);

            groupCount--;
        }

        // Doc History group unit close
        archive.readRecord(380,
                                       SavedDataSchema.CURRENT.getVersion(),
                                       101);
        // Reads the closing record that save writes after the groups.
        archive.endRecord();
    }
    /**
     *
     * Dump the document history to the logger.
     *
     * @param indent
     */
    public void logHistory(String indent)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Document Save History: " + indent);
        }
        ListIterator li = groups.listIterator();
        while (li.hasNext())
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("\tHistory Group: " + li.nextIndex());
            }
            DocHistoryGroup grp = (DocHistoryGroup)li.next();
            grp.log(logger);
        }
    }

    /**
     * Returns the print engine from the last group.
     * @return
     */
    String getPrintEngine()
    {
        String retVal = null;
        // Only the last group is consulted. Returns null when there are no groups or that group
        // has no Print Engine item.
        if (groups != null && groups.size() != 0)
        {
            DocHistoryGroup temp =
                (DocHistoryGroup)groups.get(groups.size() - 1);
            DocHistoryItem printEngineItem =
                temp.getItem("Print Engine");

            if (printEngineItem != null)
            {
                retVal = printEngineItem.getValue();
            }
        }
        return retVal;
    }
}

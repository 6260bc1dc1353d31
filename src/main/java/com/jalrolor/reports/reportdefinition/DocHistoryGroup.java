/*
 * Holds the name/value items of one history group and writes or reads them as a single archive
 * record: the item count, then the name and value of each item.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The items recorded for one version of the program that saved a document. Saved as one record:
 * the item count, then each item's name and value.
 */
public class DocHistoryGroup
{
    private static final int GROUP_RECORD = 381;

    private final List<DocHistoryItem> items = new ArrayList<DocHistoryItem>();

    public void addItem(String name, String value)
    {
        items.add(new DocHistoryItem(name, value));
    }

    /**
     * Returns the first item with an equal name, or null if there is none. addItem does not reject
     * duplicates, so a later item with the same name is never returned.
     */
    public DocHistoryItem getItem(String name)
    {
        for (DocHistoryItem item : items)
        {
            if (item.getName().equals(name))
            {
                return item;
            }
        }
        return null;
    }

    void save(ITslvOutputRecordArchive archive) throws ArchiveException
    {
        archive.startRecord(GROUP_RECORD, SavedDataSchema.CURRENT.getVersion(), 0);
        archive.writeInt(items.size());
        for (DocHistoryItem item : items)
        {
            archive.storeString(item.getName());
            archive.storeString(item.getValue());
        }
        archive.endRecord();
    }

    /**
     * Items read here are appended to any already held. Java evaluates the two loadString
     * arguments left to right, so the name is read before the value, matching the order save
     * writes them. A count of zero or less reads no items.
     */
    void load(ITslvInputRecordArchive archive) throws ArchiveException
    {
        archive.loadRecord(GROUP_RECORD, SavedDataSchema.CURRENT.getVersion(), 2);
        for (int count = archive.readInt(); count > 0; count--)
        {
            addItem(archive.loadString(), archive.loadString());
        }
        archive.skipToRecordEnd();
    }

    void log(Logger logger)
    {
        if (logger.isDebugEnabled())
        {
            for (DocHistoryItem item : items)
            {
                logger.debug("\t\t" + item.getName() + ": " + item.getValue());
            }
        }
    }
}

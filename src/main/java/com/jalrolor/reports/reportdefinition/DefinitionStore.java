/*
 * Holds the design of one report: the field catalog, the area pairs that make up its layout, the
 * sort list, bookmarks, fonts and page settings. Field initializers build the report, page and
 * detail pairs with their first areas, and addGroup and removeGroupAreaPair keep the group list in
 * step with each pair's group index. No list of all sections is stored; getSections rebuilds it in
 * print order on each call, and refreshCache writes each section's place back into its code.
 * Changes that views need to see go through notifyChanged.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.enums.AreaPairKind;
import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.FontManager;
import com.jalrolor.reports.common.IDependeeChangedListener;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.TwipSize;
import com.jalrolor.reports.formulas.FormulaInfo;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The content of a report: its field definitions (one catalog, which every lookup goes through)
 * and its page settings.
 */
public class DefinitionStore
{
    /**
     * The owning document, which receives the modified flag and the change events.
     */
    private final ReportDocument document;
    /**
     * The only catalog; getCatalog, getFieldDefinitions and getFieldManager all return it.
     */
    private final FieldDefinitionCatalog catalog = new FieldDefinitionCatalog();
    private boolean changeWebPageSetting;
    private boolean dissociateWithPrinter;
    private TwipSize webPageSize;
    private MarginFormulas marginFormulas;

    DefinitionStore(ReportDocument document)
    {
        // The field initializers below run before this line, so document is still null while the
        // first area pairs are built.
        this.document = document;
    }

    // Layout: the report, page and detail pairs, and the groups in order. Sections run report
    // header, page header, group headers, details, group footers (inner first), page and report
    // footers.
    private final AreaPair reportAreaPair = newAreaPair(AreaPairKind.report, true);
    private final AreaPair pageAreaPair = newAreaPair(AreaPairKind.page, true);
    /**
     * Details have a header area only, and getSections reads no footer side for them.
     */
    private final AreaPair detailAreaPair = newAreaPair(AreaPairKind.detail, false);
    /**
     * Outermost group first; a pair's position in this list is its group index.
     */
    private final List<AreaPair.GroupAreaPair> groupAreaPairs = new ArrayList<AreaPair.GroupAreaPair>();
    /**
     * Holds SortField elements and listens to each of them.
     */
    private final List sortFields = new SortFieldList();
    private final FontManager fontManager = new FontManager();
    private ReportPartBookmark reportPartBookmark;
    /**
     * Only addGroup changes it, by counting up, so no group number is given out twice, even after
     * a group is removed.
     */
    private int nextGroupNumber = 1;
    /**
     * The last id handed out; it starts at 0, so the first id is 1.
     */
    private short lastObjectId;

    private AreaPair newAreaPair(AreaPairKind kind, boolean withFooter)
    {
        AreaPair pair = new AreaPair(this, kind);
        // Each area gets one empty section as it is added.
        pair.addArea(true);
        if (withFooter)
        {
            pair.addArea(false);
        }
        return pair;
    }

    public AreaPair getDetailAreaPair()
    {
        return detailAreaPair;
    }

    /**
     * Adds an innermost group on the given field, with a header and a footer area and its group
     * name field in the catalog.
     */
    public AreaPair.GroupAreaPair addGroup(FieldDefinition groupedField)
    {
        // Example: the first group gets number 1; after adding groups 1, 2 and 3 and removing 2,
        // the next group still gets 4.
        GroupNameFieldDefinition groupName = new GroupNameFieldDefinition(groupedField, nextGroupNumber++);
        catalog.add(groupName);
        // Its index is the current group count, which makes it the innermost group.
        AreaPair.GroupAreaPair pair = new AreaPair.GroupAreaPair(this, groupAreaPairs.size(), groupName);
        groupAreaPairs.add(pair);
        pair.addArea(true);
        pair.addArea(false);
        return pair;
    }

    public int getGroupCount()
    {
        return groupAreaPairs.size();
    }

    public AreaPair.GroupAreaPair getGroupAreaPair(int groupIndex) throws InvalidArgumentException
    {
        if (groupIndex < 0 || groupIndex >= groupAreaPairs.size())
        {
            // The message key and the bad index go to the resource factory to build the error
            // text.
            throw new InvalidArgumentException(ReportDefinitionResources.getFactory(), "GroupNotExistError",
                    Integer.valueOf(groupIndex));
        }
        return groupAreaPairs.get(groupIndex);
    }

    /**
     * The live list of groups, outermost first.
     */
    public List<AreaPair.GroupAreaPair> getGroupAreaPairs()
    {
        return groupAreaPairs;
    }

    /**
     * Removes a group and gives the groups after it their new indexes. Its group name field stays in
     * the catalog, so an undo finds the same definition.
     */
    public void removeGroupAreaPair(AreaPair.GroupAreaPair pair)
    {
        // Example: with groups at indexes 0, 1 and 2, removing index 1 moves the last group to
        // index 1 while its group number stays the same.
        groupAreaPairs.remove(pair);
        for (int i = 0; i < groupAreaPairs.size(); i++)
        {
            // Section codes are not touched here; refreshCache brings them up to date.
            groupAreaPairs.get(i).setGroupIndex(i);
        }
    }

    AreaPair findAreaPair(AreaPairKind kind, int groupIndex) throws InvalidArgumentException
    {
        // groupIndex is only read for group pairs, and any kind not named here falls to the
        // details.
        switch (kind)
        {
            case report:
                return reportAreaPair;
            case page:
                return pageAreaPair;
            case group:
                return getGroupAreaPair(groupIndex);
            default:
                return detailAreaPair;
        }
    }

    private List<Section> getSections()
    {
        List<Section> sections = new ArrayList<Section>();
        reportAreaPair.collectSections(sections, true);
        pageAreaPair.collectSections(sections, true);
        // Example with groups A (outer) and B: report header, page header, A header, B header,
        // details, B footer, A footer, page footer, report footer.
        for (AreaPair pair : groupAreaPairs)
        {
            pair.collectSections(sections, true);
        }
        detailAreaPair.collectSections(sections, true);
        // Footers walk the groups backwards, so the inner group closes first.
        for (int i = groupAreaPairs.size() - 1; i >= 0; i--)
        {
            groupAreaPairs.get(i).collectSections(sections, false);
        }
        pageAreaPair.collectSections(sections, false);
        reportAreaPair.collectSections(sections, false);
        return sections;
    }

    public int getSectionCount()
    {
        // Each call builds the whole list again, so a loop by index over getSection rebuilds it at
        // every step.
        return getSections().size();
    }

    public Section getSection(int index)
    {
        return getSections().get(index);
    }

    /**
     * Brings every section's code up to date with its place: group index and index in its area.
     */
    public void refreshCache()
    {
        // Needed after groups or sections move, since moving them leaves their codes as they were.
        for (Section section : getSections())
        {
            section.sectionCode.setGroupIndex(section.getGroupIndex());
            section.sectionCode.setSectionIndex(section.area.indexOfSection(section));
        }
    }

    /**
     * Visits every report object, section by section, until the provider returns false; tells
     * whether the walk went through.
     */
    public boolean forEachReportObject(ForEachReportObjectMethodProvider provider, Object info)
    {
        for (Section section : getSections())
        {
            for (int i = 0; i < section.getReportObjectCount(); i++)
            {
                // Sections are read in print order, and the walk stops at the first object, in
                // that order, that the provider rejects.
                if (!provider.visit(section.getReportObject(i), info))
                {
                    return false;
                }
            }
        }
        // Also true when the report has no objects.
        return true;
    }

    short nextObjectId()
    {
        // A short wraps from 32767 to -32768, as Java arithmetic does.
        return ++lastObjectId;
    }

    public ReportObjectReference createReference(ReportObject object)
    {
        return new ReportObjectReference(object);
    }

    /**
     * The object, or null once it is no longer in the report.
     */
    public ReportObject resolveReference(ReportObjectReference reference)
    {
        // An object counts as gone once its container is null, as after ClearObjectCommand takes
        // it out.
        return reference.object.getContainer() == null ? null : reference.object;
    }

    public ReportPartBookmark getReportPartBookmark()
    {
        return reportPartBookmark;
    }

    /**
     * Gives the object (the report when null) a new bookmark with the entries.
     */
    public void setReportPartBookmarks(ReportObject object, Collection entries)
    {
        setReportPartBookmark(object, new ReportPartBookmark(entries));
    }

    public void setReportPartBookmark(ReportObject object, ReportPartBookmark bookmark)
    {
        // A null object stands for the report itself.
        if (object == null)
        {
            reportPartBookmark = bookmark;
        }
        else
        {
            object.setReportPartBookmark(bookmark);
        }
        // Sent in both cases, after the bookmark is set.
        notifyChanged();
    }

    /**
     * Replaces the section's attributes; keep-together is dropped where the section does not allow it.
     */
    public void setSectionAttributes(Section section, Collection attributes)
    {
        // EnumSet drops duplicates, and an element that is not an Attribute fails on addAll with
        // ClassCastException.
        Set<SectionProperties.Attribute> set = EnumSet.noneOf(SectionProperties.Attribute.class);
        set.addAll(attributes);
        if (!section.isKeepTogetherAllowed())
        {
            set.remove(SectionProperties.Attribute.KEEP_TOGETHER);
        }
        // Unlike a direct call to setSectionProperties, this path also notifies listeners.
        setSectionProperties(section, new SectionProperties(set));
        notifyChanged();
    }

    public void setSectionProperties(Section section, SectionProperties properties)
    {
        // Does not call notifyChanged; callers that need events use setSectionAttributes or notify
        // on their own.
        section.setProperties(properties);
    }

    /**
     * The live sort list of the report.
     */
    public List getSortFields()
    {
        return sortFields;
    }

    /**
     * A sort list that listens to each sort field it holds and drops one that tells it DELETED. Every
     * change of the list goes through add and remove.
     */
    private static class SortFieldList extends AbstractList implements IDependeeChangedListener
    {
        /**
         * The backing list; AbstractList builds clear, addAll and iteration on the get, size, add
         * and remove methods here.
         */
        private final List<SortField> fields = new ArrayList<SortField>();

        @Override
        public Object get(int index)
        {
            return fields.get(index);
        }

        @Override
        public int size()
        {
            return fields.size();
        }

        @Override
        public void add(int index, Object element)
        {
            // An element that is not a SortField fails here, before anything is added.
            fields.add(index, (SortField) element);
            ((SortField) element).addDependent(this);
        }

        @Override
        public Object remove(int index)
        {
            SortField removed = fields.remove(index);
            // Stops listening, so a later DELETED from the removed field does not reach this list.
            removed.removeDependent(this);
            return removed;
        }

        public void onDependeeChanged(Object source, ChangeType type, Object data)
        {
            if (type == ChangeType.DELETED)
            {
                // The remove(Object) inherited from AbstractCollection finds the element through
                // the iterator, whose remove calls remove(int), so the listener is dropped as
                // well; a source that is not in the list changes nothing.
                remove(source);
            }
        }
    }

    public FieldDefinitionCatalog getFieldDefinitions()
    {
        return catalog;
    }

    public FontManager getFontManager()
    {
        return fontManager;
    }

    public Locale getLocale()
    {
        // Always the JVM default locale at the time of the call; the store keeps no locale of its
        // own.
        return Locale.getDefault();
    }

    public FieldDefinitionCatalog getCatalog()
    {
        return catalog;
    }

    public IFieldManager getFieldManager()
    {
        return catalog;
    }

    /**
     * Returns what in this store uses one of the given definitions.
     */
    public Collection getReferences(Set definitions)
    {
        List references = new ArrayList();
        // Only margin formulas are checked, so the list is empty when none are set or none of them
        // use the definitions.
        if (marginFormulas != null && marginFormulas.usesAny(definitions))
        {
            references.add(marginFormulas);
        }
        return references;
    }

    public FormulaFieldDefinition getFormulaField(String name)
    {
        return catalog.getFormula(name);
    }

    public FormulaFieldDefinition addFormula(String name, String text, FormulaInfo.Syntax syntax,
            FormulaFieldDefinition.FormulaType formulaType) throws ReportModificationException
    {
        // Runs first, so a clashing name adds nothing to the catalog.
        checkNewName(name);
        FormulaFieldDefinition formula = new FormulaFieldDefinition(name, formulaType,
                new FormulaInfo(text, syntax, FormulaInfo.NullTreatment.DEFAULT));
        catalog.add(formula);
        return formula;
    }

    public CustomFunctionFieldDefinition getCustomFunction(String name)
    {
        return catalog.getCustomFunction(name);
    }

    public CustomFunctionFieldDefinition addCustomFunction(String name, String text, FormulaInfo.Syntax syntax)
            throws ReportModificationException
    {
        checkNewName(name);
        CustomFunctionFieldDefinition function = new CustomFunctionFieldDefinition(name,
                new FormulaInfo(text, syntax, FormulaInfo.NullTreatment.DEFAULT));
        catalog.add(function);
        return function;
    }

    /**
     * Formula and custom function names share one name space.
     */
    void checkNewName(String name) throws ReportModificationException
    {
        // Example: with a formula named Total, addCustomFunction("Total", ...) fails, and the
        // reverse fails the same way.
        if (catalog.getFormula(name) != null || catalog.getCustomFunction(name) != null)
        {
            // The clashing name goes into the message arguments.
            throw new ReportModificationException(ReportDefinitionResources.getFactory(), "FieldNameAlreadyExists",
                    new String[] {name});
        }
    }

    /**
     * Marks the document modified and tells its listeners.
     */
    public void notifyChanged()
    {
        // The flag is set before the listeners run, so each listener sees the document as
        // modified.
        document.setModifiedFlag(true);
        document.notifyAllListeners(ChangeType.CHANGED, this);
    }

    public boolean isChangeWebPageSetting()
    {
        return changeWebPageSetting;
    }

    public void setChangeWebPageSetting(boolean changeWebPageSetting)
    {
        this.changeWebPageSetting = changeWebPageSetting;
    }

    public boolean isDissociateWithPrinter()
    {
        return dissociateWithPrinter;
    }

    public void setDissociateWithPrinter(boolean dissociateWithPrinter)
    {
        this.dissociateWithPrinter = dissociateWithPrinter;
    }

    public TwipSize getWebPageSize()
    {
        return webPageSize;
    }

    public void setWebPageSize(TwipSize webPageSize)
    {
        this.webPageSize = webPageSize;
    }

    public MarginFormulas getMarginFormulas()
    {
        return marginFormulas;
    }

    public void setMarginFormulas(MarginFormulas marginFormulas)
    {
        this.marginFormulas = marginFormulas;
    }

    public void setMargins(FormulaFieldDefinition left, FormulaFieldDefinition top, FormulaFieldDefinition right,
            FormulaFieldDefinition bottom)
    {
        // Replaces all four margins at once; getReferences then checks the new formulas.
        this.marginFormulas = new MarginFormulas(left, top, right, bottom);
    }
}

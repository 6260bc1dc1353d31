/*
 * Drives report-editing commands through ReportDocument.executeCommand and checks each change,
 * then its undo and redo, on a fresh document per test. Each test puts objects into the first
 * detail section and registers database fields of table T in the catalog, so embedded fields print
 * as {T.name}. Undo and redo share one history and act latest first, so the order of calls decides
 * which change each one reverts. Bad arguments raise InvalidArgumentException, and the last test
 * also saves a group header section and loads it back.
 */
package com.jalrolor.reports.reportdefinition;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.archive.TslvInputRecordArchive;
import com.dranetor.reports.common.archive.TslvOutputRecordArchive;
import com.dranetor.reports.common.filemanagement.RandomAccessMemoryFile;
import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.FontDesc;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.PictureFormat;
import com.jalrolor.reports.common.TwipPoint;
import com.jalrolor.reports.reportdefinition.SectionProperties.Attribute;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ObjectCommandsTest
{
    private final ReportDocument doc = new ReportDocument();
    private final ReportDefinition rd = doc.getReportDefinition();
    /**
     * This is the section of the first header area in the detail pair, and every added object
     * lands here.
     */
    private final Section detail = rd.getDetailAreaPair().getHeaderArea(0).getSection();

    private <T extends ReportObject> T add(T object)
    {
        detail.addReportObject(object);
        return object;
    }

    private DatabaseFieldDefinition field(String name)
    {
        // Every field belongs to table T, which is why embedded fields print as {T.name}.
        DatabaseFieldDefinition field = new DatabaseFieldDefinition("T");
        field.setFieldName(name);
        rd.getCatalog().add(field);
        return field;
    }

    /**
     * Snapshots the section's objects in index order, so tests can check both which objects are
     * present and their order after undo.
     */
    private List<ReportObject> objects(Section section)
    {
        List<ReportObject> objects = new ArrayList<ReportObject>();
        for (int i = 0; i < section.getReportObjectCount(); i++)
        {
            objects.add(section.getReportObject(i));
        }
        return objects;
    }

    @Test
    void textObjectCommands() throws Exception
    {
        TextObject t = add(new TextObject());
        // Two paragraphs, the second ending with a space before the embedded field added next.
        t.setText("Hello\nWorld ");
        t.getTextDefinition().getParagraph(1).add(new FieldElement(field("F")));
        doc.executeCommand(SetTextCommand.create(doc, t, "Bye", false));
        assertEquals("Bye", t.getText());
        // Undo restores the field element as well as the plain text.
        doc.undo();
        assertEquals("Hello\nWorld {T.F}", t.getText());
        doc.redo();
        assertEquals("Bye", t.getText());
        // This final undo returns the text to its original form for the rest of the test.
        doc.undo();

        // Only paragraphs 0 and 1 exist, so index 2 is refused when the command is created.
        assertThrows(InvalidArgumentException.class, () -> DeleteParagraphCommand.create(doc, t, 2, false));
        doc.executeCommand(DeleteParagraphCommand.create(doc, t, 1, false));
        assertEquals("Hello", t.getText());
        doc.undo();
        assertEquals(2, t.getTextDefinition().getParagraphCount());

        // A negative maximum line count is refused.
        assertThrows(InvalidArgumentException.class,
                () -> ChangeTextObjectPropertiesCommand.create(doc, t, true, true, -1, false));
        doc.executeCommand(ChangeTextObjectPropertiesCommand.create(doc, t, true, true, 3, false));
        assertTrue(t.isSuppressIfDuplicate() && t.isSuppressEmbeddedFieldBlankLines());
        assertEquals(3, t.getMaxLineCount());
        doc.undo();
        assertFalse(t.isSuppressIfDuplicate() || t.isSuppressEmbeddedFieldBlankLines());
        assertEquals(0, t.getMaxLineCount());

        List<Object> heard = new ArrayList<Object>();
        doc.addListener((source, type, data) -> heard.add(type));
        FontDesc times = new FontDesc();
        times.faceName = "Times New Roman";
        times.size = 240;
        assertThrows(InvalidArgumentException.class,
                () -> ChangeTextSelectionFontColourCommand.create(doc, t, times, Color.red, 0, 3, 1, false));
        // Clearing the modified flag first lets isModified below show that the command itself set
        // it.
        doc.setModifiedFlag(false);
        // Formatting characters 0 to 2 of paragraph 0 splits Hello into a formatted He and an
        // unformatted llo.
        doc.executeCommand(ChangeTextSelectionFontColourCommand.create(doc, t, times, Color.red, 0, 0, 2, false));
        TextDefinition.Paragraph first = t.getTextDefinition().getParagraph(0);
        assertEquals("He", first.getElement(0).getText());
        assertEquals(Color.red, first.getElement(0).getFormat().getColour());
        assertEquals(240, first.getElement(0).getFormat().getFont().getFontSize());
        assertEquals("llo", first.getElement(1).getText());
        assertNull(first.getElement(1).getFormat());
        // One command raises exactly one objectChanged event.
        assertEquals(List.of(ChangeType.objectChanged), heard);
        assertTrue(doc.isModified());
        doc.undo();
        // Undo merges the split back into a single element.
        assertEquals(1, t.getTextDefinition().getParagraph(0).getElementCount());
        assertEquals("Hello\nWorld {T.F}", t.getText());

        DatabaseFieldDefinition a = field("A");
        SummaryFieldDefinition sum = new SummaryFieldDefinition("Sum", a);
        rd.getCatalog().add(sum);
        FieldElement element = new FieldElement(sum);
        first.add(element);
        // A plain database field is refused here, whereas a summary definition is accepted below.
        assertThrows(InvalidArgumentException.class,
                () -> ChangeEmbeddedSummaryFieldDefinitionCommand.createCommand(doc, t, element, a, true));
        doc.executeCommand(ChangeEmbeddedSummaryFieldDefinitionCommand.createCommand(doc, t, element,
                new SummaryFieldDefinition("Maximum", a), true));
        // The long name is built from the operation and the summarized field, giving Maximum of
        // T.A.
        assertEquals("Maximum of T.A", element.getFieldDefinition().getLongName());
        doc.undo();
        // Undo puts back the very same summary instance, not a copy.
        assertSame(sum, element.getFieldDefinition());
    }

    @Test
    void pictureFormatAndBookmarks() throws Exception
    {
        PictureFormat before = new PictureFormat();
        PictureFormat after = new PictureFormat();
        GraphicObject picture = add(new GraphicObject(before, false));
        // The command installs the given format instance itself, so assertSame holds.
        doc.executeCommand(SetPicturePropertiesCommand.create(doc, picture, after));
        assertSame(after, picture.getPictureFormat());
        doc.undo();
        assertSame(before, picture.getPictureFormat());
        doc.redo();
        assertSame(after, picture.getPictureFormat());

        FieldObject fieldObject = add(new FieldObject(field("A")));
        // The first call sets an object's bookmark, while the overload without an object sets the
        // report's own.
        doc.executeCommand(SetReportPartBookmarkCommand.create(doc, fieldObject, List.of("Report1#Obj")));
        doc.executeCommand(SetReportPartBookmarkCommand.create(doc, List.of("R#1")));
        assertEquals(List.of("Report1#Obj"), fieldObject.getReportPartBookmark().getEntries());
        assertEquals(List.of("R#1"), rd.getReportPartBookmark().getEntries());
        doc.executeCommand(SetReportPartBookmarkCommand.create(doc, List.of("R#2")));
        // Undo reverts the latest command first, so R#2 goes and R#1 returns.
        doc.undo();
        assertEquals(List.of("R#1"), rd.getReportPartBookmark().getEntries());
        doc.undo();
        doc.undo();
        // Both bookmarks were null before the commands, and undo brings that state back.
        assertNull(rd.getReportPartBookmark());
        assertNull(fieldObject.getReportPartBookmark());
        doc.redo();
        assertEquals(List.of("Report1#Obj"), fieldObject.getReportPartBookmark().getEntries());
    }

    @Test
    void clearObjectsAndDeleteOleObjects() throws Exception
    {
        TextObject text = add(new TextObject());
        GraphicObject picture = add(new GraphicObject(null, false));
        GraphicObject ole = add(new GraphicObject(null, true));
        // Locking the picture does not stop the clear below from removing it.
        picture.setLocked(true);
        ReportObjectList list = new ReportObjectList();
        list.add(text);
        list.add(picture);
        doc.executeCommand(ClearMultipleObjectCommand.create(doc, list));
        // Only the listed objects go, and the unlisted one stays.
        assertEquals(List.of(ole), objects(detail));
        doc.undo();
        // Undo reinserts the cleared objects at their old positions, not at the end.
        assertEquals(List.of(text, picture, ole), objects(detail));
        doc.redo();
        assertEquals(List.of(ole), objects(detail));
        doc.undo();
        assertEquals(List.of(text, picture, ole), objects(detail));

        // Given no list, the command removes only the object built with true and keeps the others.
        doc.executeCommand(DeleteOleObjectsCommand.create(doc));
        assertEquals(List.of(text, picture), objects(detail));
        doc.undo();
        assertEquals(List.of(text, picture, ole), objects(detail));
        doc.redo();
        assertEquals(List.of(text, picture), objects(detail));
    }

    @Test
    void gridChangeUndoneKeepsIdAndPosition() throws Exception
    {
        DatabaseFieldDefinition a = field("A");
        SummaryFieldDefinition sum = new SummaryFieldDefinition("Sum", a);
        rd.getCatalog().add(sum);
        add(new TextObject());
        CrossTabObject grid = add(new CrossTabObject(1, 1));
        grid.addSummary(sum);
        grid.setPosition(new TwipPoint(100, 200));
        short id = grid.getObjectId();
        // Only doApply is supplied, so undo and redo here come entirely from
        // ChangeGridObjectCommand.
        class AddSummary extends ChangeGridObjectCommand
        {
            AddSummary()
            {
                super(doc, "AddSummary", grid, false);
            }

            @Override
            protected void doApply() throws CrystalException
            {
                // The check passes for group 0 on this grid, so the change goes ahead.
                Validator.validateGroupIndex(grid, 0, true);
                grid.addSummary(new SummaryFieldDefinition("Maximum", a));
                // Moving the grid here lets the test confirm that undo also restores its old
                // position.
                grid.setPosition(new TwipPoint(0, 0));
            }
        }
        doc.executeCommand(new AddSummary());
        assertEquals(2, grid.getSummaryCount());
        doc.undo();
        assertEquals(1, grid.getSummaryCount());
        // Undo restores the original summary instance, object id and position rather than a
        // rebuilt grid.
        assertSame(sum, grid.getSummary(0));
        assertEquals(id, grid.getObjectId());
        assertEquals(new TwipPoint(100, 200), grid.getPosition());
        doc.redo();
        assertEquals(2, grid.getSummaryCount());
        doc.undo();
        // After undo only summary 0 exists, so index 1 fails with this message.
        InvalidArgumentException bad = assertThrows(InvalidArgumentException.class,
                () -> ChangeGridObjectCommand.Validator.validateSummaryIndex(grid, 1));
        assertEquals("1 is not a summary index of the grid.", bad.getMessage());
    }

    @Test
    void setSectionProperties() throws Exception
    {
        // The section starts with only SUPPRESS set.
        rd.setSectionAttributes(detail, List.of(Attribute.SUPPRESS));
        // An empty attribute list is refused.
        assertThrows(InvalidArgumentException.class, () -> SetSectionPropertiesCommand.create(doc, detail, List.of()));
        doc.executeCommand(SetSectionPropertiesCommand.create(doc, detail,
                List.of(Attribute.NEW_PAGE_BEFORE, Attribute.KEEP_TOGETHER)));
        // Only NEW_PAGE_BEFORE remains: KEEP_TOGETHER is dropped, and SUPPRESS is replaced rather
        // than kept.
        assertEquals(Set.of(Attribute.NEW_PAGE_BEFORE), detail.getProperties().getAttributes());
        doc.undo();
        assertEquals(Set.of(Attribute.SUPPRESS), detail.getProperties().getAttributes());
        doc.redo();
        assertEquals(Set.of(Attribute.NEW_PAGE_BEFORE), detail.getProperties().getAttributes());
    }

    @Test
    void deleteFieldLeavesCatalogAndSections() throws Exception
    {
        ParameterFieldDefinition region = new ParameterFieldDefinition("Region");
        rd.getCatalog().add(region);
        FieldObject shown = add(new FieldObject(region));
        rd.addGroup(field("Country"));
        rd.addGroup(field("City"));
        SortField sort = new SortField(region, SortDirection.DEFAULT);
        SortField byName = new SortField(field("Name"), SortDirection.DEFAULT);
        rd.getSortFields().addAll(List.of(sort, byName));
        // Deleting the parameter by name removes it from the catalog and removes the object
        // showing it from the section. It also clears the sort's field and drops that sort from
        // the list.
        doc.executeCommand(DeleteParameterCommand.create(doc, "Region"));
        assertNull(rd.getCatalog().findField(region.getFieldID()));
        assertEquals(List.of(), objects(detail));
        assertNull(shown.getContainer());
        assertNull(sort.getField());
        assertEquals(List.of(byName), rd.getSortFields());
        // The group delete no longer meets a sort field without its field.
        doc.executeCommand(DeleteGroupAreaPairCommand.create(doc, 0));
        assertEquals(1, rd.getGroupCount());
        doc.undo();
        assertEquals(2, rd.getGroupCount());
        // This second undo reverts the parameter delete, since undo acts latest first.
        doc.undo();
        assertSame(region, rd.getCatalog().findField(region.getFieldID()));
        assertEquals(List.of(shown), objects(detail));
        assertSame(region, sort.getField());
        // The same sort object returns at its old index 0, with its field set again.
        assertSame(sort, rd.getSortFields().get(0));
        assertEquals(2, rd.getSortFields().size());
        // Redo reapplies the parameter delete, the older of the two undone commands.
        doc.redo();
        assertNull(rd.getCatalog().findField(region.getFieldID()));
        assertEquals(List.of(), objects(detail));
        assertEquals(List.of(byName), rd.getSortFields());
    }

    @Test
    void deleteGroupAndUndo() throws Exception
    {
        DatabaseFieldDefinition city = field("City");
        // Country is group 0 and City is group 1.
        AreaPair.GroupAreaPair country = rd.addGroup(field("Country"));
        AreaPair.GroupAreaPair byCity = rd.addGroup(city);
        Section header = country.getHeaderArea(0).getSection();
        // The country group's name field is shown both in its own header and in the detail
        // section.
        header.addReportObject(new FieldObject(country.getGroupNameField()));
        FieldObject countryName = add(new FieldObject(country.getGroupNameField()));
        FieldObject cityName = add(new FieldObject(byCity.getGroupNameField()));
        SortField byCountryName = new SortField(country.getGroupNameField(), SortDirection.DEFAULT);
        SortField byCityField = new SortField(city, SortDirection.DEFAULT);
        rd.getSortFields().addAll(List.of(byCountryName, byCityField));
        // The section count before the delete, so the test can check that the delete removes two
        // sections.
        int sections = rd.getSectionCount();

        // A negative index is refused at create time, while index 2 passes creation and fails only
        // when executed.
        assertThrows(InvalidArgumentException.class, () -> DeleteGroupAreaPairCommand.create(doc, -1));
        InvalidArgumentException missing = assertThrows(InvalidArgumentException.class,
                () -> doc.executeCommand(DeleteGroupAreaPairCommand.create(doc, 2)));
        assertEquals("Group 2 does not exist.", missing.getMessage());

        doc.executeCommand(DeleteGroupAreaPairCommand.create(doc, 0));
        assertEquals(1, rd.getGroupCount());
        // Later groups shift down, so City moves from index 1 to 0.
        assertEquals(0, byCity.getGroupIndex());
        assertEquals(sections - 2, rd.getSectionCount());
        // Objects showing the deleted group's name field leave the detail section, and so does the
        // sort on that field.
        assertEquals(List.of(cityName), objects(detail));
        assertEquals(List.of(byCityField), rd.getSortFields());
        doc.undo();
        // Undo restores the original parts, not copies: the same group number, name field and
        // header section, with the section pointing back at the pair.
        AreaPair.GroupAreaPair back = rd.getGroupAreaPair(0);
        assertEquals(country.getGroupNumber(), back.getGroupNumber());
        assertSame(country.getGroupNameField(), back.getGroupNameField());
        assertSame(header, back.getHeaderArea(0).getSection());
        assertSame(back, header.getAreaPair());
        assertEquals(1, byCity.getGroupIndex());
        assertEquals(sections, rd.getSectionCount());
        assertEquals(List.of(countryName, cityName), objects(detail));
        assertEquals(1, header.getReportObjectCount());
        assertEquals(List.of(byCountryName, byCityField), rd.getSortFields());
        doc.redo();
        assertEquals(List.of(cityName), objects(detail));
        doc.undo();
        assertEquals(List.of(countryName, cityName), objects(detail));

        // A group header saves and loads with its section code and its objects.
        Section cityHeader = byCity.getHeaderArea(0).getSection();
        TextObject text = new TextObject();
        text.setText("City ");
        text.getTextDefinition().getParagraph(0).add(new FieldElement(city));
        // Formats characters 0 to 2 of paragraph 0 with properties made from the report's font
        // manager.
        text.applySelectionFontColour(new FontColourProperties(rd.getFontManager()), 0, 0, 2);
        cityHeader.addReportObject(text);
        RandomAccessMemoryFile file = new RandomAccessMemoryFile();
        // writeContent writes the section into a record that loadRecord below reads back.
        cityHeader.writeContent(new TslvOutputRecordArchive(file, 1792), rd);
        TslvInputRecordArchive in = new TslvInputRecordArchive(file.asInputStream(), 1792);
        in.loadRecord(151, 1792, 101);
        Section loaded = GroupHeaderSection.load(in, rd, cityHeader.getArea());
        assertEquals(cityHeader.getSectionCode(), loaded.getSectionCode());
        TextDefinition.Paragraph loadedText = ((TextObject) loaded.getReportObject(0)).getTextDefinition().getParagraph(0);
        assertEquals("City {T.City}", loadedText.getText());
        // The formatted run loads with size 200, and the unformatted rest loads with no format.
        assertEquals(200, loadedText.getElement(0).getFormat().getFont().getFontSize());
        assertNull(loadedText.getElement(1).getFormat());
        // The short and long names number groups from 1, so group index 1 appears as #2.
        assertEquals("GH2", loaded.getAbbreviatedName());
        assertEquals("Group Header #2: {T.City}", loaded.getDefaultDescription());
    }
}

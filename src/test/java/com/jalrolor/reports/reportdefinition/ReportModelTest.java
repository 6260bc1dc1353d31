/*
 * Checks several report-model classes on their own. A colour property resolves through a formula
 * evaluator passed in by the caller, and a special database field and the command name list are
 * checked. The document history is saved and loaded through the record archive. A sort field is
 * checked for equality, for its two save formats and for how it reacts when its field is deleted.
 * Archive round-trips write into an in-memory file and read it back with the same version number,
 * 1792, on both sides.
 */
package com.jalrolor.reports.reportdefinition;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.archive.TslvInputRecordArchive;
import com.dranetor.reports.common.archive.TslvOutputRecordArchive;
import com.dranetor.reports.common.filemanagement.RandomAccessMemoryFile;
import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.VersionInfo;
import com.jalrolor.reports.common.value.NumberValue;
import com.jalrolor.reports.common.value.ValueType;
import com.jalrolor.reports.formulas.FormulaInfo;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReportModelTest
{
    @Test
    void colourPropertyEvaluatesItsFormula() throws Exception
    {
        FormatFormulaFieldDefinition formula = new FormatFormulaFieldDefinition("Back",
                new FormulaInfo("crGreen", FormulaInfo.Syntax.CRYSTAL, FormulaInfo.NullTreatment.DEFAULT));
        ColourProperty back = new ColourProperty("Back", Color.red, formula);
        // The evaluator gets the formula and the current colour as a number: red arrives as 255,
        // so red sits in the lowest byte. The evaluator returns 65280, which is 0x00FF00 and
        // therefore green in either byte order.
        ColourProperty green = back.evaluateFor((f, dflt) -> {
            assertSame(formula, f);
            assertEquals(255, ((NumberValue) dflt).getInt());
            return NumberValue.fromDouble(65280);
        });
        assertEquals(Color.green, green.getColor());
        // evaluateFor returns a new property, and the original keeps red.
        assertEquals(Color.red, back.getColor());
        ColourProperty plain = new ColourProperty("Fore");
        // Without a formula, evaluateFor returns the same object without calling the evaluator, so
        // a null evaluator is accepted; the default colour is black.
        assertSame(plain, plain.evaluateFor(null));
        assertEquals(Color.black, plain.getColor());
    }

    @Test
    void commandDirectoryAndSpecialField()
    {
        SpecialDatabaseFieldDefinition recordNumber = SpecialDatabaseFieldDefinition.physicalRecordNumber;
        assertEquals("PhysicalRecordN", recordNumber.getText(true));
        assertSame(ValueType.INTEGER, recordNumber.getValueType());
        assertEquals(4, recordNumber.getFieldLength());
        assertTrue(CommandDirectory.getCommands().containsAll(java.util.List.of("SetTextCommand",
                "ChangeCustomFunctionTextCommand", "SetWebPagePropertiesCommand")));
    }

    @Test
    void docHistorySavesAndLoadsTheVersionHistory() throws Exception
    {
        DocHistory history = new DocHistory();
        // Only the first add is checked to return true; adding a second VersionInfo still leaves a
        // single group.
        assertTrue(history.addCurrentVersion(new VersionInfo()));
        history.addCurrentVersion(new VersionInfo());
        assertEquals(1, history.getGroups().size());
        assertEquals("JRC-CR12-Gemini", history.getPrintEngine());
        // The group list is read-only to callers.
        assertThrows(UnsupportedOperationException.class, () -> history.getGroups().add(null));
        RandomAccessMemoryFile file = new RandomAccessMemoryFile();
        history.save(new TslvOutputRecordArchive(file, 1792));
        TslvInputRecordArchive in = new TslvInputRecordArchive(file.asInputStream(), 1792);
        // A record must be loaded into the reader before load can read from it.
        in.loadRecord(379);
        DocHistory loaded = new DocHistory();
        loaded.load(in);
        DocHistoryGroup saved = (DocHistoryGroup) history.getGroups().get(0);
        DocHistoryGroup group = (DocHistoryGroup) loaded.getGroups().get(0);
        for (String item : List.of("Saved Date", "Build Version", "Print Engine", "OS", "Architecture"))
        {
            // Every listed item must round-trip with the same value.
            assertEquals(saved.getItem(item).getValue(), group.getItem(item).getValue());
        }
        assertEquals("12.2.216.2042", group.getItem("Build Version").getValue());
    }

    @Test
    void sortFieldFollowsItsFieldAndSaves() throws Exception
    {
        ReportDocument doc = new ReportDocument();
        ReportDefinition rd = doc.getReportDefinition();
        ParameterFieldDefinition region = new ParameterFieldDefinition("Region");
        rd.getCatalog().add(region);
        SortField sort = new SortField(region, SortDirection.DESCENDING);
        // The copy constructor yields an equal object with an equal hash code.
        assertEquals(sort, new SortField(sort));
        assertEquals(sort.hashCode(), new SortField(sort).hashCode());
        RandomAccessMemoryFile file = new RandomAccessMemoryFile();
        TslvOutputRecordArchive out = new TslvOutputRecordArchive(file, 1792);
        // save writes its own record, while saveLegacy needs a record started and ended around it.
        // The reader mirrors this by loading record 1 before calling loadLegacy.
        sort.save(out, rd);
        out.startRecord(1, 1792, 0);
        sort.saveLegacy(out, rd);
        out.endRecord();
        TslvInputRecordArchive in = new TslvInputRecordArchive(file.asInputStream(), 1792);
        assertEquals(sort, SortField.load(in, rd));
        in.loadRecord(1);
        assertEquals(sort, SortField.loadLegacy(in, rd));
        List<ChangeType> heard = new ArrayList<ChangeType>();
        sort.addDependent((source, type, data) -> heard.add(type));
        // Deleting the parameter clears the sort's field and sends the sort a single DELETED
        // notice.
        doc.executeCommand(DeleteParameterCommand.create(doc, "Region"));
        assertNull(sort.getField());
        assertEquals(List.of(ChangeType.DELETED), heard);
    }
}

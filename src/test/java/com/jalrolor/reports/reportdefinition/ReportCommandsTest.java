/*
 * Exercises the report-definition commands against a fresh document for each test. Each test
 * builds formulas, custom functions or parameters in the document's definition, runs a command
 * through executeCommand (or doCommand directly), checks the new state, then undoes it and checks
 * that the old state returns. The factory methods must validate before any command exists: a
 * missing name, an invalid name or a field still referenced makes them throw.
 */
package com.jalrolor.reports.reportdefinition;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.DocumentSummaryInfo;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.TwipSize;
import com.jalrolor.reports.formulas.FormulaInfo.NullTreatment;
import com.jalrolor.reports.formulas.FormulaInfo.Syntax;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReportCommandsTest
{
    /**
     * JUnit 5 creates a new test instance per test method by default, so every test starts with an
     * empty document and its own definition.
     */
    private final ReportDocument doc = new ReportDocument();
    private final ReportDefinition rd = doc.getReportDefinition();

    /**
     * Adds a Crystal-syntax formula of the plain formula type and returns the definition object
     * that later commands act on.
     */
    private FormulaFieldDefinition formula(String name, String text) throws Exception
    {
        return rd.addFormula(name, text, Syntax.CRYSTAL, FormulaFieldDefinition.FormulaType.FORMULA);
    }

    @Test
    void changeFormulaAndCustomFunctionText() throws Exception
    {
        FormulaFieldDefinition total = formula("Total", "{A}+1");
        CustomFunctionFieldDefinition twice = rd.addCustomFunction("Twice", "x*2", Syntax.CRYSTAL);
        // One command changes text, syntax and null treatment together; all three are checked
        // after execution and restored by a single undo.
        doc.executeCommand(ChangeFormulaTextCommand.createFormulaCommand(doc, total, "{A}+2", Syntax.BASIC,
                NullTreatment.EXCEPTION_FOR_NULLS));
        Command fn = ChangeFormulaTextCommand.createCustomFunctionCommand(doc, twice, "x*3", Syntax.BASIC);
        assertEquals("ChangeCustomFunctionTextCommand", fn.getCommandName());
        doc.executeCommand(fn);
        assertEquals("{A}+2", total.getText());
        assertEquals(Syntax.BASIC, total.getSyntax());
        assertEquals(NullTreatment.EXCEPTION_FOR_NULLS, total.getNullTreatment());
        assertEquals("x*3", twice.getText());
        // Undo is last-in first-out: the first call reverts the custom function, the second
        // reverts the formula.
        doc.undo();
        doc.undo();
        assertEquals("{A}+1", total.getText());
        assertEquals(Syntax.CRYSTAL, total.getSyntax());
        assertEquals("x*2", twice.getText());
        // A null new text is rejected by the factory itself, so no command is created or run.
        assertThrows(InvalidArgumentException.class,
                () -> ChangeFormulaTextCommand.createFormulaCommand(doc, total, null, Syntax.BASIC, NullTreatment.DEFAULT));
    }

    @Test
    void renameFormula() throws Exception
    {
        FormulaFieldDefinition total = formula("Total", "1");
        // Renaming changes the same definition object in place; a lookup under the old name then
        // finds nothing.
        doc.executeCommand(ChangeFormulaNameCommand.createCommand(doc, "Total", "Sum"));
        assertEquals("Sum", total.getName());
        assertNull(rd.getFormulaField("Total"));
        // A name containing a brace is refused, and so is renaming a formula that does not exist;
        // both throw ReportModificationException rather than InvalidArgumentException.
        assertThrows(ReportModificationException.class, () -> ChangeFormulaNameCommand.createCommand(doc, "Sum", "Bad{"));
        assertThrows(ReportModificationException.class, () -> ChangeFormulaNameCommand.createCommand(doc, "Nope", "X"));
        doc.undo();
        assertEquals("Total", total.getName());
    }

    @Test
    void deleteFormulaAndCustomFunction() throws Exception
    {
        formula("Total", "1");
        // Grand refers to Total through {@Total}, which counts as a use of Total and blocks its
        // deletion below.
        formula("Grand", "{@Total} * 2");
        rd.addCustomFunction("Twice", "x*2", Syntax.CRYSTAL);
        InvalidArgumentException missing = assertThrows(InvalidArgumentException.class,
                () -> DeleteFormulaCommand.create(doc, "Nope"));
        assertEquals("The formula Nope does not exist.", missing.getMessage());
        InvalidArgumentException used = assertThrows(InvalidArgumentException.class,
                () -> DeleteFormulaCommand.create(doc, "Total"));
        assertEquals("The field {@Total} is in use and cannot be deleted.", used.getMessage());
        Command delete = DeleteFormulaCommand.create(doc, "Grand");
        doc.executeCommand(delete);
        doc.executeCommand(DeleteCustomFunctionCommand.create(doc, "Twice"));
        assertNull(rd.getFormulaField("Grand"));
        assertNull(rd.getCustomFunction("Twice"));
        doc.undo();
        doc.undo();
        assertEquals("{@Total} * 2", rd.getFormulaField("Grand").getText());
        assertEquals("x*2", rd.getCustomFunction("Twice").getText());
        // The document's two undos have already reverted this command, so undoing it a second time
        // directly is refused.
        assertThrows(ReportModificationException.class, delete::undoCommand);
        // One copy came back: a redo deletes it for good.
        doc.redo();
        assertNull(rd.getFormulaField("Grand"));
    }

    @Test
    void deleteParameter() throws Exception
    {
        ParameterFieldDefinition region = new ParameterFieldDefinition("Region");
        ParameterFieldDefinition year = new ParameterFieldDefinition("Year");
        // Year is marked in use and cannot be deleted, while Region is not in use and can be.
        year.setInUse(true);
        rd.getCatalog().add(region);
        rd.getCatalog().add(year);
        List<ChangeType> heard = new ArrayList<ChangeType>();
        // The listener records only the change type, so the list shows the order of notifications.
        doc.addListener((source, type, data) -> heard.add(type));
        assertThrows(InvalidArgumentException.class, () -> DeleteParameterCommand.create(doc, "Year"));
        assertThrows(InvalidArgumentException.class, () -> DeleteParameterCommand.create(doc, "Nope"));
        Command delete = DeleteParameterCommand.create(doc, "Region");
        // doCommand is called directly, not through executeCommand, yet the removal notice and the
        // modified flag are still expected.
        delete.doCommand();
        assertNull(rd.getCatalog().findField(ParameterFieldID.fromName("Region")));
        assertEquals(List.of(ChangeType.PARAMETER_FIELD_REMOVED), heard);
        assertTrue(doc.isModified());
        delete.undoCommand();
        // Undo puts back the very same object, not a copy, and fires PARAMETER_FIELD_ADDED as the
        // second notification.
        assertSame(region, rd.getCatalog().findField(ParameterFieldID.fromName("Region")));
        assertEquals(ChangeType.PARAMETER_FIELD_ADDED, heard.get(1));
    }

    @Test
    void setSummaryInfo() throws Exception
    {
        // The title and word count are set beforehand so that undo has non-default values to
        // restore.
        doc.setTitle("Old");
        doc.getSummaryInfo().setWordCount(2);
        DocumentSummaryInfo info = new DocumentSummaryInfo();
        info.setTitle("T1");
        info.setAuthor("me");
        info.setWordCount(5);
        doc.executeCommand(SetSummaryInfoCommand.create(doc, info));
        assertEquals("T1", doc.getTitle());
        assertEquals("me", doc.getAuthor());
        // A field left unset in the new info reads as an empty string after the command but as
        // null before it, and the creation date is only set afterwards; undo brings back the nulls
        // as well as the old title and count.
        assertEquals("", doc.getComments());
        assertEquals(5, doc.getSummaryInfo().getWordCount());
        assertNotNull(doc.getCreateDate());
        doc.undo();
        assertEquals("Old", doc.getTitle());
        assertNull(doc.getAuthor());
        assertNull(doc.getComments());
        assertNull(doc.getCreateDate());
        assertEquals(2, doc.getSummaryInfo().getWordCount());
    }

    @Test
    void setWebPagination() throws Exception
    {
        FormulaFieldDefinition l = formula("L", "1"), t = formula("T", "2"), r = formula("R", "3"), b = formula("B", "4");
        // Both flags are true and the page is 12240 by 15840 twips, which is 8.5 by 11 inches at
        // 1440 twips per inch; the margin formulas are passed in left, top, right, bottom order.
        doc.executeCommand(SetWebPaginationSettingCommand.create(doc, true, true, new TwipSize(12240, 15840), l, t, r, b));
        assertTrue(rd.isChangeWebPageSetting());
        assertTrue(rd.isDissociateWithPrinter());
        assertEquals(new TwipSize(12240, 15840), rd.getWebPageSize());
        MarginFormulas margins = rd.getMarginFormulas();
        assertArrayEquals(new Object[] {l, t, r, b},
                new Object[] {margins.getLeft(), margins.getTop(), margins.getRight(), margins.getBottom()});
        // A margin formula is in use.
        assertThrows(InvalidArgumentException.class, () -> DeleteFormulaCommand.create(doc, "L"));
        // A single undo reverts every setting at once: both flags become false, and page size and
        // margin formulas become null.
        doc.undo();
        assertFalse(rd.isChangeWebPageSetting() || rd.isDissociateWithPrinter());
        assertNull(rd.getWebPageSize());
        assertNull(rd.getMarginFormulas());
    }
}

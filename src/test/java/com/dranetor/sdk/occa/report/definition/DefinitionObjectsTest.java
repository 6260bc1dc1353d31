/*
 * Checks report definition objects through XML save and load, cloning, copy constructors and
 * content comparison. It also checks the controller hook that lets a document's owner approve each
 * edit. Sections, date formats, cross-tab grid-line sets, summaries and report part IDs are
 * compared with hasContent after each step. A recording Controller is attached to a section and to
 * a cross-tab, and every setter goes to it as a property and value before the change is kept. A
 * refusal leaves the object unchanged and surfaces as ReportSDKRuntimeException, while a disabled
 * controller lets edits through without being asked.
 */
package com.dranetor.sdk.occa.report.definition;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.report.lib.ICrossTabObjectController;
import com.dranetor.sdk.occa.report.lib.IEROMControllerInterface;
import com.dranetor.sdk.occa.report.lib.IReportSectionController;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKRuntimeException;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLObjectSerializer;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class DefinitionObjectsTest {

    /**
     * Saves the object as XML into memory and loads it back with a fresh serializer.
     */
    static Object roundTrip(IXMLSerializable obj) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new XMLObjectSerializer().save(obj, out);
        return new XMLObjectSerializer().load(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * A group header with a suppress flag and a keep-together formula, so the round trip covers
     * nested format and formula data.
     */
    private static Section section() {
        Section s = new Section();
        s.setName("GroupHeaderSection1");
        s.setKind(AreaSectionKind.groupHeader);
        s.setSectionCode(3000);
        s.setWidth(11520);
        s.getFormat().setEnableSuppress(true);
        s.getFormat().getConditionFormulas().setFormula(SectionAreaFormatConditionFormulaType.enableKeepTogether,
                new ConditionFormula("{Orders.Amount} > 10"));
        return s;
    }

    private static DateFieldFormat dateFormat() {
        DateFieldFormat f = new DateFieldFormat(Locale.US);
        f.setDateOrder(DateOrder.yearMonthDay);
        f.setDateFirstSeparator("-");
        // A null separator checks that an absent value survives saving and loading.
        f.setDayOfWeekSeparator(null);
        f.getConditionFormulas().setFormula(DateFieldFormatConditionFormulaType.eraType, new ConditionFormula("crNoEra"));
        return f;
    }

    @Test
    void savesAndLoadsBack() throws Exception {
        Section s = section();
        Section s2 = (Section) roundTrip(s);
        // hasContent is checked both ways, to catch a value that is present on only one side.
        assertTrue(s.hasContent(s2) && s2.hasContent(s));
        assertSame(AreaSectionKind.groupHeader, s2.getKind());
        assertEquals("{Orders.Amount} > 10", s2.getFormat().getConditionFormulas()
                .getFormula(SectionAreaFormatConditionFormulaType.enableKeepTogether).getText());

        DateFieldFormat f = dateFormat();
        DateFieldFormat g = (DateFieldFormat) roundTrip(f);
        assertTrue(f.hasContent(g));
        assertNull(g.getDayOfWeekSeparator());
        assertEquals("crNoEra", g.getConditionFormulas().getFormula(DateFieldFormatConditionFormulaType.eraType).getText());

        CrossTabGridLineFormattingInfo info = new CrossTabGridLineFormattingInfo();
        info.getGridLineOptionsByType(CrossTabGridLineType.rowLabelTopBorder).setWidth(7);
        info.getGridLineOptionsByType(CrossTabGridLineType.cellLeftBorder).setColor(new Color(10, 20, 30));
        info.getGridLineOptionsByType(CrossTabGridLineType.columnTotalLines).setLineStyle(LineStyle.dashLine);
        CrossTabGridLineFormattingInfo info2 = (CrossTabGridLineFormattingInfo) roundTrip(info);
        // The loaded set holds 20 grid lines, and rowLabelTopBorder is the one at index 2.
        assertEquals(20, info2.getGridLineOptionsList().size());
        assertEquals(7, info2.getGridLineOptionsList().get(2).getWidth());
        assertTrue(info.hasContent(info2));

        CrossTabSummary sum = new CrossTabSummary();
        sum.setPercentageFrom(SummarizedFieldDirection.vertical);
        assertTrue(sum.hasContent(roundTrip(sum)));

        ReportPartID p = new ReportPartID();
        p.setName("Chart1");
        p.setDataContext("/Group1");
        assertTrue(p.hasContent(roundTrip(p)));
    }

    @Test
    void clonesCopiesAndCompares() {
        Section s = section();
        // clone(true) copies the format, while clone(false) shares it with the source.
        Section deep = (Section) s.clone(true);
        assertTrue(s.hasContent(deep));
        assertNotSame(s.getFormat(), deep.getFormat());
        assertSame(s.getFormat(), ((Section) s.clone(false)).getFormat());
        deep.setName("GROUPHEADERSECTION1");
        // Names compare without regard to case, so this still matches. A different height does not
        // match, and neither does null.
        assertTrue(s.hasContent(deep));
        deep.setHeight(1);
        assertFalse(s.hasContent(deep) || s.hasContent(null));

        DateFieldFormat f = dateFormat();
        assertSame(f.getConditionFormulas(), ((DateFieldFormat) f.clone(false)).getConditionFormulas());
        // The copy constructor makes its own formula set with the same content.
        DateFieldFormat fd = new DateFieldFormat(f);
        assertTrue(f.hasContent(fd));
        assertNotSame(f.getConditionFormulas(), fd.getConditionFormulas());

        // The copy constructor and clone copy from the source, which keeps its entries.
        CrossTabGridLineFormattingInfo info = new CrossTabGridLineFormattingInfo();
        // Index 5 is edited through the list, to show that the source keeps the value after being
        // copied.
        info.getGridLineOptionsList().get(5).setWidth(99);
        CrossTabGridLineFormattingInfo copy = new CrossTabGridLineFormattingInfo(info);
        CrossTabGridLineFormattingInfo clone = (CrossTabGridLineFormattingInfo) info.clone(true);
        assertEquals(99, info.getGridLineOptionsList().get(5).getWidth());
        assertTrue(info.hasContent(copy) && info.hasContent(clone) && copy.getGridLineOptionsList().size() == 20);
        clone.getGridLineOptionsList().get(0).setIsDraw(false);
        // Turning off drawing for one grid line in the clone breaks the match, so the clone's
        // entries are separate from the source's.
        assertFalse(info.hasContent(clone));
        // Colours compare by value.
        assertTrue(new CrossTabGridLineOptions(LineStyle.dotLine, new Color(1, 2, 3), 4, true)
                .hasContent(new CrossTabGridLineOptions(LineStyle.dotLine, new Color(1, 2, 3), 4, true)));

        CrossTabSummary sum = new CrossTabSummary();
        sum.setPercentageFrom(SummarizedFieldDirection.vertical);
        assertTrue(sum.hasContent(sum.clone(true)));
        ReportPartID p = new ReportPartID();
        p.setName("Chart1");
        // The cast selects the copy constructor that takes the interface.
        assertTrue(p.hasContent(new ReportPartID((IReportPartID) p)));
        assertFalse(p.hasContent(new ReportPartID()));
    }

    /** The document controller a document's owner attaches: records each call, applies it or refuses. */
    static class Controller implements IEROMControllerInterface {
        /**
         * calls records "property=value" strings from sections and summary indexes from
         * cross-tabs. refuse makes every call fail, disabled counts unmatched disable calls, and
         * lastSection is the last section reported.
         */
        final List<Object> calls = new ArrayList<Object>();
        boolean refuse;
        int disabled;
        Object lastSection;

        public IReportSectionController getReportSectionController() {
            // Records the edit and refuses if told to. For a new format, it copies the format into
            // the section's own format with the controller disabled, so the copy's setters are
            // applied without coming back here.
            return (section, property, value) -> {
                calls.add(property + "=" + value);
                lastSection = section;
                check();
                if (value instanceof SectionFormat) {
                    disable();
                    ((SectionFormat) value).copyTo(((Section) section).getFormat(), false);
                    enable();
                }
            };
        }

        public ICrossTabObjectController getCrossTabObjectController() {
            // Records the summary's index and refuses if told to, then copies the new summary over
            // the one at that index with the controller disabled.
            return (crossTab, newSummary, index) -> {
                calls.add(index);
                check();
                disable();
                ((CrossTabSummary) newSummary).copyTo(
                        ((CrossTabObject) crossTab).getCrossTabDefinition().getSummaryFields().get(index), false);
                enable();
            };
        }

        private void check() throws ReportSDKException {
            if (refuse) {
                // A refusal throws the checked exception; the setters surface it as
                // ReportSDKRuntimeException.
                throw new ReportSDKException(-2147467259, "refused");
            }
        }

        public Locale getLocale() {
            return Locale.ENGLISH;
        }

        public boolean isEnabled() {
            // Enabled only when every disable has been matched by an enable.
            return disabled == 0;
        }

        public void enable() {
            disabled--;
        }

        public void disable() {
            disabled++;
        }
    }

    @Test
    void editsGoToTheControllerFirst() {
        Controller ctrl = new Controller();
        Section s = new Section();
        // From here on, every section setter goes to ctrl first.
        s.getControllableMixin().setControllerInterface(ctrl);
        SectionFormat format = new SectionFormat();
        s.setHeight(720);
        s.setName("Details");
        s.setFormat(format);
        // Each setter reports its property and value before the change is kept.
        assertEquals(Arrays.asList("height=720", "name=Details", "format=" + format), ctrl.calls);
        assertEquals(720, s.getHeight());
        assertSame(format, s.getFormat());
        // A format edit goes to the section controller as the section's new format, and is kept.
        format.setEnableSuppress(true);
        assertSame(s, ctrl.lastSection);
        assertTrue(ctrl.calls.size() == 4 && ctrl.calls.get(3).toString().startsWith("format="));
        assertTrue(format.getEnableSuppress());

        ctrl.refuse = true;
        // A refused edit throws and leaves the old value in place.
        assertThrows(ReportSDKRuntimeException.class, () -> format.setEnableSuppress(false));
        assertTrue(format.getEnableSuppress());
        assertThrows(ReportSDKRuntimeException.class, () -> s.setHeight(1));
        assertThrows(ReportSDKRuntimeException.class, () -> s.setName("x"));
        assertThrows(ReportSDKRuntimeException.class, () -> s.setFormat(null));
        assertEquals(720, s.getHeight());
        assertEquals("Details", s.getName());
        assertSame(format, s.getFormat());
        // With the controller disabled, the edit goes through without asking, even though refuse
        // is still set.
        ctrl.disable();
        s.setHeight(2);
        assertEquals(2, s.getHeight());
        ctrl.enable();

        // A summary's edit goes to the cross-tab controller with its index among the summaries.
        ctrl.refuse = false;
        ctrl.calls.clear();
        CrossTabObject crossTab = new CrossTabObject();
        CrossTabSummaries summaries = crossTab.getCrossTabDefinition().getSummaryFields();
        // This summary is added before the controller is attached, and the next one after.
        summaries.add(new CrossTabSummary());
        crossTab.getControllableMixin().setControllerInterface(ctrl);
        CrossTabSummary second = new CrossTabSummary();
        summaries.add(second);
        second.setPercentageFrom(SummarizedFieldDirection.vertical);
        // The edit of the second summary reports its index, 1.
        assertEquals(Arrays.asList(1), ctrl.calls);
        assertSame(second, summaries.get(1));
        assertSame(SummarizedFieldDirection.vertical, second.getPercentageFrom());
        ctrl.refuse = true;
        assertThrows(ReportSDKRuntimeException.class, () -> second.setPercentageFrom(SummarizedFieldDirection.horizontal));
        assertSame(SummarizedFieldDirection.vertical, second.getPercentageFrom());
    }

    @Test
    void dateFormatDefaultsAndFormulaSets() {
        DateFieldFormat f = new DateFieldFormat();
        // A format made without a locale has these defaults and no separators; one made for
        // Locale.US uses slashes and an empty prefix.
        assertSame(YearFormat.shortYear, f.getYearFormat());
        assertSame(DateOrder.monthDayYear, f.getDateOrder());
        assertSame(DayOfWeekEnclosure.none, f.getDayOfWeekEnclosure());
        assertSame(DateCalendarType.gregorianCalendar, f.getCalendarType());
        assertNull(f.getDateFirstSeparator());
        DateFieldFormat us = new DateFieldFormat(Locale.US);
        assertEquals("/", us.getDateFirstSeparator());
        assertEquals("/", us.getDateSecondSeparator());
        assertEquals("", us.getDatePrefixSeparator());
        // A null year format is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> us.setYearFormat(null));
        assertEquals(0, f.getConditionFormulas().getFormulaCount());

        ConditionFormula year = new ConditionFormula("crLongYear");
        DateFieldFormatConditionFormulas dates = f.getConditionFormulas();
        dates.setFormula(DateFieldFormatConditionFormulaType.yearFormat, year);
        assertSame(year, dates.getFormula(DateFieldFormatConditionFormulaType.yearFormat));
        assertNull(dates.getFormula(DateFieldFormatConditionFormulaType.dayFormat));
        // Removing the only formula leaves the count at 0, and an unset type reads as null.
        dates.remove(DateFieldFormatConditionFormulaType.yearFormat);
        assertEquals(0, dates.getFormulaCount());

        SectionAreaFormatConditionFormulas areas = new SectionAreaFormatConditionFormulas();
        areas.setFormula(SectionAreaFormatConditionFormulaType.enableSuppress, year);
        SectionAreaFormatConditionFormulas copy = new SectionAreaFormatConditionFormulas(areas);
        assertTrue(copy.hasContent(areas));
        // The copy holds its own formula object with the same content.
        assertNotSame(year, copy.getFormula(SectionAreaFormatConditionFormulaType.enableSuppress));
        areas.remove(SectionAreaFormatConditionFormulaType.enableSuppress);
        assertNull(areas.getFormula(SectionAreaFormatConditionFormulaType.enableSuppress));
    }
}

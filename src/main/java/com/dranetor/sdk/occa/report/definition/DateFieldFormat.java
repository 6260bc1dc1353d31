/*
 * Holds the settings of a date display format as fields: enumerated choices for year, month, day,
 * date order, day of week, era, calendar and system default, plus five separator strings and an
 * optional condition formula set. Values enter through the setters, through copyTo from another
 * IDateFieldFormat, or from XML by readElement and createMember, and they leave through save and
 * saveContents in a fixed element order. Every setter writes its field only inside an IChange
 * handed to the shared ControllableMixin, and every setter for an enumerated value rejects null
 * first. The formula set is created on demand by getConditionFormulas, while peekConditionFormulas
 * and hasContent read it without creating it.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IChange;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.IXMLSerializationOptions;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;

public class DateFieldFormat implements IClone, IControllable, IDateFieldFormat, IXMLSerializable, IXMLSerializationOptions
{
    /**
     * Shared by every setter and by getConditionFormulas, and created in each constructor with
     * this object passed in.
     */
    protected final ControllableMixin controllableMixin;
    private YearFormat yearFormat;
    private MonthFormat monthFormat;
    private DayFormat dayFormat;
    private DateSystemDefaultType systemDefaultType;
    private DateOrder dateOrder;
    private DayOfWeekType dayOfWeekType;
    /**
     * Separator strings may be null: the no-arg constructor leaves all five null, while the Locale
     * constructor sets the first two to "/" and the other three to empty strings.
     */
    private String dayOfWeekSeparator;
    private DayOfWeekPosition dayOfWeekPosition;
    private String dateFirstSeparator;
    private String dateSecondSeparator;
    private DateEraType eraType;
    private DateCalendarType calendarType;
    private String datePrefixSeparator;
    private String dateSuffixSeparator;
    /**
     * Null until getConditionFormulas creates one, a setter or copyTo assigns one, or createMember
     * builds one while reading XML; saveContents writes it only when it holds at least one
     * formula.
     */
    private DateFieldFormatConditionFormulas conditionFormulas;
    private DayOfWeekEnclosure dayOfWeekEnclosure;
    
    /**
     * Sets the same defaults as the no-arg constructor, then asks the source to copy itself into
     * this object deeply; for a DateFieldFormat source, that copy runs through this object's
     * setters, so every value passes their null checks and makeChange. A null source throws
     * NullPointerException at the copyTo call.
     */
    public DateFieldFormat(IDateFieldFormat format) {
        super();
        this.controllableMixin = new ControllableMixin(this);
        this.yearFormat = YearFormat.shortYear;
        this.monthFormat = MonthFormat.leadingZeroNumericMonth;
        this.dayFormat = DayFormat.leadingZeroNumericDay;
        this.systemDefaultType = DateSystemDefaultType.useShortDate;
        this.dateOrder = DateOrder.monthDayYear;
        this.dayOfWeekType = DayOfWeekType.noType;
        this.dayOfWeekSeparator = null;
        this.dayOfWeekPosition = DayOfWeekPosition.leadingPosition;
        this.dateFirstSeparator = null;
        this.dateSecondSeparator = null;
        this.eraType = DateEraType.noEra;
        this.calendarType = DateCalendarType.gregorianCalendar;
        this.datePrefixSeparator = null;
        this.dateSuffixSeparator = null;
        this.conditionFormulas = null;
        this.dayOfWeekEnclosure = DayOfWeekEnclosure.none;
        // The defaults must already be assigned here, because any value that the source's copyTo
        // does not set keeps the default from the lines above.
        format.copyTo(this, true);
    }
    
    /**
     * Defaults are short year, leading-zero numeric month and day, short system date,
     * month-day-year order, no day of week in leading position with no enclosure, no era,
     * Gregorian calendar, null separators and no formula set.
     */
    public DateFieldFormat() {
        super();
        this.controllableMixin = new ControllableMixin(this);
        this.yearFormat = YearFormat.shortYear;
        this.monthFormat = MonthFormat.leadingZeroNumericMonth;
        this.dayFormat = DayFormat.leadingZeroNumericDay;
        this.systemDefaultType = DateSystemDefaultType.useShortDate;
        this.dateOrder = DateOrder.monthDayYear;
        this.dayOfWeekType = DayOfWeekType.noType;
        this.dayOfWeekSeparator = null;
        this.dayOfWeekPosition = DayOfWeekPosition.leadingPosition;
        this.dateFirstSeparator = null;
        this.dateSecondSeparator = null;
        this.eraType = DateEraType.noEra;
        this.calendarType = DateCalendarType.gregorianCalendar;
        this.datePrefixSeparator = null;
        this.dateSuffixSeparator = null;
        this.conditionFormulas = null;
        this.dayOfWeekEnclosure = DayOfWeekEnclosure.none;
    }
    
    public DateFieldFormat(final Locale locale) {
        super();
        this.controllableMixin = new ControllableMixin(this);
        this.yearFormat = YearFormat.shortYear;
        this.monthFormat = MonthFormat.leadingZeroNumericMonth;
        this.dayFormat = DayFormat.leadingZeroNumericDay;
        this.systemDefaultType = DateSystemDefaultType.useShortDate;
        this.dateOrder = DateOrder.monthDayYear;
        this.dayOfWeekType = DayOfWeekType.noType;
        this.dayOfWeekSeparator = null;
        this.dayOfWeekPosition = DayOfWeekPosition.leadingPosition;
        this.dateFirstSeparator = null;
        this.dateSecondSeparator = null;
        this.eraType = DateEraType.noEra;
        this.calendarType = DateCalendarType.gregorianCalendar;
        this.datePrefixSeparator = null;
        this.dateSuffixSeparator = null;
        this.conditionFormulas = null;
        this.dayOfWeekEnclosure = DayOfWeekEnclosure.none;
        // These assignments overwrite the null separators set just above; the separators are the
        // only settings in which this constructor differs from the no-arg one.
        this.dateFirstSeparator = "/";
        this.dateSecondSeparator = "/";
        this.dayOfWeekSeparator = "";
        this.datePrefixSeparator = "";
        this.dateSuffixSeparator = "";
    }
    
    /**
     * The clone starts from no-arg defaults, and copyTo then overwrites every field. With deep false
     * the clone shares this object's condition formula set instead of copying it.
     */
    public Object clone(final boolean deep) {
        final DateFieldFormat dateFieldFormat = new DateFieldFormat();
        this.copyTo(dateFieldFormat, deep);
        return dateFieldFormat;
    }
    
    /**
     * Pushes every setting into the target through its setters, so the target's own null checks
     * and change handling apply to each value; the target may be any IDateFieldFormat. A null
     * target throws NullPointerException and any other type throws ClassCastException, both before
     * anything is written. If a setter throws partway, the values set before it stay on the
     * target.
     */
    public void copyTo(final Object o, final boolean deep) {
        if (o == null) {
            throw new NullPointerException();
        }
        if (!(o instanceof IDateFieldFormat)) {
            throw new ClassCastException();
        }
        final IDateFieldFormat dateFieldFormat = (IDateFieldFormat)o;
        dateFieldFormat.setDayOfWeekSeparator(this.dayOfWeekSeparator);
        dateFieldFormat.setDateFirstSeparator(this.dateFirstSeparator);
        dateFieldFormat.setDateSecondSeparator(this.dateSecondSeparator);
        dateFieldFormat.setDatePrefixSeparator(this.datePrefixSeparator);
        dateFieldFormat.setDateSuffixSeparator(this.dateSuffixSeparator);
        dateFieldFormat.setYearFormat(this.yearFormat);
        dateFieldFormat.setMonthFormat(this.monthFormat);
        dateFieldFormat.setDayFormat(this.dayFormat);
        dateFieldFormat.setSystemDefaultType(this.systemDefaultType);
        dateFieldFormat.setDateOrder(this.dateOrder);
        dateFieldFormat.setDayOfWeekType(this.dayOfWeekType);
        dateFieldFormat.setDayOfWeekPosition(this.dayOfWeekPosition);
        dateFieldFormat.setDayOfWeekEnclosure(this.dayOfWeekEnclosure);
        dateFieldFormat.setEraType(this.eraType);
        dateFieldFormat.setCalendarType(this.calendarType);
        // A deep copy with a formula set reuses the target's set when CloneUtil.canCopyTo allows
        // it and otherwise installs a deep clone; for a DateFieldFormat target,
        // getConditionFormulas creates an empty set if it has none, so there is always a set to
        // test. A shallow copy, or a source with no set, hands over the same reference or null, so
        // after a shallow copy both objects share one set.
        if (this.conditionFormulas != null && deep) {
            if (CloneUtil.canCopyTo(this.conditionFormulas, dateFieldFormat.getConditionFormulas())) {
                this.conditionFormulas.copyTo(dateFieldFormat.getConditionFormulas(), deep);
            }
            else {
                dateFieldFormat.setConditionFormulas((DateFieldFormatConditionFormulas)this.conditionFormulas.clone(deep));
            }
        }
        else {
            dateFieldFormat.setConditionFormulas(this.conditionFormulas);
        }
    }
    
    /**
     * Handles child elements that hold objects: only ConditionFormulas is built, through
     * ClassFactory from the element's attributes, and it is stored straight into the field without
     * makeChange. The result must be a DateFieldFormatConditionFormulas or the cast throws
     * ClassCastException; any other name, or a null factory result, returns null and leaves the
     * field unchanged.
     */
    public Object createMember(final String name, final Attributes attributes, final XMLSerializationContext xmlSerializationContext, final Map extensionData, final boolean[] constructorUsed) {
        Object o = null;
        if (name.equals("ConditionFormulas")) {
            o = ClassFactory.createObject(attributes, xmlSerializationContext, constructorUsed);
            if (o != null) {
                this.conditionFormulas = (DateFieldFormatConditionFormulas)o;
            }
        }
        return o;
    }
    
    public void endElement(final String name, final Map extensionData) {
    }
    
    public DateCalendarType getCalendarType() {
        return this.calendarType;
    }
    
    /**
     * Creates an empty set on first use and passes it to propagateController before returning it,
     * so a plain read can change this object's state; the assignment itself is direct, not through
     * makeChange. Code that only needs to test for a set uses peekConditionFormulas instead.
     */
    public DateFieldFormatConditionFormulas getConditionFormulas() {
        if (this.conditionFormulas == null) {
            this.controllableMixin.propagateController(this.conditionFormulas = new DateFieldFormatConditionFormulas());
        }
        return this.conditionFormulas;
    }
    
    public String getDateFirstSeparator() {
        return this.dateFirstSeparator;
    }
    
    public DateOrder getDateOrder() {
        return this.dateOrder;
    }
    
    public String getDatePrefixSeparator() {
        return this.datePrefixSeparator;
    }
    
    public String getDateSecondSeparator() {
        return this.dateSecondSeparator;
    }
    
    public String getDateSuffixSeparator() {
        return this.dateSuffixSeparator;
    }
    
    public DayFormat getDayFormat() {
        return this.dayFormat;
    }
    
    public DayOfWeekPosition getDayOfWeekPosition() {
        return this.dayOfWeekPosition;
    }
    
    public DayOfWeekEnclosure getDayOfWeekEnclosure() {
        return this.dayOfWeekEnclosure;
    }
    
    public String getDayOfWeekSeparator() {
        return this.dayOfWeekSeparator;
    }
    
    public DayOfWeekType getDayOfWeekType() {
        return this.dayOfWeekType;
    }
    
    public DateEraType getEraType() {
        return this.eraType;
    }
    
    public MonthFormat getMonthFormat() {
        return this.monthFormat;
    }
    
    public DateSystemDefaultType getSystemDefaultType() {
        return this.systemDefaultType;
    }
    
    public YearFormat getYearFormat() {
        return this.yearFormat;
    }
    
    /**
     * Answers whether o holds the same settings: o must be an IDateFieldFormat, then each
     * enumerated value is compared by reference and each separator with CloneUtil.equalStrings,
     * and the method returns false at the first difference. For example, two formats that are
     * alike except that one uses "-" as its first separator and the other uses "/" return false at
     * the first-separator test, before the formulas are looked at. A null or foreign-typed o gives
     * false rather than an exception.
     */
    public boolean hasContent(final Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof IDateFieldFormat)) {
            return false;
        }
        final IDateFieldFormat dateFieldFormat = (IDateFieldFormat)o;
        if (this.yearFormat != dateFieldFormat.getYearFormat()) {
            return false;
        }
        if (this.monthFormat != dateFieldFormat.getMonthFormat()) {
            return false;
        }
        if (this.dayFormat != dateFieldFormat.getDayFormat()) {
            return false;
        }
        if (this.systemDefaultType != dateFieldFormat.getSystemDefaultType()) {
            return false;
        }
        if (this.dateOrder != dateFieldFormat.getDateOrder()) {
            return false;
        }
        if (this.dayOfWeekEnclosure != dateFieldFormat.getDayOfWeekEnclosure()) {
            return false;
        }
        if (this.dayOfWeekType != dateFieldFormat.getDayOfWeekType()) {
            return false;
        }
        if (this.dayOfWeekPosition != dateFieldFormat.getDayOfWeekPosition()) {
            return false;
        }
        if (this.eraType != dateFieldFormat.getEraType()) {
            return false;
        }
        if (this.calendarType != dateFieldFormat.getCalendarType()) {
            return false;
        }
        if (!CloneUtil.equalStrings(this.dayOfWeekSeparator, dateFieldFormat.getDayOfWeekSeparator())) {
            return false;
        }
        if (!CloneUtil.equalStrings(this.dateFirstSeparator, dateFieldFormat.getDateFirstSeparator())) {
            return false;
        }
        if (!CloneUtil.equalStrings(this.dateSecondSeparator, dateFieldFormat.getDateSecondSeparator())) {
            return false;
        }
        if (!CloneUtil.equalStrings(this.datePrefixSeparator, dateFieldFormat.getDatePrefixSeparator())) {
            return false;
        }
        if (!CloneUtil.equalStrings(this.dateSuffixSeparator, dateFieldFormat.getDateSuffixSeparator())) {
            return false;
        }
        // For another DateFieldFormat the set is peeked, so comparing creates no set on either
        // side; other implementations offer only getConditionFormulas.
        DateFieldFormatConditionFormulas otherConditionFormulas = null;
        if (dateFieldFormat instanceof DateFieldFormat) {
            otherConditionFormulas = ((DateFieldFormat)dateFieldFormat).peekConditionFormulas();
        }
        else {
            otherConditionFormulas = dateFieldFormat.getConditionFormulas();
        }
        return CloneUtil.hasContent(this.conditionFormulas, otherConditionFormulas);
    }
    
    // Returns the condition formulas without creating them when absent.
    DateFieldFormatConditionFormulas peekConditionFormulas() {
        return this.conditionFormulas;
    }
    
    /**
     * Maps each simple child element to its field by exact, case-sensitive name: enumerated values
     * go through each type's from_string, strings are stored as read, and unknown names are
     * ignored. Fields are assigned directly, so neither the setters' null checks nor makeChange
     * apply while reading.
     */
    public void readElement(final String name, final String value, final Attributes attributes, final Map extensionData) {
        if (name.equals("YearFormat")) {
            this.yearFormat = YearFormat.from_string(value);
        }
        else if (name.equals("MonthFormat")) {
            this.monthFormat = MonthFormat.from_string(value);
        }
        else if (name.equals("DayFormat")) {
            this.dayFormat = DayFormat.from_string(value);
        }
        else if (name.equals("SystemDefaultType")) {
            this.systemDefaultType = DateSystemDefaultType.from_string(value);
        }
        else if (name.equals("DateOrder")) {
            this.dateOrder = DateOrder.from_string(value);
        }
        else if (name.equals("DayOfWeekType")) {
            this.dayOfWeekType = DayOfWeekType.from_string(value);
        }
        else if (name.equals("DayOfWeekSeparator")) {
            this.dayOfWeekSeparator = value;
        }
        else if (name.equals("DayOfWeekPosition")) {
            this.dayOfWeekPosition = DayOfWeekPosition.from_string(value);
        }
        else if (name.equals("DayOfWeekEnclosure")) {
            this.dayOfWeekEnclosure = DayOfWeekEnclosure.from_string(value);
        }
        else if (name.equals("DateFirstSeparator")) {
            this.dateFirstSeparator = value;
        }
        else if (name.equals("DateSecondSeparator")) {
            this.dateSecondSeparator = value;
        }
        else if (name.equals("EraType")) {
            this.eraType = DateEraType.from_string(value);
        }
        else if (name.equals("CalendarType")) {
            this.calendarType = DateCalendarType.from_string(value);
        }
        else if (name.equals("DatePrefixSeparator")) {
            this.datePrefixSeparator = value;
        }
        else if (name.equals("DateSuffixSeparator")) {
            this.dateSuffixSeparator = value;
        }
    }
    
    /**
     * Top-level form: wraps the contents in a fixed root element whose header attributes are
     * derived from the runtime class name, so a subclass writes its own class name there.
     */
    public void save(final XMLWriter xmlWriter, final XMLSerializationContext xmlSerializationContext) throws IOException {
        xmlWriter.writeStartElement("CrystalReports.DateFieldFormat", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
        this.saveContents(xmlWriter, xmlSerializationContext);
        xmlWriter.writeEndElement("CrystalReports.DateFieldFormat");
    }
    
    /**
     * Nested form, written under the element name that the caller supplies.
     */
    public void save(final XMLWriter xmlWriter, final String name, final XMLSerializationContext xmlSerializationContext) throws IOException {
        xmlWriter.writeStartObjectElement(name, "2", this, xmlSerializationContext);
        this.saveContents(xmlWriter, xmlSerializationContext);
        xmlWriter.writeEndElement(name);
    }
    
    /**
     * Writes the five separators, then the ten enumerated settings, then the formula set; the set
     * is read from the field and not through getConditionFormulas, so saving never creates one.
     */
    public void saveContents(final XMLWriter xmlWriter, final XMLSerializationContext xmlSerializationContext) throws IOException {
        xmlWriter.writeTextElement("DayOfWeekSeparator", this.getDayOfWeekSeparator(), null);
        xmlWriter.writeTextElement("DateFirstSeparator", this.getDateFirstSeparator(), null);
        xmlWriter.writeTextElement("DateSecondSeparator", this.getDateSecondSeparator(), null);
        xmlWriter.writeTextElement("DatePrefixSeparator", this.getDatePrefixSeparator(), null);
        xmlWriter.writeTextElement("DateSuffixSeparator", this.getDateSuffixSeparator(), null);
        xmlWriter.writeEnumElement("YearFormat", this.yearFormat, null);
        xmlWriter.writeEnumElement("MonthFormat", this.monthFormat, null);
        xmlWriter.writeEnumElement("DayFormat", this.dayFormat, null);
        xmlWriter.writeEnumElement("SystemDefaultType", this.systemDefaultType, null);
        xmlWriter.writeEnumElement("DateOrder", this.dateOrder, null);
        xmlWriter.writeEnumElement("DayOfWeekType", this.dayOfWeekType, null);
        xmlWriter.writeEnumElement("DayOfWeekEnclosure", this.dayOfWeekEnclosure, null);
        xmlWriter.writeEnumElement("DayOfWeekPosition", this.dayOfWeekPosition, null);
        xmlWriter.writeEnumElement("EraType", this.eraType, null);
        xmlWriter.writeEnumElement("CalendarType", this.calendarType, null);
        // A set that holds zero formulas is written exactly like no set, with null passed to
        // writeObjectElement.
        xmlWriter.writeObjectElement((this.conditionFormulas != null && this.conditionFormulas.getFormulaCount() > 0) ? conditionFormulas : null, "ConditionFormulas", xmlSerializationContext);
    }
    
    /**
     * Typical of the enumerated setters: null throws IllegalArgumentException before makeChange is
     * reached, and the field is written only inside the IChange, from the captured final
     * parameter.
     */
    public void setCalendarType(final DateCalendarType calendarType) {
        if (calendarType == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.calendarType = calendarType;
            }
        });
    }
    
    /**
     * Accepts null, which clears the set; unlike getConditionFormulas, it stores the given set
     * without calling propagateController on it.
     */
    public void setConditionFormulas(final DateFieldFormatConditionFormulas dateFieldFormatConditionFormulas) {
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.conditionFormulas = dateFieldFormatConditionFormulas;
            }
        });
    }
    
    /**
     * Separator setters take any string, including null and the empty string, with no check.
     */
    public void setDateFirstSeparator(final String dateFirstSeparator) {
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dateFirstSeparator = dateFirstSeparator;
            }
        });
    }
    
    public void setDateOrder(final DateOrder dateOrder) {
        if (dateOrder == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dateOrder = dateOrder;
            }
        });
    }
    
    public void setDatePrefixSeparator(final String datePrefixSeparator) {
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.datePrefixSeparator = datePrefixSeparator;
            }
        });
    }
    
    public void setDateSecondSeparator(final String dateSecondSeparator) {
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dateSecondSeparator = dateSecondSeparator;
            }
        });
    }
    
    public void setDateSuffixSeparator(final String dateSuffixSeparator) {
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dateSuffixSeparator = dateSuffixSeparator;
            }
        });
    }
    
    public void setDayFormat(final DayFormat dayFormat) {
        if (dayFormat == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dayFormat = dayFormat;
            }
        });
    }
    
    public void setDayOfWeekEnclosure(final DayOfWeekEnclosure dayOfWeekEnclosure) {
        if (dayOfWeekEnclosure == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dayOfWeekEnclosure = dayOfWeekEnclosure;
            }
        });
    }
    
    public void setDayOfWeekPosition(final DayOfWeekPosition dayOfWeekPosition) {
        if (dayOfWeekPosition == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dayOfWeekPosition = dayOfWeekPosition;
            }
        });
    }
    
    public void setDayOfWeekSeparator(final String dayOfWeekSeparator) {
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dayOfWeekSeparator = dayOfWeekSeparator;
            }
        });
    }
    
    public void setDayOfWeekType(final DayOfWeekType dayOfWeekType) {
        if (dayOfWeekType == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.dayOfWeekType = dayOfWeekType;
            }
        });
    }
    
    public void setEraType(final DateEraType eraType) {
        if (eraType == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.eraType = eraType;
            }
        });
    }
    
    public void setMonthFormat(final MonthFormat monthFormat) {
        if (monthFormat == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.monthFormat = monthFormat;
            }
        });
    }
    
    public void setSystemDefaultType(final DateSystemDefaultType systemDefaultType) {
        if (systemDefaultType == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.systemDefaultType = systemDefaultType;
            }
        });
    }
    
    public void setYearFormat(final YearFormat yearFormat) {
        if (yearFormat == null) {
            throw new IllegalArgumentException();
        }
        this.controllableMixin.makeChange(new IChange() {
            public void run() {
                DateFieldFormat.this.yearFormat = yearFormat;
            }
        });
    }
    
    public boolean skipWritingIdenticalObject() {
        return true;
    }
    
    public void startElement(final String name, final Map extensionData, final Attributes attributes) {
    }
    
    /**
     * Matches isDirectlyControllable returning false: with assertions enabled any call fails, and
     * with them disabled the call does nothing.
     */
    public void doControllerModification(final Object o) {
        assert false : "never directly controllable";
    }
    
    /**
     * The formula set is the only member offered to the visitor, and whatever the visitor returns
     * replaces the field directly, so a visitor can swap the set or set it to null.
     */
    public void enumerateMembers(final IMemberVisitor memberVisitor) {
        this.conditionFormulas = memberVisitor.visit(this.conditionFormulas, true);
    }
    
    public ControllableMixin getControllableMixin() {
        return this.controllableMixin;
    }
    
    public boolean isDirectlyControllable() {
        return false;
    }
}

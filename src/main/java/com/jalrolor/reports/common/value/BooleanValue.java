package com.jalrolor.reports.common.value;

import java.util.Comparator;
import java.util.Locale;

/**
 * Class for a boolean value; there are only two instances of this
 * class, BooleanValue.TRUE and BooleanValue.FALSE.
 */
public final class BooleanValue extends FormulaValue implements Comparable {

    public static final BooleanValue FALSE = new BooleanValue(false);

    public static final BooleanValue TRUE = new BooleanValue(true);

    private final boolean value;

    private final static String TRUE_STRING = "True";
    private final static String FALSE_STRING = "False";


    /**
     * Private, so TRUE and FALSE are the only instances and can be compared with ==.
     */
    private BooleanValue(boolean value) {
        this.value = value;
    }

    public static BooleanValue fromBoolean(boolean boo) {
        return (boo ? TRUE : FALSE);
    }

    public boolean getBoolean() {
        return value;
    }

    public ValueType getValueType() {
        return ValueType.BOOLEAN;
    }

    public FormulaValue coerceToNumber() {
        return (value ? NumberValue.one : NumberValue.zero);
    }

    public FormulaValue coerceToCurrency() {
        return (value ? CurrencyValue.one : CurrencyValue.zero);
    }

    public FormulaValue coerceToBoolean() {
        return this;
    }

    public int hashCode() {
        // Uses the same constants as java.lang.Boolean.hashCode.
        return value ? 1231 : 1237;
    }

    public boolean equals(Object o) {
        if( (o==null) || (o.getClass()!=getClass()) ) {
            return false;
        } else {
            return (compareTo(o)==0);
        }
    }

    public int compareTo(Object o, Comparator charOrdering) {
        return compareTo(o);
    }

    public int compareTo(Object o) {
        // A non-BooleanValue argument throws ClassCastException.
        return compare(value,((BooleanValue)o).value);
    }

    public String toString() {
        // This is the debug form; toValueString gives the "True"/"False" text that
        // fromFormattedString accepts.
        return value ? "b(true)" : "b(false)";
    }

    /**
     *
     * Return a string representation of this object's value. The locale is
     * not used.
     *
     * @param locale the locale
     * @return <code>String</code>
     *
     **/
    public String toValueString(Locale locale) {
        if (this.getBoolean() ) {
            return TRUE_STRING;
        }
        else {
            return FALSE_STRING;
        }
    }

    /**
     *
     * Create an instance of this object from a formatted string
     *
     * @param locale the locale
     * @param string the string value
     *
     * @return <code>CrystalValue</code>  null if the formatted string cannot be parsed
     *
     **/
    public static CrystalValue fromFormattedString(Locale locale, String string) {


        if (string == null){
            // if null is passed return null
            return null;
        }

        // Matching ignores case but not surrounding spaces, so " true" gives null. The locale is
        // not used.
        if(string.equalsIgnoreCase(TRUE_STRING)) {
            return(BooleanValue.TRUE);
        }

        if(string.equalsIgnoreCase(FALSE_STRING)) {
            return(BooleanValue.FALSE);
        }

        return(null);
    }

    /**
     *
     * Return a string representation of this object's value.
     *
     * @return <code>String</code>
     *
     **/
    public String toValueString() {
        if (this.getBoolean()) {
            return TRUE_STRING;
        }
        else {
            return FALSE_STRING;
        }
    }
  }

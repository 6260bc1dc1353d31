package com.jalrolor.reports.common.value;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Immutable array of formula values whose elements are either all non-range
 * values or all range values of a single element type.
 */
public final class ArrayValue extends FormulaValue {

    /**
     * Shared zero-length backing array; sharing it is harmless because a zero-length array has no
     * slots to change.
     */
    private static final FormulaValue[] EMPTY_VALUES = new FormulaValue[0];

    /**
     * One shared empty array per element type, returned by create for empty input so empty results
     * of a known type are not reallocated. These are built with inputMayBeRange false, so the
     * range constants keep the range types they are given.
     */
    public static final ArrayValue emptyNumberArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.number, false);
    public static final ArrayValue emptyCurrencyArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.currency, false);
    public static final ArrayValue emptyBooleanArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.bool, false);
    public static final ArrayValue emptyDateArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.date, false);
    public static final ArrayValue emptyTimeArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.time, false);
    public static final ArrayValue emptyDateTimeArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.dateTime, false);
    public static final ArrayValue emptyStringArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.string, false);
    public static final ArrayValue emptyNumberRangeArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.numberRange, false);
    public static final ArrayValue emptyCurrencyRangeArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.currencyRange, false);
    public static final ArrayValue emptyDateRangeArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.dateRange, false);
    public static final ArrayValue emptyTimeRangeArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.timeRange, false);
    public static final ArrayValue emptyDateTimeRangeArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.dateTimeRange, false);
    public static final ArrayValue emptyStringRangeArray = new ArrayValue(EMPTY_VALUES, FormulaValueType.stringRange, false);

    private final FormulaValue[] values;
    private final ValueType valueType;

    /**
     * Private constructor for an array value. When inputMayBeRange is set,
     * non-range elements are converted to range values. A non-empty array
     * value may not have an element type of FormulaValueType.unknown.
     * @param type is the FormulaValueType of the contained elements.
     */
    private ArrayValue(FormulaValue[] values, FormulaValueType type, boolean inputMayBeRange) {
        // The array is kept as given, not copied, and its elements may be replaced below. Every
        // caller must therefore pass an array that nothing else holds.
        this.values = values;
        if(type.isArray()) {
            throw new IllegalArgumentException("Arrays are not permitted in an ArrayValue.");
        }

        // Mixed-range input lifts the element type to its range type, e.g. number to numberRange.
        // Boolean has no range type, so it is rejected even for an empty array.
        if(inputMayBeRange && !type.isRange()) {
            if(type==FormulaValueType.bool) {
                throw new IllegalArgumentException("There are no boolean range values");
            }
            type = type.getRangeFormulaValueType();
        }
        // The unknown-type check applies only to non-empty arrays, so an empty array may carry an
        // unknown element type.
        if(this.values.length>0) {
            if(type.getBaseFormulaValueType()==FormulaValueType.unknown) {
                throw new IllegalArgumentException("An array value cannot be of unknown type");
            }

            ValueType elementValueType = type.toValueType();

            for(int i=0;i<this.values.length;i++) {
                // Null elements are allowed and skip both the range conversion and the type check.
                if(this.values[i]!=null) {
                    ValueType elementType = this.values[i].getValueType();
                    if(inputMayBeRange && !elementType.isRange()) {
                        // The converted range value replaces the element in this instance's own
                        // array.
                        this.values[i] = RangeValue.fromSingleValue(this.values[i]);
                        elementType = this.values[i].getValueType();
                    }
                    // A single non-null element whose type differs from the declared type rejects
                    // the whole array.
                    if(elementType!=elementValueType) {
                        throw new IllegalArgumentException("All Values must have the same ValueType.");
                    }
                }
            }
        }
        valueType = type.toValueType().toArrayType();
    }

    /**
     * Creates an array value, returning one of the shared empty array values
     * for empty input of a known type. Returns null if values is null.
     */
    private static ArrayValue create(FormulaValue[] values, FormulaValueType type, boolean inputMayBeRange) {
        if(values==null) {
            return null;
        }
        // For empty input the range lift is done here too, so the shared constant chosen matches
        // the type the constructor would use.
        if(values.length==0) {
            if(inputMayBeRange) {
                if(type==FormulaValueType.bool) {
                    throw new IllegalArgumentException("There are no boolean range values");
                }
                type = type.getRangeFormulaValueType();
            }
            // Each code maps to the shared empty array returned below it. A type with no case,
            // such as unknown, falls through and gets a new empty instance.
            switch(type.value()) {
            case 6:
                return emptyNumberArray;
            case 7:
                return emptyCurrencyArray;
            case 8:
                return emptyBooleanArray;
            case 9:
                return emptyDateArray;
            case 10:
                return emptyTimeArray;
            case 11:
                return emptyStringArray;
            case 15:
                return emptyDateTimeArray;
            case 4102:
                return emptyNumberRangeArray;
            case 4103:
                return emptyCurrencyRangeArray;
            case 4105:
                return emptyDateRangeArray;
            case 4106:
                return emptyTimeRangeArray;
            case 4107:
                return emptyStringRangeArray;
            case 4111:
                return emptyDateTimeRangeArray;
            default:
                break;
            }
        }
        return new ArrayValue(values, type, inputMayBeRange);
    }

    /**
     * Returns null for null and the same zero-length array for empty input; otherwise a shallow
     * clone, with the element objects shared.
     */
    private static FormulaValue[] copyValues(FormulaValue[] values) {
        if(values==null) {
            return null;
        } else if(values.length==0) {
            return values;
        } else {
            return values.clone();
        }
    }

    /**
     * Builds a fresh array so the constructor never writes into the caller's list. Null entries
     * are kept, and any entry that is not a FormulaValue throws.
     */
    private static FormulaValue[] toValueArray(List list) {
        if(list==null) {
            return null;
        } else {
            int size = list.size();
            if(size==0) {
                return EMPTY_VALUES;
            }
            FormulaValue[] values = new FormulaValue[size];
            for(int i=0;i<size;i++) {
                Object o = list.get(i);
                if(o==null || o instanceof FormulaValue) {
                    values[i] = (FormulaValue)o;
                } else {
                    throw new IllegalArgumentException("All values in the list must be 'FormulaValue' objects.");
                }
            }
            return values;
        }
    }

    /**
     * Takes the type of the first non-null element only; the constructor checks later elements
     * against it. All-null or empty input gives unknown, which the constructor rejects for a
     * non-empty array.
     */
    private static FormulaValueType inferType(FormulaValue[] values) {
        FormulaValueType type = FormulaValueType.unknown;
        if(values==null) {
            return type;
        }
        for(int i=0;i<values.length;i++) {
            if(values[i]!=null) {
                return values[i].getFormulaValueType();
            }
        }
        return type;
    }

    /**
     * Returns a new ArrayValue from an array of FormulaValue objects.  The
     * ArrayValue gets its own clone of the array.  The value type is inferred
     * from the first non-null value in the array; if the array is empty or
     * contains only nulls, the value type is unknown.  Values in this type of
     * array must either be FormulaValue objects, or null.
     * <p>If a null array is passed in, then null is returned.
     * @param values is the array of FormulaValue objects to interpret as an array
     * (may be null, in which case this method also returns null).
     */
    public static ArrayValue fromArray(FormulaValue[] values) {
        return create(copyValues(values), inferType(values), false);
    }

    /**
     * Behaves like fromArray except for a specified FormulaValueType that is
     * used instead of inferring the element type from the values.
     */
    public static ArrayValue fromArray(FormulaValue[] values, FormulaValueType formulaValueType) {
        return create(copyValues(values), formulaValueType, false);
    }

    /**
     * Behaves like fromArray() but accepts a mix of range and non-range
     * values; non-range values are converted to range values.
     * @param values is the array of values to interpret as an array.
     */
    public static ArrayValue fromMixedRangeArray(FormulaValue[] values) {
        return create(copyValues(values), inferType(values), true);
    }

    public static ArrayValue fromMixedRangeArray(FormulaValue[] values, FormulaValueType formulaValueType) {
        return create(copyValues(values), formulaValueType, true);
    }

    /**
     * For constructing a single value array given the value to use. The
     * ValueType of the value given must NOT be an array type.
     */
    public static ArrayValue fromSingleValue(FormulaValue value) {
        // value must be non-null, since its type is read here.
        FormulaValue[] values = new FormulaValue[] { value };
        return create(values,value.getFormulaValueType(),false);
    }

    /**
     * For constructing a single value array given the value to use. The
     * ValueType of the value given must NOT be an array type.
     */
    public static ArrayValue fromSingleValue(FormulaValue value, FormulaValueType formulaValueType) {
        FormulaValue[] values = new FormulaValue[] { value };
        return create(values,formulaValueType,false);
    }

    private static ArrayValue fromListInternal(List list, boolean inputMayBeRange) {
        FormulaValue[] values = toValueArray(list);
        return create(values,inferType(values),inputMayBeRange);
    }

    /**
     * Returns a new ArrayValue from a List of FormulaValue objects.  A new
     * array is built for the new ArrayValue.  The element type is taken from
     * the first non-null element in the List.  Empty arrays are mapped to one
     * of the shared empty array values where the type is known.
     * @param list is the List of FormulaValue objects to interpret as an
     * array (may be null, in which case this method also returns null).
     */
    public static ArrayValue fromList(List list) {
        return fromListInternal(list,false);
    }

    private static ArrayValue fromListTyped(List list, FormulaValueType formulaValueType, boolean inputMayBeRange) {
        return create(toValueArray(list),formulaValueType,inputMayBeRange);
    }

    /**
     * Behaves like fromList except for a specified FormulaValueType that is
     * used instead of inferring the element type from the list.
     */
    public static ArrayValue fromList(List list, FormulaValueType formulaValueType) {
        return fromListTyped(list,formulaValueType,false);
    }

    /**
     * Behaves like fromList except that RangeValues are allowed in the list
     * and non-range values are converted to range values.
     */
    public static ArrayValue fromMixedRangeList(List list) {
        return fromListInternal(list,true);
    }

    /**
     * Behaves like fromList() except that RangeValues are allowed in the list
     * and non-range values are converted to range values.
     */
    public static ArrayValue fromMixedRangeList(List list, FormulaValueType formulaValueType) {
        return fromListTyped(list,formulaValueType,true);
    }

    public FormulaValue coerceToNumber() {
        return coerceTo(FormulaValueType.number);
    }

    public FormulaValue coerceToCurrency() {
        return coerceTo(FormulaValueType.currency);
    }
    public FormulaValue coerceToBoolean() {
        return coerceTo(FormulaValueType.bool);
    }

    public FormulaValue coerceToDate() {
        return coerceTo(FormulaValueType.date);
    }

    public FormulaValue coerceToTime() {
        return coerceTo(FormulaValueType.time);
    }

    public FormulaValue coerceToDateTime() {
        return coerceTo(FormulaValueType.dateTime);
    }

    public FormulaValue coerceToString() {
        return coerceTo(FormulaValueType.string);
    }

    /**
     * Returns this when the element base type already matches. A range array coerces to the range
     * form of the target type.
     */
    private FormulaValue coerceTo(FormulaValueType type) {
        FormulaValueType formulaValueType = getFormulaValueType();
        if(formulaValueType.getBaseFormulaValueType() == type) {
            return this;
        }
        if(formulaValueType.isRange()) {
            type = type.getRangeFormulaValueType();
        }
        int length = getLength();
        if(length==0) {
            return create(EMPTY_VALUES,type,false);
        } else {
            FormulaValue[] values = new FormulaValue[length];
            for(int i=0;i<length;i++) {
                // Null elements stay null in the result.
                if(get(i)!= null) {
                    values[i] = coerce(get(i),type);
                    // If any one element cannot be coerced, the whole result is null rather than a
                    // partial array.
                    if(values[i]==null) {
                        return null;
                    }
                }
            }
            return create(values,type,false);
        }
    }

    public FormulaValue coerceToRange() {
        if(getValueType().isRange()) {
            return this;
        } else {
            FormulaValueType elementFormulaValueType =
                getFormulaValueType().getNonArrayFormulaValueType();
            // getArray returns a copy, so converting elements to ranges in the new array leaves
            // this array untouched. A boolean array throws here, since there is no boolean range
            // type.
            return create(getArray(),elementFormulaValueType,true);
        }
    }

    public FormulaValue coerceToArray() {
        return this;
    }

    /**
     * Returns a copy so callers cannot alter this value; the element objects are shared.
     */
    public FormulaValue[] getArray() {
        return copyValues(values);
    }

    public List getList() {
        List list = new ArrayList();
        for(int i=0;i<getLength();i++) {
            list.add(get(i));
        }
        return list;
    }

    public int getLength() {
        return values.length;
    }

    /**
     * May return null. An index outside 0..getLength()-1 throws ArrayIndexOutOfBoundsException.
     */
    public FormulaValue get(int i) {
        return values[i];
    }

    public ValueType getValueType() {
        return valueType;
    }

    public FormulaValueType getElementFormulaValueType() {
        return getFormulaValueType().getNonArrayFormulaValueType();
    }

    /**
     * Equality is element by element, with null equal only to null. The element type is not
     * compared, and hashCode ignores it too.
     */
    public boolean equals(Object o) {
        if(o==this) {
            return true;
        } else if( (o==null) || (o.getClass()!=getClass()) ) {
            return false;
        } else {
            ArrayValue other = (ArrayValue)o;
            if(other.getLength()!=getLength()) {
                return false;
            }

            for(int i=0;i<getLength();i++) {
                if((get(i)==null)) {
                    if(other.get(i)!=null) {
                        return false;
                    }
                } else if(!get(i).equals(other.get(i)) ) {
                    return false;
                }
            }

            return true;
        }
    }

    public int compareTo(Object o, Comparator charOrdering) {
        if(o==this) {
            return 0;
        } else {
            // A non-ArrayValue argument throws ClassCastException. Arrays of different value types
            // cannot be compared either.
            ArrayValue other = (ArrayValue)o;
            if(getValueType()!=other.getValueType()) {
                throw new ClassCastException("Can't compare ArrayValues with different valueTypes");
            }
            // A shorter array sorts first regardless of its contents.
            int comp = compare(getLength(),other.getLength());
            if(comp!=0) {
                return comp;
            }

            for(int i=0;i<getLength();i++) {
                // null elements sort before non-null elements
                comp = compare((get(i)==null)?0:1, (other.get(i)==null)?0:1);
                if(comp!=0) {
                    return comp;
                }

                // After the null-ordering check both elements are either null or non-null, so this
                // runs only for two non-null elements.
                if(!(get(i)==null && other.get(i)==null)) {
                    comp = get(i).compareTo(other.get(i),charOrdering);
                    if(comp!=0) {
                        return comp;
                    }
                }
            }

            return 0;
        }
    }

    public int hashCode() {
        // Starts at 17 and folds in 37 per element, with nulls counting 0. An empty array hashes
        // to 17; one element with hash 5 gives 37*17+5 = 634.
        int rtn = 17;

        for(int i=0; i < getLength(); i++) {
            rtn = 37 * rtn + ( (get(i)==null) ? 0 : get(i).hashCode());
        }

    return rtn;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
		sb.append("a(");
        // Elements are separated by single spaces, e.g. "a(x y)"; a null element prints as "null".
        for(int i=0; i < getLength(); i++) {
            if(i>0) sb.append(" ");
            sb.append(get(i));
        }
        sb.append(")");
        return sb.toString();
    }
}

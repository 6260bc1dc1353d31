/*
 * Describes one database column by table name, field name, value type and length. The field name
 * is the inherited name, set after construction through setFieldName.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.value.ValueType;

/**
 * A column of a database table; formula text refers to it as {Table.Field}.
 */
public class DatabaseFieldDefinition extends FieldDefinition
{
    private final String tableName;
    /**
     * valueType is null and fieldLength is 0 until their setters run.
     */
    private ValueType valueType;
    private int fieldLength;

    /**
     * A null table name is for fields that belong to no table.
     */
    public DatabaseFieldDefinition(String tableName)
    {
        // The name starts as null and is filled in by setFieldName.
        super(null);
        this.tableName = tableName;
    }

    public String getFieldName()
    {
        return getName();
    }

    public void setFieldName(String fieldName)
    {
        setName(fieldName);
    }

    public ValueType getValueType()
    {
        return valueType;
    }

    public void setValueType(ValueType valueType)
    {
        this.valueType = valueType;
    }

    public int getFieldLength()
    {
        return fieldLength;
    }

    public void setFieldLength(int fieldLength)
    {
        this.fieldLength = fieldLength;
    }

    @Override
    public String getLongName()
    {
        // Example: table Orders and field Amount give Orders.Amount; with no table, just Amount.
        return tableName == null ? getName() : tableName + "." + getName();
    }

    @Override
    public String getShortName()
    {
        // The short name never has the table part.
        return getName();
    }
}

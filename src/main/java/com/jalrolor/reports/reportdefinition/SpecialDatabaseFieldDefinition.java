/*
 * A database field definition built by passing null to the base constructor. Its long name, short
 * name and text all return the field name. It has one shared instance, an integer field of length
 * 4.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.value.ValueType;

public class SpecialDatabaseFieldDefinition extends DatabaseFieldDefinition
{

    public final static SpecialDatabaseFieldDefinition physicalRecordNumber = new SpecialDatabaseFieldDefinition("PhysicalRecordN", ValueType.INTEGER, 4);

    private SpecialDatabaseFieldDefinition(String fieldName, ValueType valueType, int fieldLength)
    {
        super(null);
        this.setFieldName(fieldName);
        this.setValueType(valueType);
        this.setFieldLength(fieldLength);
    }

    @Override
    public String getLongName()
    {
        return this.getFieldName();
    }

    @Override
    public String getShortName()
    {
        return this.getFieldName();
    }

    @Override
    public String getText(boolean shortName)
    {
        return this.getFieldName();
    }
}

package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.value.ValueType;

public class SpecialDatabaseFieldDefinition extends DatabaseFieldDefinition
{

    /**
     * One shared instance; the constructor is private, so no others can be made.
     */
    public final static SpecialDatabaseFieldDefinition physicalRecordNumber = new SpecialDatabaseFieldDefinition("PhysicalRecordN", ValueType.INTEGER, 4);

    private SpecialDatabaseFieldDefinition(String s, ValueType valuetype, int i)
    {
        // The base is built with a null argument. Every name form below returns the plain field
        // name.
        super(null);
        this.setFieldName(s);
        this.setValueType(valuetype);
        this.setFieldLength(i);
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
    public String getText(boolean flag)
    {
        return this.getFieldName();
    }
}

/*
 * Declares getter and setter pairs for group number, sort field name and SortDirection; being
 * IClone, a sort setting can be copied and compared as a unit.
 */
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.SortDirection;
import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * How a request sorts one field within a group number.
 */
public interface ISortInfo extends IClone
{
    public int getGroupNumber();

    public void setGroupNumber(int groupNumber);

    public String getSortFieldName();

    public void setSortFieldName(String sortFieldName);

    public SortDirection getSortDirection();

    public void setSortDirection(SortDirection sortDirection);
}

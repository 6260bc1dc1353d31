/*
 * Contract for writing a typed value as query text into a caller-supplied StringBuilder, plus a
 * compatibility test between a source and a target ValueType.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import com.jalrolor.reports.common.value.CrystalValue;
import com.jalrolor.reports.common.value.ValueType;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;

public abstract interface IValueBuilder
{
  public abstract void appendValue(ValueType valueType, int subType, CrystalValue value, boolean endWithWildcard, boolean convertWildcards, boolean itsFromReportVar, ExtendableOptions options, StringBuilder result);
  
  public abstract boolean isCompatible(ValueType sourceType, ValueType targetType);
}

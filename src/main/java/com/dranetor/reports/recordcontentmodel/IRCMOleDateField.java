/*
 * A value of 2.25 is two days and six hours after day zero.
 */
package com.dranetor.reports.recordcontentmodel;

/**
 * A date, time or date-time field. Its value is an OLE date: days since 1899-12-30, the time
 * of day as the fraction.
 */
public interface IRCMOleDateField extends IRCMFieldObject
{
    double getOleDate();
}

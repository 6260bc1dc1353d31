/*
 * Holds the AM and PM texts as a list.
 */
package com.dranetor.reports.common.locale;

import java.util.List;

/**
 * The date texts of a locale that the report engine takes from the system: the AM and PM markers.
 */
public class CrystalDateFormatSymbols
{
    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<String> amPmStrings;

    public List<String> getAmPmStrings() {
        return amPmStrings;
    }

    public void setAmPmStrings(List<String> amPmStrings) {
        this.amPmStrings = amPmStrings;
    }
}

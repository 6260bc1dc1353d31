package com.jalrolor.reports.common;

import java.awt.print.Printable;

/**
 * A {@link Printable} that can be given the ranges of pages to print.
 */
public interface PrintableWithPageRanges extends Printable
{
    // Sets the page ranges to print.
    void setPageRanges(int[][] pageRanges);

}

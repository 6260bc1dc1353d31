/*
 * Passed to the CMCellObject constructor that takes a cell type.
 */
package com.dranetor.reports.formattedcontentmodel.cellmodel;

/**
 * How a grid cell takes its place: on its own, or as the first cell of a merged range.
 */
public enum CMCellTypeEnum {
    normal,
    merged
}

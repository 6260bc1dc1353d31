/*
 * Builds a grid cell from a model object, a row and a column, and optionally a CMCellTypeEnum.
 */
package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

import com.dranetor.reports.formattedcontentmodel.cellmodel.CMCellTypeEnum;

/**
 * A grid cell at a row and column, holding one model object. The chart and flash cells keep the
 * object they read through; no caller reads the position or cell type back.
 */
public class CMCellObject {
    /**
     * The three-argument form takes no cell type.
     */
    public CMCellObject(ModelObject obj, int r, int c) {
    }

    public CMCellObject(ModelObject obj, int r, int c, CMCellTypeEnum type) {
    }
}

package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

import com.dranetor.reports.formattedcontentmodel.cellmodel.CMCellTypeEnum;

/**
 * A grid cell at a row and column, holding one model object.
 */
public class CMCellObject {
    private final ModelObject modelObject;
    private final int row;
    private final int column;
    private final CMCellTypeEnum cellType;

    public CMCellObject(ModelObject obj, int r, int c) {
        this(obj, r, c, CMCellTypeEnum.normal);
    }

    public CMCellObject(ModelObject obj, int r, int c, CMCellTypeEnum type) {
        this.modelObject = obj;
        this.row = r;
        this.column = c;
        this.cellType = type;
    }

    public ModelObject getModelObject() {
        return modelObject;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public CMCellTypeEnum getCellType() {
        return cellType;
    }
}

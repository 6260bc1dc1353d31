/*
 * Declares the settings of one kind of cross-tab grid line, each read and set on its own, with the
 * width as a plain int.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IClone;

import java.awt.Color;

/**
 * Style, colour, width and visibility of one kind of cross-tab grid line.
 */
public interface ICrossTabGridLineOptions extends IClone {
    LineStyle getLineStyle();

    void setLineStyle(LineStyle lineStyle);

    Color getColor();

    void setColor(Color color);

    int getWidth();

    void setWidth(int width);

    boolean getIsDraw();

    void setIsDraw(boolean isDraw);
}

/*
 * Gives each of the four sides its own line style, while a single colour serves all sides.
 */
package com.dranetor.reports.recordcontentmodel;

import java.awt.Color;

/**
 * The border drawn around an object.
 */
public interface IRCMAdornments
{
    enum LineStyle
    {
        /**
         * noLine draws nothing on that side.
         */
        noLine,
        singleLine,
        doubleLine,
        dashedLine,
        dottedLine
    }

    LineStyle getLeftLineStyle();

    LineStyle getRightLineStyle();

    LineStyle getTopLineStyle();

    LineStyle getBottomLineStyle();

    Color getBorderColour();
}

/*
 * Gives an exporter what it needs to place one picture, with the image one level down in
 * getImageContent.
 */
package com.dranetor.reports.recordcontentmodel;

import com.jalrolor.reports.common.TwipSize;

import java.awt.Color;

/**
 * A picture of a report record, as the report engine hands it to an exporter.
 */
public interface IRCMGraphicObject
{
    IRCMImageContent getImageContent();

    /**
     * TwipSize, so one inch is 1440.
     */
    TwipSize getMinimumContentSize();

    /** The background, or null for none. */
    Color getBackgroundColour();

    String getHyperlink();

    String getToolTip();
}

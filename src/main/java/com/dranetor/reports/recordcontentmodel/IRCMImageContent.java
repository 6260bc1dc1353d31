/*
 * Wraps the image of a graphic object, returned by IRCMGraphicObject.getImageContent.
 */
package com.dranetor.reports.recordcontentmodel;

import com.dranetor.reports.common.ICrystalImage;

/**
 * The image a graphic object shows; getImage gives null when there is none.
 */
public interface IRCMImageContent
{
    ICrystalImage getImage();
}

/*
 * Holds the font and colour used for a run of text; the font is fixed when the object is built,
 * while the colour can be changed within the package through setColour.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.FontDesc;
import com.jalrolor.reports.common.FontManager;
import com.jalrolor.reports.common.LogicalFont;

import java.awt.Color;

/**
 * A font and a colour for a run of text.
 */
public class FontColourProperties
{
    private final LogicalFont font;
    private Color colour;

    /**
     * The default: Arial 10 point, regular, black.
     */
    FontColourProperties(FontManager fontManager)
    {
        FontDesc desc = new FontDesc();
        desc.faceName = "Arial";
        desc.size = 200;
        desc.weight = LogicalFont.WEIGHT_REGULAR;
        // The font comes from the font manager by description rather than being built here.
        this.font = fontManager.getFont(desc);
        this.colour = Color.black;
    }

    FontColourProperties(FontManager fontManager, LogicalFont font, Color colour)
    {
        this.font = font;
        this.colour = colour;
    }

    public LogicalFont getFont()
    {
        return font;
    }

    public Color getColour()
    {
        return colour;
    }

    void setColour(Color colour)
    {
        this.colour = colour;
    }
}

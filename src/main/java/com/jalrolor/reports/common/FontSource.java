/*
 * Holds a font's face name, family and pitch as fixed values. They are set once by the
 * package-private constructor, so only code in this package can create one and nothing changes
 * them afterwards.
 */
package com.jalrolor.reports.common;

/**
 * The face of a font (name, family and pitch), shared by the LogicalFonts of every size and style.
 */
public final class FontSource
{
    private final String faceName;
    private final LogicalFont.Family family;
    private final LogicalFont.Pitch pitch;

    FontSource(String faceName, LogicalFont.Family family, LogicalFont.Pitch pitch)
    {
        this.faceName = faceName;
        this.family = family;
        this.pitch = pitch;
    }

    public String getFaceName()
    {
        return faceName;
    }

    public LogicalFont.Family getFamily()
    {
        return family;
    }

    public LogicalFont.Pitch getPitch()
    {
        return pitch;
    }
}

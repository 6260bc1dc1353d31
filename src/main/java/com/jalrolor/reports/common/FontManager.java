/*
 * Caches one FontSource per face name and pitch-and-family value, and wraps it in a new
 * LogicalFont on each call.
 */
package com.jalrolor.reports.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes LogicalFonts from font descriptions; fonts of one face share its FontSource.
 */
public class FontManager
{
    private final Map<String, FontSource> sources = new HashMap<String, FontSource>();

    public LogicalFont getFont(FontDesc desc)
    {
        // The whole pitchAndFamily value is part of the key, so one face with two values gets two
        // sources, for example "Arial/34" and "Arial/18".
        String key = desc.faceName + '/' + desc.pitchAndFamily;
        FontSource source = sources.get(key);
        // A miss builds the source once: for the value 34, the family code is 34 & 0xF0 = 32 and
        // the pitch is 34 & 0x0F = 2.
        if (source == null)
        {
            // Family codes are multiples of 16; the pitch sits in the low bits.
            source = new FontSource(desc.faceName, LogicalFont.Family.fromValue(desc.pitchAndFamily & 0xF0),
                    LogicalFont.Pitch.fromValue(desc.pitchAndFamily & 0x0F));
            sources.put(key, source);
        }
        // Size and weight pass through unchanged; styleFlags 10 sets bits 2 and 8, making the
        // first and third flag arguments true.
        return new LogicalFont(source, desc.size, (desc.styleFlags & 2) != 0, (desc.styleFlags & 4) != 0,
                (desc.styleFlags & 8) != 0, desc.weight);
    }
}

/*
 * Packs red into the low byte, green into the next and blue into the third, the same layout both
 * ways, so a round trip keeps a colour's RGB but not its alpha.
 */
package com.dranetor.client.helper;

import java.awt.Color;

/**
 * Colours as ints in 0x00BBGGRR form; -1 stands for no colour (null). Both name pairs convert
 * the same way.
 */
public class ColorConverter {
    private ColorConverter() {
    }

    public static int colorToInt(Color color) {
        if (color == null) {
            return -1;
        }
        // Pure red gives 0x0000FF and pure blue 0xFF0000.
        return color.getRed() | (color.getGreen() << 8) | (color.getBlue() << 16);
    }

    public static Color intToColor(int value) {
        if (value == -1) {
            return null;
        }
        return new Color(value & 0xFF, (value >> 8) & 0xFF, (value >> 16) & 0xFF);
    }

    public static int toInt(Color color) {
        return colorToInt(color);
    }

    public static Color toColor(int value) {
        return intToColor(value);
    }
}

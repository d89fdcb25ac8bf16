package com.drasaria.sealpavilion.tools;

import android.graphics.Color;

public class ColorUtils {

    /**
     * "#rrggbb" (lower case) for a colour int; the alpha byte is dropped.
     */
    public static String convertToRGB(int color) {
        return String.format("#%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color));
    }
}

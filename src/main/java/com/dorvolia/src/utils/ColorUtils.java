package com.dorvolia.src.utils;

import android.graphics.Color;

public class ColorUtils {

    /** The colour with its alpha set to the fraction [alpha] (0 to 1). */
    public static int getColorWithAlpha(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The colour moved [percent] percent of the way towards white. */
    public static int lightenColor(int color, int percent) {
        float f = percent / 100f;
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) + (255 - Color.red(color)) * f),
                (int) (Color.green(color) + (255 - Color.green(color)) * f),
                (int) (Color.blue(color) + (255 - Color.blue(color)) * f));
    }
}

package com.welmeren.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

/**
 * Glide transformations of the detail pages' artwork.
 */
public final class ImageTransformations {

    private ImageTransformations() {
    }

    /**
     * All four corners rounded by the card corner radius of the theme's resources, in pixels of
     * the given display.
     */
    public static BitmapTransformation roundedCorners(Resources.Theme theme, DisplayMetrics displayMetrics) {
        TypedValue value = new TypedValue();
        theme.getResources().getValue(uk.selrivik.app.R.dimen.card_border_radius, value, true);
        float radius = value.getDimension(displayMetrics);
        return new GranularRoundedCorners(radius, radius, radius, radius);
    }
}

package com.welmeren.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import uk.selrivik.app.R;

/**
 * Sizes of the details pages' pictures.
 */
public final class DimensionHelper {

    private DimensionHelper() {
    }

    /**
     * The header picture's corners on tablets: all four rounded by the card corner radius of the
     * theme's resources, in the screen's pixels.
     */
    public static BitmapTransformation createHeaderTransformation(Resources.Theme theme, DisplayMetrics displayMetrics) {
        TypedValue value = new TypedValue();
        theme.getResources().getValue(R.dimen.card_border_radius, value, true);
        float radius = value.getDimension(displayMetrics);
        return new GranularRoundedCorners(radius, radius, radius, radius);
    }
}

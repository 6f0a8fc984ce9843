package com.welmeren.common.utils;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Whether the activity can still take on work: neither finishing nor destroyed. */
    public static boolean isActivityReady(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}

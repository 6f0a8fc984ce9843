package com.welmeren.common.utils;

import android.content.Context;

import com.welmeren.common.presentation.configuration.DeviceType;

/**
 * Small helpers shared by the data layer and the screens.
 */
public final class Utils {

    private Utils() {
    }

    /** An image address as the tiles carry it; "" when there is none. */
    public static String getImageUrl(String image) {
        return image == null ? "" : image;
    }

    /** The platform the API serves content for: the id of this device type. */
    public static String getApiPlatformId(Context context, boolean isTv) {
        return String.valueOf((isTv ? DeviceType.ANDROID_TV : DeviceType.ANDROID_MOBILE).getDeviceId());
    }

    public static String getPlatform() {
        return "android";
    }
}

/*
 * Lists client device kinds, each with a fixed numeric id that getDeviceId returns.
 */
package com.welmeren.common.presentation.configuration;

public enum DeviceType {
    ANDROID_MAIN(1),
    ANDROID_MOBILE(2),
    ANDROID_TV(3),
    IOS(4),
    API_STREAMING(5);

    private int deviceId;

    DeviceType(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    /**
     * Builds a new array on each call, listing every constant in declaration order.
     */
    public static DeviceType[] getAll() {
        return new DeviceType[] {
                ANDROID_MAIN,
                ANDROID_MOBILE,
                ANDROID_TV,
                IOS,
                API_STREAMING
        };
    }
}

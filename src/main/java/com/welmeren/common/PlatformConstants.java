package com.welmeren.common;

/**
 * Values that depend on the platform the app is built for.
 */
public final class PlatformConstants {
    /** The store that sells this build's subscriptions. */
    public static final String BILLING_STORE = "google";

    private PlatformConstants() {
    }
}

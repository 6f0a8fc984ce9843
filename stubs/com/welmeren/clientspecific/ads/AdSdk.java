package com.welmeren.clientspecific.ads;

import android.content.Context;

/**
 * Stand-in for the video-ad SDK the player can run before content (SuperAwesome's video ads; not
 * served, and ad services are not rebuilt). There is no ad server: a load is answered with
 * {@link Event#AD_EMPTY}, so the player goes on with its content.
 */
public final class AdSdk {

    /** What the SDK reports about an ad. */
    public enum Event {
        AD_LOADED, AD_EMPTY, AD_FAILED_TO_LOAD, AD_SHOWN, AD_ENDED, AD_CLOSED, BACK_PRESSED
    }

    /** Receives the SDK's reports. */
    public interface Listener {
        void onEvent(Event event);
    }

    private static Listener listener;
    private static boolean initialised;

    private AdSdk() {
    }

    public static void initialize(Context context, boolean loggingEnabled) {
        initialised = true;
    }

    public static void setListener(Listener adListener) {
        listener = adListener;
    }

    /** Asks for an ad; with no ad server there is none to load. */
    public static void loadAd(Context context) {
        if (listener != null) {
            listener.onEvent(initialised ? Event.AD_EMPTY : Event.AD_FAILED_TO_LOAD);
        }
    }
}

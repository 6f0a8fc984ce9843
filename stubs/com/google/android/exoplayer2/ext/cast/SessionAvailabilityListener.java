package com.google.android.exoplayer2.ext.cast;

/**
 * Stand-in for the ExoPlayer Cast extension's session listener (the extension is not served):
 * told when a Cast session starts or ends.
 */
public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}

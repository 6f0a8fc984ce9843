package com.zendevia.player.player.observable;

import androidx.annotation.NonNull;

import com.zendevia.player.listeners.ProgressListener;

/** Where the player's playback progress (duration, position, buffered) can be heard. */
public interface PlayerProgressObservable {
    void addProgressListener(@NonNull ProgressListener progressListener);
}

package com.zendevia.player.player.observable;

import androidx.annotation.NonNull;

import com.zendevia.player.listeners.StateListener;

/** Where the player's state changes (playing, paused, ended ...) can be heard. */
public interface PlayerPlaybackObservable {
    void addPlayerStateListener(@NonNull StateListener stateListener);
}

/*
 * Gathers the playback, error, state, progress, mute and lifecycle interfaces into one type. It
 * adds the current playable and position, the autoplay flag and the repeat mode setting.
 */
package com.zendevia.player.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevia.player.common.Playable;
import com.zendevia.player.common.RepeatMode;
import com.zendevia.player.lifecycle.PlaybackLifecycleOwner;
import com.zendevia.player.listeners.StateListener;
import com.zendevia.player.player.commander.PlayerPlaybackCommander;
import com.zendevia.player.player.controller.PlayerMuteController;
import com.zendevia.player.player.observable.PlayerErrorObservable;
import com.zendevia.player.player.observable.PlayerPlaybackObservable;
import com.zendevia.player.player.observable.PlayerProgressObservable;

/** What every player of the SDK does: play one playable, report on it and mute. */
public interface BasicPlayer extends PlayerPlaybackCommander, PlayerErrorObservable, PlayerPlaybackObservable, PlayerProgressObservable, PlayerMuteController,
        PlaybackLifecycleOwner {
    /**
     * May be null, so callers check it before use.
     */
    @Nullable
    Playable getCurrentPlayable();

    long getCurrentPosition();

    boolean isAutoPlay();

    /**
     * ActionsCollector sets this right before prepare, choosing NONE, ONE or the shared view
     * model's mode.
     */
    void setRepeatMode(@NonNull RepeatMode repeatMode);

    /**
     * PlayerPlaybackObservable, which this interface extends, declares the same method, so both
     * declarations name one method.
     */
    void addPlayerStateListener(@NonNull StateListener stateListener);
}

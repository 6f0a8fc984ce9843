/*
 * Extends BasicPlayer with seeking, subtitle choice and subtitle change events. It adds listeners
 * for seeks, transitions, volume and video size, a volume setter, and attaching the player to an
 * FwPlayerView.
 */
package com.zendevia.player.player;

import androidx.annotation.NonNull;

import com.zendevia.player.listeners.SeekListener;
import com.zendevia.player.listeners.TransitionListener;
import com.zendevia.player.listeners.VideoSizeChangedListener;
import com.zendevia.player.listeners.VolumeListener;
import com.zendevia.player.player.commander.PlayerSeekCommander;
import com.zendevia.player.player.commander.PlayerSubtitleCommander;
import com.zendevia.player.player.layout.FwPlayerView;
import com.zendevia.player.player.observable.PlayerSubtitleObservable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The full video player: seeking, subtitles, volume and a view to show on. */
public interface Player extends BasicPlayer, PlayerSeekCommander, PlayerSubtitleCommander, PlayerSubtitleObservable {
    /**
     * Each add method takes a non-null listener, and no matching remove method is declared in this
     * interface.
     */
    void addSeekListener(@NonNull SeekListener seekListener);

    void addTransitionListener(@NonNull TransitionListener listener);

    void addOnVolumeListener(@NonNull VolumeListener listener);

    /**
     * Separate from mute and unmute, which come through the PlayerMuteController that BasicPlayer
     * extends.
     */
    void setVolume(float volume);

    void addVideoSizeChangedListener(@NonNull VideoSizeChangedListener listener);

    /** Shows the player on [display], then runs [onDisplaySet]. */
    void setDisplay(@NonNull FwPlayerView display, @NonNull Function0<Unit> onDisplaySet);
}

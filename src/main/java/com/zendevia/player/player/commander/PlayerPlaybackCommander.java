/*
 * prepare is the one method that takes a playable. The rest act on the prepared one or report its
 * state and progress.
 */
package com.zendevia.player.player.commander;

import androidx.annotation.NonNull;

import com.zendevia.player.common.Playable;
import com.zendevia.player.common.Progress;

/** Drives the playback of one playable. */
public interface PlayerPlaybackCommander {
    void prepare(@NonNull Playable playable, boolean playWhenReady);

    void play();

    void pause();

    void playPause();

    void stop();

    void resume();

    void release();

    boolean isPlaying();

    @NonNull
    Progress getCurrentProgress();
}

package com.welmeren.utils.afocus;

/**
 * A player that gives way to other audio: the focus listener lowers, pauses, resumes or stops it.
 */
public interface AudioFocusAwarePlayer {
    boolean isPlaying();

    void play();

    void pause();

    void stop();

    void setVolume(float volume);
}

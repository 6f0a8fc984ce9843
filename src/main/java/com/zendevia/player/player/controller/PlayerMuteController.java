package com.zendevia.player.player.controller;

import androidx.annotation.NonNull;

import com.zendevia.player.listeners.MuteListener;

/** Mutes and unmutes a player and tells listeners about it. */
public interface PlayerMuteController {
    void mute();

    void unmute();

    boolean isMuted();

    void addOnMuteListener(@NonNull MuteListener listener);
}

package com.welmeren.common.presentation.newexoplayer;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import resources.ViewIds;

/**
 * A screen's inline player: the player of the player view inside the container that holds the
 * inline player fragment.
 */
public class InlinePlayerController {

    private final ViewGroup container;

    public InlinePlayerController(ViewGroup container) {
        this.container = container;
    }

    /**
     * Null while the container shows no player fragment or its player is released.
     */
    @Nullable
    public Player getPlayer() {
        StyledPlayerView playerView = container.findViewById(ViewIds.playerView);
        return playerView != null ? playerView.getPlayer() : null;
    }
}

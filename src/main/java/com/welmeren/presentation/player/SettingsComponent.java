package com.welmeren.presentation.player;

/**
 * A screen that embeds the player inline (the show page, the live tab): it is told when the
 * player goes in or out of full screen and when the player closes.
 */
public interface SettingsComponent {
    void onFullscreenChanged(boolean isFullscreen);

    void onPlayerClosed();
}

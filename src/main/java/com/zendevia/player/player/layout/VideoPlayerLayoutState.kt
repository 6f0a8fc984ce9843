package com.zendevia.player.player.layout

/** How a player is shown: in its page, full screen, in picture-in-picture, or autoplaying in a feed. */
enum class VideoPlayerLayoutState {
    DEFAULT,
    FULL_SCREEN,
    MINIMIZED,
    AUTO_PLAY,
}

package com.zendevia.player.player.layout

/** How the player is shown: in a feed cell, minimized (picture-in-picture), in its page, or full screen. */
enum class VideoPlayerLayoutState { AUTO_PLAY, MINIMIZED, DEFAULT, FULL_SCREEN }

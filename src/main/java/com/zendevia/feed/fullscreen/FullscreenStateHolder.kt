package com.zendevia.feed.fullscreen

/** Tells whether the player opened from an embed instance is showing full screen. */
interface FullscreenStateHolder {
    fun isFullscreen(embedInstanceId: String): Boolean
}

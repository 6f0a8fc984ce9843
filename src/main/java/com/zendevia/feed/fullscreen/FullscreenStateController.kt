package com.zendevia.feed.fullscreen

/** Records which embed instance's player is full screen; null when none is. */
interface FullscreenStateController {
    fun setFullscreen(embedInstanceId: String?)
}

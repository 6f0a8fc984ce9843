package com.zendevia.feed.internal

import com.zendevia.feed.fullscreen.FullscreenStateController
import com.zendevia.feed.fullscreen.FullscreenStateHolder

/** The full-screen state of one feed scope, written by the player and read by the feed view. */
internal class FeedScope : FullscreenStateHolder, FullscreenStateController {
    @Volatile
    private var fullscreenEmbedInstanceId: String? = null

    override fun isFullscreen(embedInstanceId: String): Boolean = fullscreenEmbedInstanceId == embedInstanceId

    override fun setFullscreen(embedInstanceId: String?) {
        fullscreenEmbedInstanceId = embedInstanceId
    }
}

/*
 * Told when the video's aspect ratio changes, with the new ratio.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.AspectRatio

fun interface VideoSizeChangedListener {
    fun onVideoSizeChanged(aspectRatio: AspectRatio)
}

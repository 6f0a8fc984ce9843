/*
 * Sets the started flag once the thumbnail is hidden; this function never resets it.
 */
package com.renrirex.player.video

import androidx.compose.runtime.MutableState

internal suspend fun markPlaybackEverStarted(
    thumbnailVisible: Boolean,
    playbackEverStarted: MutableState<Boolean>,
) {
    if (!thumbnailVisible) {
        playbackEverStarted.value = true
    }
}

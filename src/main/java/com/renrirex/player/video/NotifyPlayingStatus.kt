/*
 * Reports a playing status to the caller, but only while no cast session is connected.
 */
package com.renrirex.player.video

import com.renrirex.cast.utils.isCastConnected

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyPlayingStatus(
    castState: Int,
    onPlayingStatusUpdate: (Boolean) -> Unit,
    isPlaying: Boolean,
    shouldShowThumbnail: Boolean,
    shouldAutoPlay: Boolean
) {
    val isCastSessionConnected = isCastConnected(castState)
    // For example, isPlaying false with a shown thumbnail and autoplay on reports true.
    if (!isCastSessionConnected) onPlayingStatusUpdate(
        isPlaying || (shouldShowThumbnail && shouldAutoPlay)
    )
}

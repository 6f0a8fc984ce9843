/*
 * Declares livestream progress tracking: startTracking suspends and takes the stream plus a
 * callback for engaged-view events, while stopTracking does not suspend.
 */
package com.zendevia.player.pager.livestreamplayer.internal.eventtracking

import com.zendevia.common.feed.Streamable
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEvent

internal interface LivestreamProgressTracker {

    suspend fun startTracking(
        streamable: Streamable,
        engagedViewEventCallback: (LivestreamEvent) -> Unit
    )

    fun stopTracking()
}

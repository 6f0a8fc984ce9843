/*
 * Exposes heart events and whether heart counts are enabled as flows for the heart widget.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain

import com.zendevia.channelconn.heart.LivestreamHeartEvent
import kotlinx.coroutines.flow.Flow

internal interface HeartRepository {
    val heartFlow: Flow<LivestreamHeartEvent>
    val heartCountEnabledFlow: Flow<Boolean>
}

package com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain

import com.zendevia.common.livestream.LivestreamStreamer
import kotlinx.coroutines.flow.Flow

/** The streamers who are on in the livestream, after every join, change and leave. */
internal interface ActiveStreamersRepository {
    val activeStreamersFlow: Flow<Set<LivestreamStreamer>>
}

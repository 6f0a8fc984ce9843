/*
 * Turns the data source's streamer events into sets of active streamers: each collection of
 * activeStreamersFlow collects the event flow with an ActiveStreamersCollector that receives both
 * the downstream collector and this repository.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.streamer.data

import com.zendevia.channelconn.streamer.LivestreamStreamerDataSource
import com.zendevia.common.livestream.LivestreamStreamer
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain.ActiveStreamersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Keeps the streamers the channel's streamer events leave on ([ActiveStreamersCollector] applies them). */
internal class ActiveStreamersRepositoryImpl(
    private val dataSource: LivestreamStreamerDataSource,
) : ActiveStreamersRepository {
    /**
     * Held on the repository rather than per collection; a linked set keeps insertion order and
     * holds each equal streamer once.
     */
    val activeStreamers = linkedSetOf<LivestreamStreamer>()

    override val activeStreamersFlow: Flow<Set<LivestreamStreamer>> = flow {
        dataSource.streamerEventFlow.collect(ActiveStreamersCollector(this, this@ActiveStreamersRepositoryImpl))
    }
}

package com.zendevia.player.pager.livestreamplayer.internal.live.streamer.data

import com.zendevia.channelconn.streamer.LivestreamStreamerEvent
import com.zendevia.common.livestream.LivestreamStreamer
import kotlinx.coroutines.flow.FlowCollector

/**
 * An internal class that collects streamer events and emits the active streamers to a
 * downstream flow using a FlowCollector. The repository's set of active streamers is
 * updated based on the received events.
 */
internal class ActiveStreamersCollector(
    private val collector: FlowCollector<Set<LivestreamStreamer>>,
    private val repository: ActiveStreamersRepositoryImpl
) : FlowCollector<LivestreamStreamerEvent> {

    override suspend fun emit(value: LivestreamStreamerEvent) {
        when (value) {
            is LivestreamStreamerEvent.StreamerEvent.Join -> {
                repository.activeStreamers.add(value.streamer)
            }
            is LivestreamStreamerEvent.StreamerEvent.Update -> {
                // Update replaces only a streamer already present, matched by uid; an unknown uid
                // is ignored.
                repository.activeStreamers.firstOrNull { it.uid == value.streamer.uid }
                    ?.let {
                        repository.activeStreamers.remove(it)
                        repository.activeStreamers.add(value.streamer)
                    }
            }
            is LivestreamStreamerEvent.StreamerEvent.Leave -> {
                // Leave removes by equality on the whole streamer, not by uid as Update does.
                repository.activeStreamers.remove(value.streamer)
            }
            is LivestreamStreamerEvent.ResetEvent -> {
                repository.activeStreamers.clear()
                repository.activeStreamers.addAll(value.activeStreamers)
            }
        }

        // Runs after every event, even ones that change nothing; toSet hands downstream a copy
        // that the next event cannot mutate.
        collector.emit(repository.activeStreamers.toSet())
    }
}

package com.zendevia.channelconn.streamer

import kotlinx.coroutines.flow.Flow

/** The streamers of a multi-host livestream joining, changing and leaving, as its channel tells. */
internal interface LivestreamStreamerDataSource {
    val streamerEventFlow: Flow<LivestreamStreamerEvent>
}

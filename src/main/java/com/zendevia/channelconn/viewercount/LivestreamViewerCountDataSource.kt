package com.zendevia.channelconn.viewercount

import kotlinx.coroutines.flow.Flow

/** How many watch a livestream, as its channel counts them. */
interface LivestreamViewerCountDataSource {
    val viewerCountEventFlow: Flow<LivestreamViewerCountEvent>
}

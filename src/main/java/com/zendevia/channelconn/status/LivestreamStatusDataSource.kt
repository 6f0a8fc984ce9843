package com.zendevia.channelconn.status

import kotlinx.coroutines.flow.Flow

/** The status changes of a livestream, as its channel announces them. */
interface LivestreamStatusDataSource {
    val statusEventFlow: Flow<LivestreamStatusEvent?>
}

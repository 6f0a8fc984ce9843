package com.zendevia.channelconn.internal

import kotlinx.coroutines.flow.Flow

/** The messages that arrive on a livestream's channel connection. */
internal interface MessageObservable {
    val messageFlow: Flow<LivestreamMessage>
}

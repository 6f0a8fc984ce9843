package com.zendevia.channelconn.pinmessage

import kotlinx.coroutines.flow.Flow

/** The chat message pinned on a livestream's channel, as pins, unpins and the pin it opened with. */
interface LivestreamPinMessageDataSource {
    val pinMessageEventFlow: Flow<LivestreamPinMessageEvent>
}

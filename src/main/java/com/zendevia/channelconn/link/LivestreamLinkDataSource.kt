package com.zendevia.channelconn.link

import kotlinx.coroutines.flow.Flow

/** The links of a livestream's channel: those it opened with, new ones and highlights. */
interface LivestreamLinkDataSource {
    val newLinkFlow: Flow<LivestreamLink>
    val initialLinksFlow: Flow<List<LivestreamLink>>
    val linkHighlightEventFlow: Flow<LivestreamLinkHighlightEvent>
}

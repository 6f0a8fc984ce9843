package com.zendevia.channelconn.announcement

import kotlinx.coroutines.flow.Flow

/** The announcement pinned on a livestream's channel, as pins, unpins and the one it opened with. */
interface LivestreamAnnouncementDataSource {
    val announcementEventFlow: Flow<LivestreamAnnouncementEvent?>
}

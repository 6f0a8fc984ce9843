package com.zendevia.common.feed

import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus

/** A feed element that is streamed live, with its schedule, status and replay. */
sealed interface Streamable : FeedElement {
    val providerInfo: LivestreamProviderInfo
    val replay: LivestreamReplay?
    val scheduledAtStr: String
    val startedAtStr: String?
    val status: LivestreamStatus
    val keyMoments: List<LivestreamKeyMoment>
}

/*
 * Declares two flows: whether heart counting is enabled, and incoming heart events.
 */
package com.zendevia.channelconn.heart

import kotlinx.coroutines.flow.Flow

internal interface LivestreamHeartDataSource {
    val heartCountEnabledFlow: Flow<Boolean>
    val heartEventFlow: Flow<LivestreamHeartEvent>
}

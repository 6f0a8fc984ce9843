/*
 * Carries one heart event's batch count, which defaults to zero, and its total count.
 */
package com.zendevia.channelconn.heart

data class LivestreamHeartEvent(
    val batchCount: Int = 0,
    val totalCount: Int
)

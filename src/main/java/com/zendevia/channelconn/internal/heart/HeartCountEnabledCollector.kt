/*
 * Reduces reply messages to the hearts-count-enabled flag. Only a "phx_reply" message whose status
 * is not "error" emits, and a reply without a Boolean "hearts_count_enabled" emits false rather
 * than nothing.
 */
package com.zendevia.channelconn.internal.heart

import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class HeartCountEnabledCollector(
    private val downstream: FlowCollector<Boolean>,
    private val dataSource: LivestreamHeartDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val result = run {
            if (value.eventType == "phx_reply") {
                if (value.status != "error") {
                    // Every successful reply emits, so downstream may see the same flag more than
                    // once.
                    value.payload["hearts_count_enabled"] as? Boolean ?: false
                } else {
                    null
                }
            } else {
                null
            }
        }
        result?.let {
            downstream.emit(it)
        }
    }
}

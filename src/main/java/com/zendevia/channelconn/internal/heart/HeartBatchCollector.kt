/*
 * Turns heart socket messages into LivestreamHeartEvent values for a single downstream collector.
 * HeartMappedFlow creates a new one for each collection and feeds it every message from the shared
 * stream. Messages of any other type are dropped and emit nothing.
 */
package com.zendevia.channelconn.internal.heart

import com.zendevia.channelconn.heart.LivestreamHeartEvent
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class HeartBatchCollector(
    private val downstream: FlowCollector<LivestreamHeartEvent>,
    private val dataSource: LivestreamHeartDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val result = run {
            if (value.eventType in LivestreamHeartDataSourceImpl.HEART_EVENT_TYPES) {
                when (value.eventType) {
                    "heart_batch" -> {
                        // Payload numbers arrive as Double. A missing or non-numeric field counts
                        // as 0, and toInt truncates, so 4.0 gives 4 and 2.9 gives 2.
                        val batchCount = value.payload["batch_count"] as? Double ?: 0.0
                        val heartsCount = value.payload["hearts_count"] as? Double ?: 0.0
                        LivestreamHeartEvent(batchCount.toInt(), heartsCount.toInt())
                    }

                    "join_batch" -> {
                        val heartsCount = value.payload["hearts_count"] as? Double ?: 0.0
                        // The first constructor argument keeps its default value
                        LivestreamHeartEvent(totalCount = heartsCount.toInt())
                    }

                    else -> null
                }
            } else {
                null
            }
        }
        // Emission happens only when an event was built, so a skipped message leaves downstream
        // untouched.
        result?.let {
            downstream.emit(it)
        }
    }
}

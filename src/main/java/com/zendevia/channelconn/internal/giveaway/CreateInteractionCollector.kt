/*
 * Forwards giveaways created during a livestream: each "create_interaction" message's interaction
 * map is converted and emitted downstream. Other events, missing or non-map payloads and
 * non-giveaway interactions are dropped.
 */
package com.zendevia.channelconn.internal.giveaway

import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class CreateInteractionCollector(
    private val downstream: FlowCollector<LivestreamGiveaway>,
    private val dataSource: GiveawayDataSource,
) : FlowCollector<LivestreamMessage> {
    /**
     * Every branch evaluates to Unit; the elvis covers the skipped cases.
     */
    override suspend fun emit(value: LivestreamMessage) =
        if (value.eventType == "create_interaction") {
            (value.payload["interaction"] as? Map<String, Any?>)?.let {
                GiveawayDataSource.toGiveaway(it)
            }?.let {
                downstream.emit(it)
            } ?: Unit
        } else {
            Unit
        }
}

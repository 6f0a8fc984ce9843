/*
 * Picks newly created link interactions out of the message stream for one downstream collector,
 * which LinkMappedFlow creates per collection. Only a "create_interaction" message whose nested
 * interaction map has type "link" produces a LivestreamLink.
 */
package com.zendevia.channelconn.internal.link

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.link.LivestreamLink
import kotlinx.coroutines.flow.FlowCollector

internal class LinkCreateCollector(
    private val downstream: FlowCollector<LivestreamLink>,
    private val dataSource: LivestreamLinkDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val result =
            if (value.eventType == "create_interaction") {
                (value.payload["interaction"] as? Map<String, Any?>)?.let { interaction ->
                    when (interaction["interaction_type"] as String) {
                        "link" -> {
                            LivestreamLink(
                                id = interaction["id"] as String,
                                prompt = interaction["prompt"] as String,
                                url = interaction["interactive_url"] as String?
                            )
                        }

                        else -> {
                            null
                        }
                    }
                }
            } else {
                null
            }
        result?.let {
            downstream.emit(it)
        }
    }
}

/*
 * Turns a reply message into the initial list of links for one downstream collector, which
 * LinkFilteredFlow creates per collection. Only a "phx_reply" message whose status is not "error"
 * and which carries an "interactions" list produces output.
 */
package com.zendevia.channelconn.internal.link

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.link.LivestreamLink
import kotlinx.coroutines.flow.FlowCollector

internal class LinkListCollector(
    private val downstream: FlowCollector<List<LivestreamLink>>,
    private val dataSource: LivestreamLinkDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val result = run {
            if (value.eventType in LivestreamLinkDataSourceImpl.REPLY_TOPICS) {
                if (value.eventType == "phx_reply") {
                    if (value.status != "error") {
                        (value.payload["interactions"] as? List<Map<String, Any?>>)?.mapNotNull { interaction ->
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
                } else {
                    null
                }
            } else {
                null
            }
        }
        // An error reply therefore leaves downstream without any list.
        result?.let {
            downstream.emit(it)
        }
    }
}

/*
 * Turns each channel message into one status value by its event type, reading the provider
 * payload, replay URL and skip position from the payload map before choosing the case. An unknown
 * type still yields an entry, as null, rather than being dropped, since this is a plain map.
 */
package com.zendevia.channelconn.internal.status

import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.channelconn.status.LivestreamStatusEvent
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The status events of a livestream's channel ("activate_live_stream", "pause_live_stream", with
 * the provider's "provider_payload", "resume_live_stream", "idle_live_stream", and
 * "update_live_stream" and "complete_live_stream" with the replay's "replay_url" and "skips_to");
 * other messages give null.
 */
internal class LivestreamStatusDataSourceImpl(
    messageObservable: MessageObservable,
) : LivestreamStatusDataSource {
    override val statusEventFlow: Flow<LivestreamStatusEvent?> = messageObservable.messageFlow.map {
        val payload = (it.payload["provider_payload"] as? String)?.let(::MultihostLivestreamProviderPayload)
        val replayUrl = it.payload["replay_url"] as? String
        // A "skips_to" of any number type is truncated to an Int, e.g. 12.9 becomes 12; a missing
        // or non-numeric value gives null.
        val skipsTo = (it.payload["skips_to"] as? Number)?.toInt()
        when (it.eventType) {
            "activate_live_stream" -> LivestreamStatusEvent.Activated(payload)
            "pause_live_stream" -> LivestreamStatusEvent.Paused(payload)
            "resume_live_stream" -> LivestreamStatusEvent.Resume
            "idle_live_stream" -> LivestreamStatusEvent.Idle
            "update_live_stream" -> LivestreamStatusEvent.UpdateLivestream(replayUrl, skipsTo)
            "complete_live_stream" -> LivestreamStatusEvent.CompleteLivestream(replayUrl, skipsTo)
            else -> null
        }
    }
}

/*
 * Builds one map of presentation, feed, video, livestream and playback context per tracking event,
 * then passes it to every pixel-scope request through putEventProperties. Values come from the
 * constructor's presentation, feed provider and livestream proxy, and from the event's playable,
 * play id and type. Optional keys are added only when their source yields a value; "context" is
 * the exception and falls back to "".
 */
package com.zendevia.datatracking.internal.enricher.general

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Streamable
import com.zendevia.common.feed.getVideoId
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.Presentation
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.Enricher
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.datatracking.internal.utility.LivestreamDataProxy

internal class PresentationContextEnricher(
    private val presentation: Presentation,
    private val feedProvider: FeedResourceInfoProvider?,
    private val embedInstanceId: String,
    private val livestreamDataProxy: LivestreamDataProxy?
) : Enricher {
    override suspend fun enrich(event: TrackingEvent) {
        val general = hashMapOf<String, Any>()

        general["embed_instance_id"] = embedInstanceId
        general["app_context_type"] = "embed_player"
        general["presentation"] = presentation.key
        general["context"] = feedProvider?.feedType ?: ""

        // The feed provider's channel id takes precedence; the playable's own channel id is used
        // only when the provider is null or has no channel id.
        feedProvider?.channelId?.also { general["_channel_id"] = it }
        if (feedProvider?.channelId == null) {
            event.playable?.let {
                (it.payload as FeedElement).also { feedElement ->
                    feedElement.channelId?.also { channelId -> general["_channel_id"] = channelId }
                }
            }
        }
        feedProvider?.playlistId?.also { general["_playlist_id"] = it }

        event.playId?.also { general["video_play_id"] = it }
        event.playable?.let { playable ->
            general["_video_id"] = (playable.payload as FeedElement).getVideoId()
        }

        val livestream = event.playable?.let { it.payload as FeedElement }
        // The safe cast means non-streamable feed elements skip both livestream keys.
        val streamable = (livestream as? Streamable)
        if (streamable != null) {
            // The proxy, its function and the returned pair may each be null, and any null adds
            // nothing; the pair's first is stored as the stream id and its second as the status.
            livestreamDataProxy?.getStreamableData?.invoke(streamable.id)?.also { streamableEntity ->
                general["_live_stream_id"] = streamableEntity.first
                general["live_stream_status"] = streamableEntity.second
            }
        }

        // variant, autoplay and play_trigger are set only for playback events that carry a
        // playable.
        if (event is TrackingEvent.PlaybackEvent) {
            event.playable?.also {
                general["variant"] = it.variant
                general["autoplay"] = it.autoplay.toString()
                general["play_trigger"] = it.playTriggerType.value
            }
        }

        // The same map is passed to each pixel-scope request; all other request types get nothing.
        for (request in event.requests) {
            if (request is PixelRequestScope) {
                (request as BasePixelEventRequest).putEventProperties(general)
            }
        }
    }
}

/*
 * Runs each tracking event through filters, sending, engagement recording and playback saving on a
 * background coroutine, so callers of track never wait. An event matched by any filter is dropped
 * before anything else runs. Otherwise send loads the VAST config for the playable, initializes
 * and enriches the event, and hands it to the sender. recordEngagement then checks the event's
 * pixel requests against the commerce block and allow lists, and saveLastPlayback stores the video
 * and channel ids.
 */
package com.zendevia.datatracking.internal.tracker

import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.EventTrackingRepository
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.commerce.LastEngagementEventRepository
import com.zendevia.datatracking.internal.commerce.CommerceSettingsRepository
import com.zendevia.datatracking.internal.commerce.CommerceTrackingConfigCache
import com.zendevia.datatracking.internal.commerce.engagement.EngagementEventFilter
import com.zendevia.datatracking.internal.enricher.Enricher
import com.zendevia.datatracking.internal.filters.EventFilter
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.datatracking.internal.sender.EventSender
import com.zendevia.utility.TimeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DefaultEventTracker(
    private val eventTrackingRepository: EventTrackingRepository,
    private val enrichers: List<Enricher>,
    private val eventSender: EventSender,
    private val filters: List<EventFilter>,
    private val lastEngagementEventRepository: LastEngagementEventRepository,
    private val engagementEventFilter: EngagementEventFilter,
    private val commerceSettingsRepository: CommerceSettingsRepository,
    private val timeHelper: TimeHelper,
    private val feedResourceInfoProvider: FeedResourceInfoProvider?,
) : EventTracker {

    /**
     * IO dispatcher scope used by every track call; each event gets its own coroutine, so events
     * are not ordered relative to one another.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun track(event: TrackingEvent) {
        coroutineScope.launch {
            // Any filter returning true drops the event, so nothing is sent or saved.
            if (event.matchesAnyFilter()) return@launch
            send(event)
            // Runs after send, so it inspects the event's requests after initialize and the
            // enrichers have run.
            recordEngagement(event)
            saveLastPlayback(event)
        }
    }

    /**
     * Saves the current time as the last engagement when any pixel request's event name
     * is not blocked by the commerce config, or is explicitly allowed despite the block list.
     */
    /** Builds the event's requests (with its VAST pixels when it has a playable), enriches and sends them. */
    private suspend fun send(event: TrackingEvent) {
        // A null playable gives a null model, and a null playId is passed as an empty string.
        val vastModel = event.playable?.let { eventTrackingRepository.getConfigModels(it, event.playId.orEmpty()) }
        event.initialize(vastModel)
        enrichers.forEach { it.enrich(event) }
        eventSender.send(event)
    }

    /**
     * The repository must be a CommerceTrackingConfigCache and each PixelRequestScope a
     * BasePixelEventRequest, or the casts below throw.
     */
    private suspend fun recordEngagement(event: TrackingEvent) {
        // Stops at the first qualifying request; an event with no pixel requests saves nothing.
        val hasNonBlockedEngagementEvent =
            event.requests.filterIsInstance<PixelRequestScope>().any { request ->
                val commerceConfig = (commerceSettingsRepository as CommerceTrackingConfigCache)
                    .loadCommerceConfig()
                val blockList = commerceConfig.engagementTrackingBlockList
                val allowList = commerceConfig.engagementTrackingAllowList
                val eventName = (request as BasePixelEventRequest).eventName

                // Example: a name on both lists qualifies, a name only on the block list does not,
                // and a name on neither list qualifies.
                !engagementEventFilter.matcher.matches(eventName, blockList) ||
                    engagementEventFilter.matcher.matches(eventName, allowList)
            }

        if (hasNonBlockedEngagementEvent) {
            lastEngagementEventRepository.saveLastEngagementEventMillis(timeHelper.nowTimeMillis)
        }
    }

    private suspend fun saveLastPlayback(event: TrackingEvent) {
        // Each id is saved only when present.
        event.playable?.id?.let {
            lastEngagementEventRepository.saveLastVideoId(it)
        }

        feedResourceInfoProvider?.channelId?.let {
            lastEngagementEventRepository.saveLastChannelId(it)
        }
    }

    /**
     * With an empty filter list this is false, so the event is tracked.
     */
    private suspend fun TrackingEvent.matchesAnyFilter() = filters.any { it.filter(this) }
}

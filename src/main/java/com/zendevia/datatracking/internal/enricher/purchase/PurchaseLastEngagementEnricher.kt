/*
 * Adds last-engagement attribution to purchase events; other event types return untouched. It
 * reads the expiration window from the commerce config. It also reads the stored engagement time,
 * channel id and video id, and the current traffic sources. These are written as event properties
 * onto every pixel-scoped request attached to the event, with the timestamp included only while it
 * is inside the window.
 */
package com.zendevia.datatracking.internal.enricher.purchase

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.commerce.LastEngagementEventRepository
import com.zendevia.datatracking.commerce.trafficsource.TrafficSourceRepository
import com.zendevia.datatracking.internal.commerce.CommerceSettingsRepository
import com.zendevia.datatracking.internal.enricher.Enricher
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.utility.TimeHelper
import java.util.concurrent.TimeUnit

internal class PurchaseLastEngagementEnricher(
    private val lastEngagementEventRepository: LastEngagementEventRepository,
    private val commerceSettingsRepository: CommerceSettingsRepository,
    private val timeHelper: TimeHelper,
    private val trafficSourceRepository: TrafficSourceRepository,
) : Enricher {

    override suspend fun enrich(event: TrackingEvent) {
        if (event !is TrackingEvent.VisitorEvent.TrackPurchaseEvent) {
            return
        }

        val commerceConfig = commerceSettingsRepository.loadCommerceConfig()
        val expirationTimeMillis = TimeUnit.HOURS.toMillis(commerceConfig.engagementTrackingExpirationHours.toLong())
        val lastEngagementEventMillis = lastEngagementEventRepository.getLastEngagementEventMillis()
        // The engagement counts while its time plus the window reaches now; a 24-hour setting
        // gives 86,400,000 ms, so an engagement 25 hours old is not counted.
        val storedEngagement = lastEngagementEventMillis + expirationTimeMillis >= timeHelper.nowTimeMillis

        val lastChannelId = lastEngagementEventRepository.getLastChannelId()
        val lastVideoId = lastEngagementEventRepository.getLastVideoId()

        // Null once the engagement has expired, which skips the timestamp property below;
        // otherwise it is formatted as ISO text.
        val engagementTimestamp: String? = lastEngagementEventMillis.takeIf { storedEngagement }?.let {
            timeHelper.millisToIso(it)
        }

        val trafficSources = trafficSourceRepository.getTrafficSources()

        // Only request keys that are PixelRequestScope are enriched, and each is then handled as a
        // BasePixelEventRequest.
        event.requests.entries
            .asSequence()
            .filter { it.key is PixelRequestScope }
            .map { it.key }
            .forEach {
                val basePixelEventRequest = it as BasePixelEventRequest
                engagementTimestamp?.let {
                    basePixelEventRequest.putEventProperty(
                        "last_engaged_timestamp",
                        engagementTimestamp,
                    )
                }
                // Traffic sources are added whether or not the engagement expired.
                trafficSources.forEach { (key, value) ->
                    basePixelEventRequest.putEventProperty(key, value)
                }
                // Empty ids are skipped so no blank channel or video properties are written.
                if (lastChannelId.isNotEmpty()) {
                    basePixelEventRequest.putEventProperty("_last_channel_id", lastChannelId)
                }

                if (lastVideoId.isNotEmpty()) {
                    basePixelEventRequest.putEventProperty("_last_video_id", lastVideoId)
                }
            }
    }
}

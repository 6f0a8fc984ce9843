/*
 * Stamps pixel-scope requests with visitor, device, OS, product and session details. Values that
 * stay fixed are gathered into baseParams once, when the instance is constructed. Each enrich call
 * reads the current session and time a single time, then writes them over the copied base values
 * on every pixel-scope request. deviceId fills visitor_id, device_id and guest_id alike.
 */
package com.zendevia.datatracking.internal.enricher.general

import com.zendevia.authentication.Authenticator
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.Enricher
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper

/**
 * Enriches pixel requests with common visitor details.
 */
internal class VisitorEnricher(
    clientId: String,
    private val deviceId: String,
    environmentInfoProvider: EnvironmentInfoProvider,
    productInfoProvider: ProductInfoProvider,
    private val sessionManager: SessionManager,
    private val timeHelper: TimeHelper,
    authenticator: Authenticator
) : Enricher {
    /**
     * Built once; session_id and both client times are refreshed in [enrich] for every event this
     * instance enriches.
     */
    private val baseParams: HashMap<String, String>

    init {
        // Initial event and upload time; enrich() sets both to the time of each event
        val nowTimeISOLocal = timeHelper.nowTimeISOLocal
        baseParams = hashMapOf<String, String>().apply {
            // OS Params
            put("os_name", environmentInfoProvider.os)
            put("os_version", environmentInfoProvider.osVersion)
            put("platform", environmentInfoProvider.platform)
            // EMBED Params
            put("product", productInfoProvider.productName)
            put("product_version", productInfoProvider.productVersion)
            // Visitor Params
            put("session_id", sessionManager.session)
            put("device_id", deviceId)
            put("client_event_time", nowTimeISOLocal)
            put("client_upload_time", nowTimeISOLocal)
            put("oauth_app_uid", clientId)
            put("guest_id", deviceId)
        }
    }

    override suspend fun enrich(event: TrackingEvent) {
        // Time and session are read once, before the loop, so every request of one event carries
        // identical values.
        val nowTimeISOLocal = timeHelper.nowTimeISOLocal
        val session = sessionManager.session
        for (request in event.requests) {
            if (request is PixelRequestScope) {
                // The cast throws ClassCastException if a PixelRequestScope request is not a
                // BasePixelEventRequest.
                val pixelRequest = request as BasePixelEventRequest
                pixelRequest.properties["visitor_id"] = deviceId
                // putAll must come before the three assignments below; reversing the order would
                // bring back the construction-time session and times stored in baseParams.
                pixelRequest.properties.putAll(baseParams)
                pixelRequest.properties["session_id"] = session
                pixelRequest.properties["client_event_time"] = nowTimeISOLocal
                pixelRequest.properties["client_upload_time"] = nowTimeISOLocal
            }
        }
    }
}

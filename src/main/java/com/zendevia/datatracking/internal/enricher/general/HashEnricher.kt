/*
 * Adds a "hash" property to pixel-scope requests when hashEnabled is true. The value is
 * TrackingUtils.sha256Hex of all current properties, stringified and joined as key=value pairs.
 * When hashing is disabled, the request's properties stay unchanged.
 */
package com.zendevia.datatracking.internal.enricher.general

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.Enricher
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.datatracking.internal.utility.TrackingUtils

internal class HashEnricher(
    private val hashEnabled: Boolean,
) : Enricher {
    override suspend fun enrich(event: TrackingEvent) {
        for (request in event.requests) {
            if (request is PixelRequestScope) {
                // Every PixelRequestScope request is cast to BasePixelEventRequest, so any other
                // implementation throws ClassCastException.
                val pixelRequest = request as BasePixelEventRequest
                val hash = pixelRequest.properties.toMap()
                    .map { Pair(it.key, it.value.toString()) }
                    .toMap()
                    .let { map ->
                        if (hashEnabled) {
                            // Pairs follow the map's iteration order; for example, {a=1, b=x}
                            // gives "a=1&b=x".
                            val query = map.entries.joinToString(separator = "&", transform = { "${it.key}=${it.value}" })
                            TrackingUtils.sha256Hex(query)
                        } else {
                            ""
                        }
                    }

                // An empty hash stands for the disabled case, so no "hash" key is written then.
                if (hash.isNotEmpty()) {
                    pixelRequest.properties["hash"] = hash
                }
            }
        }
    }
}

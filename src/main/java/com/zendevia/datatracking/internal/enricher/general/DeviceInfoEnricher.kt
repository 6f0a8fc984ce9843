/*
 * Copies device, product, host-app, feed and playback details into the properties of each Naboo
 * event request in a tracking event, and leaves all other request types untouched. For each such
 * request, a fresh string map is built from the constructor-supplied providers and the event's
 * playable, then merged with putAll, so existing keys with the same names are overwritten.
 * Optional values that are missing become empty strings instead of being left out.
 */
package com.zendevia.datatracking.internal.enricher.general

import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.Enricher
import com.zendevia.datatracking.internal.request.BaseNabooEventRequest
import com.zendevia.datatracking.internal.utility.TrackingUtils.toStateName
import com.zendevia.utility.EnvironmentInfoProvider

internal class DeviceInfoEnricher(
    private val environmentInfo: EnvironmentInfoProvider,
    private val productInfo: ProductInfoProvider,
    private val embedInstanceId: String,
    private val clientId: String,
    private val feedProvider: FeedResourceInfoProvider?
) : Enricher {
    override suspend fun enrich(event: TrackingEvent) {
        // The map's contents depend only on the event, yet it is rebuilt inside the loop, so each
        // Naboo request receives its own entries.
        val list = event.requests.filterIsInstance<BaseNabooEventRequest>()
        list.forEach { naboo ->
            val playable = event.playable
            val general = HashMap<String, String>().apply {
                put(
                    "app_context_type",
                    if (playable?.autoplay == true)
                        "embed_grid"
                    else
                        "embed_player"
                )
                put("context", feedProvider?.feedType ?: "")
                put("os_version", environmentInfo.osVersion)
                put("os_name", environmentInfo.os)
                put("product", productInfo.productName)
                put("product_version", productInfo.productVersion)
                put("app_version", environmentInfo.hostAppVersionName ?: "")
                put("country", environmentInfo.countryCode)
                put("locale", environmentInfo.language.toString())
                put("track_version", productInfo.productTrackVersion)
                put("platform", environmentInfo.platform.toString())
                put("oauth_app_uid", clientId)
                put("embed_instance_id", embedInstanceId)
                // With no playable, toString on the null Boolean yields the text "null" here, not
                // "".
                put("autoplay", playable?.autoplay.toString())
                put("play_trigger", playable?.playTriggerType?.value ?: "")
                put(
                    "initial_player_layout",
                    playable?.initialVideoPlayerLayoutState?.invoke()?.toStateName() ?: "",
                )
                put(
                    "player_layout",
                    playable?.currentVideoPlayerLayoutState?.invoke()?.toStateName() ?: "",
                )
                // feedProvider may be null, and then context, channel_id and playlist_id are all
                // "".
                put("channel_id", feedProvider?.channelId ?: "")
                put("playlist_id", feedProvider?.playlistId ?: "")
            }
            naboo.properties.putAll(general)
        }
    }
}

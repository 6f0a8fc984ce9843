/*
 * Builds and caches VAST tracking models for each play of a video in an embedded player.
 * getConfigModels holds a mutex while it looks up the cache under a "videoId-playId" key. On a
 * miss it calls fetchTrackingVastModel, which gathers playable, session, product, environment and
 * feed context into request parameters. It then asks the fetcher for video pixels and parses the
 * XML reply into a VastModel. Only non-null results are stored, so an empty download is requested
 * again on the next call for that key.
 */
package com.zendevia.datatracking.internal.config.repo

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.feed.videoId
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.common.video.Badge
import com.zendevia.core.vastparser.XmlVastParser
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.EventTrackingRepository
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.Presentation
import com.zendevia.datatracking.internal.config.local.ConfigCache
import com.zendevia.datatracking.internal.config.remote.ConfigDownloadEmpty
import com.zendevia.datatracking.internal.config.remote.ExternalEventConfig
import com.zendevia.datatracking.internal.config.remote.InternalEventConfig
import com.zendevia.datatracking.internal.config.remote.RemoteConfigFetcher
import com.zendevia.datatracking.internal.config.remote.Success
import com.zendevia.datatracking.internal.utility.TrackingUtils
import com.zendevia.player.common.Playable
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.utility.EnvironmentInfoProvider
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val APP_CONTEXT_TYPE_EMBED_PLAYER = "embed_player"

internal class VastEventTrackingRepository(
    private val configDownloadManager: RemoteConfigFetcher,
    private val xmlVastParser: XmlVastParser,
    productInfoProvider: ProductInfoProvider,
    environmentInfoProvider: EnvironmentInfoProvider,
    private val sessionManager: SessionManager,
    private val embedInstanceId: String,
    private val feedResourceInfoProvider: FeedResourceInfoProvider?,
    private val clientId: String,
    private val presentation: Presentation,
    private val configCache: ConfigCache,
    private val guestId: String,
) : EventTrackingRepository {
    /**
     * Product and environment values are read once here at construction and reused for every
     * request.
     */
    private val productName = productInfoProvider.productName
    private val productVersion = productInfoProvider.productVersion
    private val osVersion = environmentInfoProvider.osVersion
    private val platform = environmentInfoProvider.platform

    /**
     * The lock covers the whole lookup-and-fetch, so calls for the same key wait and then find the
     * cached model instead of fetching twice. It also makes fetches for different keys run one at
     * a time.
     */
    private val mutex = Mutex()

    override suspend fun getConfigModels(playable: Playable, playId: String): VastModel? {
        return mutex.withLock {
            // A hard cast, so a payload that is not a FeedElement throws here.
            val videoId = (playable.payload as FeedElement).videoId
            // For example, video "abc" played with play id "p1" gives the key "abc-p1", so each
            // play of a video gets its own entry.
            val modelsKey = videoId + "-" + playId
            return@withLock configCache.models.getOrElse(modelsKey) {
                // An exception thrown by the fetch or the parse propagates out of getConfigModels,
                // and withLock still releases the mutex.
                return@getOrElse supervisorScope {
                    val vastModel = fetchTrackingVastModel(playable, playId, videoId)

                    // A null result is not cached, so a later call with the same key fetches
                    // again.
                    if (vastModel != null) {
                        configCache.models[modelsKey] = vastModel
                    }

                    return@supervisorScope vastModel
                }
            }
        }
    }

    private suspend fun fetchVastModel(playable: Playable): VastModel? {
        // Only a Video badged as AD supplies its vastTag. Any other payload, or a null tag,
        // becomes an empty string, and the method then returns null without a request.
        val vastTag = (playable.payload as FeedElement as? Video)
            ?.takeIf { it.badge == Badge.AD }
            ?.vastTag
            ?: ""

        return if (vastTag.isNotEmpty()) {
            when (val response = configDownloadManager.fetchConfig(ExternalEventConfig(vastTag))) {
                is ConfigDownloadEmpty -> null
                is Success -> xmlVastParser.parse(response.value)
            }
        } else {
            null
        }
    }

    private suspend fun fetchTrackingVastModel(playable: Playable, playId: String, id: String): VastModel? {

        // "visitor_id" and "guest_id" both carry guestId. "context" is empty when there is no feed
        // resource provider.
        val trackingParams = mutableMapOf(
            "embed_instance_id" to embedInstanceId,
            "format" to "vast",
            "video_id" to playable.id,
            "variant" to playable.variant,
            "external" to "false",
            "session_id" to sessionManager.session,
            "duration" to playable.duration.toString(),
            "platform" to platform,
            "product" to productName,
            "product_version" to productVersion,
            "os_version" to osVersion,
            "visitor_id" to guestId,
            "autoplay" to playable.autoplay.toString(),
            "oauth_app_uid" to clientId,
            "play_trigger" to playable.playTriggerType.value,
            "context" to (feedResourceInfoProvider?.feedType ?: ""),
            "video_play_id" to playId,
            "guest_id" to guestId
        ).apply {
            this["app_context_type"] = APP_CONTEXT_TYPE_EMBED_PLAYER
            this["presentation"] = presentation.key

            // A channel id from the feed resource provider takes priority.
            feedResourceInfoProvider?.channelId?.let {
                this["channel_id"] = it
            }

            // The payload's channel id is used only when the provider is absent or has no channel
            // id. If neither has one, the "channel_id" key is omitted.
            if (feedResourceInfoProvider?.channelId == null) {
                (playable.payload as FeedElement).channelId?.let {
                    this["channel_id"] = it
                }
            }
            feedResourceInfoProvider?.playlistId?.let {
                this["playlist_id"] = it
            }
            // Layout entries are added only when TrackingUtils maps the state to a non-null name.
            TrackingUtils.toStateName(playable.initialVideoPlayerLayoutState())?.let {
                this["initial_player_layout"] = it
            }
            TrackingUtils.toStateName(playable.currentVideoPlayerLayoutState())?.let {
                this["player_layout"] = it
            }
        }

        // The id is the payload's video id from getConfigModels, while the "video_id" parameter
        // above uses playable.id.
        val configRequest = InternalEventConfig(id, trackingParams)
        // An empty download yields null, and a successful body is parsed as VAST XML.
        return when (val response = configDownloadManager.fetchVideoPixels(configRequest)) {
            is ConfigDownloadEmpty -> null
            is Success -> xmlVastParser.parse(response.value)
        }
    }
}

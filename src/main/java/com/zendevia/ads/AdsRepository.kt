package com.zendevia.ads

import com.google.gson.Gson
import com.zendevia.ads.internal.log.InternalLogger
import com.zendevia.ads.internal.utils.AdSettingsParser
import com.zendevia.common.ad.AdOption
import com.zendevia.common.ad.InVideoPagerAdSettings
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.remote.VideoAdBean
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState

/**
 * The feed's and the player pager's seam to the ads: the channel's video ads, and the ad pages
 * the pager places between videos. Ad pages need an ad network's player (IMA, FWAI), which the
 * pager has no page for, so none are placed.
 */
internal interface AdsRepository {
    /** Loads the ads that the feed's pages mix in; false when there are none. */
    suspend fun loadAds(adOption: AdOption): Boolean

    /** The video ads that the backend serves for the channel's VAST [xml]. */
    suspend fun downloadVideoAds(channelId: String, xml: String): List<VideoAdBean>

    /** The pager's ad page of the ad tag [adTag], shown between videos. */
    suspend fun createBetweenVideoAdFrom(adTag: String): FeedElement?

    /** The pager's ad page that plays before [video]. */
    suspend fun createBeforeVideoAdFrom(video: Video): FeedElement?

    /** The pre-roll ad page that plays before the element the pager opens on. */
    suspend fun createPreRollBeforeVideoAdFrom(feedElement: FeedElement): FeedElement?
}

/** The ad settings in force for the player pager; none, so no ad page is placed. */
internal interface AdSettingsRepository {
    suspend fun getEffectiveAdSettings(): EffectiveAdSettings?
}

internal class EffectiveAdSettings(val inVideoPagerAdSettings: InVideoPagerAdSettings?)

internal class AdsRepositoryImpl(
    private val httpClient: HttpClient,
    private val adSettingsParser: AdSettingsParser,
) : AdsRepository {
    override suspend fun loadAds(adOption: AdOption): Boolean = false

    /** Posts the VAST to `/api/channels/{channelId}/video_ads`; a failed request throws, as the feed source expects. */
    override suspend fun downloadVideoAds(channelId: String, xml: String): List<VideoAdBean> {
        val request = HttpRequest.Builder("/api/channels/$channelId/video_ads")
            .method(HttpRequest.Method.POST)
            .body(xml)
            .headers(mapOf("Content-Type" to "application/xml"))
            .doOutput(true)
            .build()
        return when (val state = httpClient.execute(request)) {
            is RequestState.Success -> adSettingsParser.parseVideoAds(state.value)?.ads.orEmpty()
            is RequestState.Error -> throw state.e
        }
    }

    override suspend fun createBetweenVideoAdFrom(adTag: String): FeedElement? = null

    override suspend fun createBeforeVideoAdFrom(video: Video): FeedElement? = null

    override suspend fun createPreRollBeforeVideoAdFrom(feedElement: FeedElement): FeedElement? = null
}

val adsServiceScopedModule: DiModule.() -> Unit = {
    singleProvide(AdsRepository::class.java, "") {
        AdsRepositoryImpl(
            provide(createKey("", HttpClient::class.java), ParametersHolder()),
            AdSettingsParser(provide(createKey("", Gson::class.java), ParametersHolder()), null, InternalLogger()),
        )
    }
    singleProvide(AdSettingsRepository::class.java, "") {
        object : AdSettingsRepository {
            override suspend fun getEffectiveAdSettings(): EffectiveAdSettings? = null
        }
    }
}

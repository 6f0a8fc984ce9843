// Stand-in for the SDK's ads module (outside issue 5): the feed's and the player pager's seam to
// it, an ads repository that has no ads and ad settings that place none, and the ad type it would
// download, so feeds load and pagers page with no ad requests.
package com.zendevia.ads

import com.zendevia.common.ad.AdOption
import com.zendevia.common.ad.InVideoPagerAdSettings
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.di.module.DiModule

interface AdsRepository {
    /** Loads the ads that the feed's pages mix in; false when there are none. */
    suspend fun loadAds(adOption: AdOption): Boolean

    /** The video ads of the channel's VAST [xml]. */
    suspend fun downloadVideoAds(channelId: String, xml: String): List<VideoAd>

    /** The pager's ad page of the ad tag [adTag], shown between videos. */
    suspend fun createBetweenVideoAdFrom(adTag: String): FeedElement?

    /** The pager's ad page that plays before [video]. */
    suspend fun createBeforeVideoAdFrom(video: Video): FeedElement?

    /** The pre-roll ad page that plays before the element the pager opens on. */
    suspend fun createPreRollBeforeVideoAdFrom(feedElement: FeedElement): FeedElement?
}

/** The ad settings in force for the player pager; this stand-in has none, so no ad is placed. */
internal interface AdSettingsRepository {
    suspend fun getEffectiveAdSettings(): EffectiveAdSettings?
}

internal class EffectiveAdSettings(val inVideoPagerAdSettings: InVideoPagerAdSettings?)

/** A downloaded video ad; this stand-in downloads none. */
class VideoAd

internal class NoAdsRepository : AdsRepository {
    override suspend fun loadAds(adOption: AdOption): Boolean = false

    override suspend fun downloadVideoAds(channelId: String, xml: String): List<VideoAd> = emptyList()

    override suspend fun createBetweenVideoAdFrom(adTag: String): FeedElement? = null

    override suspend fun createBeforeVideoAdFrom(video: Video): FeedElement? = null

    override suspend fun createPreRollBeforeVideoAdFrom(feedElement: FeedElement): FeedElement? = null
}

val adsServiceScopedModule: DiModule.() -> Unit = {
    singleProvide(AdsRepository::class.java, "") { NoAdsRepository() }
    singleProvide(AdSettingsRepository::class.java, "") {
        object : AdSettingsRepository {
            override suspend fun getEffectiveAdSettings(): EffectiveAdSettings? = null
        }
    }
}

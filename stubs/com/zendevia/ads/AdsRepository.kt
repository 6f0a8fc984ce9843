// Stand-in for the SDK's ads module (outside issue 5): the feed's seam to it, an ads repository
// that has no ads, and the ad type it would download, so feeds load with no ad requests.
package com.zendevia.ads

import com.zendevia.common.ad.AdOption
import com.zendevia.di.module.DiModule

interface AdsRepository {
    /** Loads the ads that the feed's pages mix in; false when there are none. */
    suspend fun loadAds(adOption: AdOption): Boolean

    /** The video ads of the channel's VAST [xml]. */
    suspend fun downloadVideoAds(channelId: String, xml: String): List<VideoAd>
}

/** A downloaded video ad; this stand-in downloads none. */
class VideoAd

internal class NoAdsRepository : AdsRepository {
    override suspend fun loadAds(adOption: AdOption): Boolean = false

    override suspend fun downloadVideoAds(channelId: String, xml: String): List<VideoAd> = emptyList()
}

val adsServiceScopedModule: DiModule.() -> Unit = {
    singleProvide(AdsRepository::class.java, "") { NoAdsRepository() }
}

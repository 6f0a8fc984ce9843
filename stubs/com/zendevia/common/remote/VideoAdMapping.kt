// Stand-in for the ads module's mapping of a downloaded ad to a feed video (outside issue 5):
// the stand-in ad carries no video, so it maps to none.
package com.zendevia.common.remote

import com.zendevia.ads.VideoAd
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video

@Suppress("UNUSED_PARAMETER")
fun VideoAd.toAdsVideo(feedResource: FeedResource, shareBaseUrl: String?): Video? = null

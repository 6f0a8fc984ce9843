/*
 * Supplies a video ads feed as a single page downloaded from AdsRepository for a channel and an
 * XML string, not as pages fetched by cursor. loadPage checks the network, downloads, converts
 * each item with toAdsVideo and wraps the result. requestNextPage returns EndOfFeedState whatever
 * the page size, so the feed never has a second page.
 */
package com.zendevia.feed.internal.remote.videoads

import com.zendevia.ads.AdsRepository
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.remote.toAdsVideo
import com.zendevia.feed.internal.remote.EndOfFeedState
import com.zendevia.feed.internal.remote.FeedPageSuccess
import com.zendevia.feed.internal.remote.FeedPageResult
import com.zendevia.feed.internal.remote.FeedRequestFailure
import com.zendevia.feed.internal.remote.OfflineState
import com.zendevia.feed.internal.remote.RemoteFeedDataSource

internal class VideoAdsFeedSource(
    private val channelId: String,
    private val xml: String,
    private val feedResource: FeedResource.VideoADs,
    private val networkMonitor: NetworkMonitor,
    private val adsRepository: AdsRepository,
    private val shareBaseUrl: String?,
) : RemoteFeedDataSource {
    override suspend fun requestNextPage(pageSize: Int): FeedPageResult {
        return EndOfFeedState
    }

    override suspend fun loadPage(pageSize: Int): FeedPageResult {
        // The network is checked first, so no download is attempted while offline.
        return if (!networkMonitor.isNetworkAvailable()) {
            OfflineState
        } else {
            try {
                // Items that toAdsVideo maps to null are dropped; if none are left, the source
                // reports end of feed instead of returning an empty page.
                with(adsRepository.downloadVideoAds(channelId, xml)) {
                    mapNotNull {
                        it.toAdsVideo(
                            feedResource,
                            shareBaseUrl
                        )
                    }.let {
                        if (it.isEmpty()) {
                            EndOfFeedState
                        } else {
                            // The ads go in adsVideo while nodes stays empty and nextCursor is
                            // null, so this page carries no regular feed items and no cursor for a
                            // following page.
                            FeedPageSuccess(
                                nodes = listOf(),
                                nextCursor = null,
                                latestPlayedIndex = 6,
                                feedResource = feedResource,
                                variant = "",
                                adsVideo = it,
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the download or the conversion becomes a FeedRequestFailure
                // instead of reaching the caller.
                FeedRequestFailure(e)
            }
        }
    }
}

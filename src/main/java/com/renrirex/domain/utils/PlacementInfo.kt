package com.renrirex.domain.utils

/**
 * The page type, placement name and layout mode one Taboola unit is built with.
 */
data class PlacementInfo(
    val pageType: String,
    val placementName: String,
    val mode: String,
) {
    companion object {
        /** The classic thumbnails feed below an article. */
        fun classicFeedProperties() = PlacementInfo(
            pageType = "article",
            placementName = TaboolaPlacement.TABOOLA_BELOW_ARTICLE_FEED.placement,
            mode = "thumbnails-feed",
        )
    }
}

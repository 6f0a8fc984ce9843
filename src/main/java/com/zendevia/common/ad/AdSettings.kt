package com.zendevia.common.ad

/** The ads a channel places: in the player pager, in the feed, and whether tracking is duplicated. */
internal data class AdSettings(
    val inVideoAdSettings: InVideoPagerAdSettings?,
    val inFeedAdSettings: InFeedAdSettings?,
    val duplicateTracking: Boolean,
)

/** In-feed ads: the ad tag and the feed positions its ads take. */
internal data class InFeedAdSettings(
    val adTag: String,
    val positions: List<Int>,
)

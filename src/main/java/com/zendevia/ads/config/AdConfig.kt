package com.zendevia.ads.config

import com.google.gson.annotations.SerializedName

/** A channel's ad configuration: where ads are placed and whether their tracking is duplicated. */
internal data class AdConfig(
    @SerializedName("placements") val placements: List<Placement>?,
    @SerializedName("duplicate_tracking") val duplicateTracking: Boolean?,
)

/** One ad placement (preroll, interstitial, in-feed) with its ad tags and where it repeats. */
internal data class Placement(
    @SerializedName("placement_type") val placementType: String,
    @SerializedName("ad_tags") val adTags: List<AdTag>,
    @SerializedName("positions") val positions: List<Int>?,
    @SerializedName("initial_offset") val initialOffset: Int?,
    @SerializedName("ad_video_interval") val adVideoInterval: Int?,
)

/** An ad tag and how its ads are inserted (CSAI, FWAI). */
internal data class AdTag(
    @SerializedName("ad_insertion_method") val adInsertionMethod: String,
    @SerializedName("ad_tag") val adTag: String,
)

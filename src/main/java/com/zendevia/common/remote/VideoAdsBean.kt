/*
 * Gson fills the "ads" list from JSON; a missing key leaves it null.
 */
package com.zendevia.common.remote

import com.google.gson.annotations.SerializedName

internal data class VideoAdsBean(
    @SerializedName("ads")
    val ads: List<VideoAdBean>? = null
)

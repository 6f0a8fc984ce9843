/*
 * Holds two image values, portrait and landscape; each defaults to an empty string when missing.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class FireTvMarketingScreenImages(
    @SerializedName("image_portrait")
    var imagePortrait: String? = "",
    @SerializedName("image_landscape")
    var imageLandscape: String? = ""
)

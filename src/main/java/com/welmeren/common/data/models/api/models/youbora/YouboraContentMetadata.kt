package com.welmeren.common.data.models.api.models.youbora

import com.google.gson.annotations.SerializedName

/**
 * Descriptive metadata of the content played.
 */
class YouboraContentMetadata(
    @SerializedName("genre") var genre: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("year") var year: String? = null
)

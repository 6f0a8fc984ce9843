/*
 * Holds a video file's format and URL from JSON; either may be null.
 */
package com.zendevia.common.remote

import com.google.gson.annotations.SerializedName

internal data class VideoFileBean(
    @SerializedName("format")
    val format: String?,
    @SerializedName("file_url")
    val fileUrl: String?
)

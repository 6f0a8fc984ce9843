/*
 * Holds a headline's image URL, caption and credit, plus an optional video, an optional thumbnail
 * and a VideoType.
 */
package com.renrirex.domain.models

import com.renrirex.domain.utils.VideoType

data class HeadlineVideoOrImage(
    val imageUrl: String,
    val video: SimpleStreamAds?,
    val thumbnailUrl: String?,
    val imageCaption: String,
    val imageCredit: String,
    val videoType: VideoType
)

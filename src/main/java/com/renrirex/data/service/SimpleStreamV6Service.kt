/*
 * Declares thumbnail lookups by video type, by the item currently on air, for the current day or
 * for a given date string, each returning a nullable string.
 */
package com.renrirex.data.service

import com.renrirex.domain.utils.VideoType

interface SimpleStreamV6Service {
    suspend fun getStreamThumbnail(videoType: VideoType): String?
    suspend fun getThumbnailForCurrentOnAir(): String?
    suspend fun getThumbnailsForCurrentDay(): String?
    suspend fun getThumbnailsForDate(date: String): String?
}

/*
 * Looks up video streams and thumbnails. Every call returns a nullable value that callers must
 * handle, and getStream also takes a membership flag.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.utils.VideoType

interface MediaRepository {
    suspend fun getStream(videoType: VideoType, isMember: Boolean): SimpleStreamAds?
    suspend fun getStreamThumbnail(videoType: VideoType): String?
    suspend fun getThumbnailForCurrentOnAir(): String?
    suspend fun getThumbnailsForDate(date: String): String?
    suspend fun getThumbnailsForCurrentDay(): String?
}

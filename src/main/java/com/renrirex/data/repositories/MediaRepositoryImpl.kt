/*
 * Delegates media lookups to two services: stream details with ads come from SimpleStreamService,
 * and every thumbnail query goes to SimpleStreamV6Service.
 */
package com.renrirex.data.repositories

import com.renrirex.data.service.SimpleStreamService
import com.renrirex.data.service.SimpleStreamV6Service
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.repositories.MediaRepository
import com.renrirex.domain.utils.VideoType
import javax.inject.Inject

class MediaRepositoryImpl @Inject constructor(
    private val simpleStreamService: SimpleStreamService,
    private val simpleStreamV6Service: SimpleStreamV6Service
) : MediaRepository {

    /**
     * isMember is passed through unchanged; there is no caching or null handling here, so a null
     * from the service reaches the caller as is.
     */
    override suspend fun getStream(videoType: VideoType, isMember: Boolean): SimpleStreamAds? = simpleStreamService.getStream(videoType, isMember)
    override suspend fun getStreamThumbnail(videoType: VideoType): String? = simpleStreamV6Service.getStreamThumbnail(videoType)
    override suspend fun getThumbnailForCurrentOnAir(): String? = simpleStreamV6Service.getThumbnailForCurrentOnAir()
    override suspend fun getThumbnailsForCurrentDay(): String? = simpleStreamV6Service.getThumbnailsForCurrentDay()
    /**
     * The date is forwarded as a raw string with no format check at this level.
     */
    override suspend fun getThumbnailsForDate(date: String): String? = simpleStreamV6Service.getThumbnailsForDate(date)
}

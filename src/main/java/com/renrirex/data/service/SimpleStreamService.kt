/*
 * Fetches stream and ad data for a video type, varying by membership, and may return null.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.utils.VideoType

interface SimpleStreamService {
    suspend fun getStream(videoType: VideoType, isMember: Boolean): SimpleStreamAds?
}

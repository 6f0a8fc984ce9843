/*
 * Passes the video type to MediaRepository.getStreamThumbnail and returns its result unchanged;
 * premium state plays no part here.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.MediaRepository
import com.renrirex.domain.utils.VideoType
import javax.inject.Inject

class GetStreamThumbnailUseCase @Inject constructor(
    private val mediaRepository: MediaRepository
) {
    suspend operator fun invoke(videoType: VideoType) =
        mediaRepository.getStreamThumbnail(videoType)
}

/*
 * Fetches the stream for a video type from MediaRepository, passing the premium flag that
 * UserRepository.isPremium holds at call time. A null result is returned as it is.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.repositories.MediaRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.utils.VideoType
import javax.inject.Inject

class GetStreamResponseUseCase @Inject constructor(
    private val mediaRepository: MediaRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(videoType: VideoType): SimpleStreamAds? =
        mediaRepository.getStream(videoType, userRepository.isPremium.value)
}

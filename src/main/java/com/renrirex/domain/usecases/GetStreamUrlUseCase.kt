/*
 * Asks MediaRepository for the stream of a video type, sending the premium flag as
 * UserRepository.isPremium holds it at that moment. A null answer is returned unchanged.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.repositories.MediaRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.utils.VideoType
import javax.inject.Inject

class GetStreamUrlUseCase @Inject constructor(
    private val mediaRepository: MediaRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(videoType: VideoType): SimpleStreamAds? =
        mediaRepository.getStream(videoType, userRepository.isPremium.value)
}

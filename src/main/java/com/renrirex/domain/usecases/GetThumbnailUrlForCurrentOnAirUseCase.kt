/*
 * Forwards a suspending request for the current on-air thumbnail to the media repository and
 * returns its result unchanged.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.MediaRepository
import javax.inject.Inject

class GetThumbnailUrlForCurrentOnAirUseCase @Inject constructor(
    private val mediaRepository: MediaRepository
) {
    suspend operator fun invoke() = mediaRepository.getThumbnailForCurrentOnAir()
}

/*
 * Suspends on the media repository for the current day's thumbnails and passes its nullable string
 * back as is.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.MediaRepository
import javax.inject.Inject

class GetThumbnailUrlsForCurrentDayUseCase @Inject constructor(private val mediaRepository: MediaRepository) {
    suspend operator fun invoke(): String? {
        return mediaRepository.getThumbnailsForCurrentDay()
    }
}

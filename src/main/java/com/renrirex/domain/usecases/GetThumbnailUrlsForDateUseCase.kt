/*
 * Passes the given date string straight to the media repository and returns its nullable thumbnail
 * string unchanged.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.MediaRepository
import javax.inject.Inject

class GetThumbnailUrlsForDateUseCase @Inject constructor(private val mediaRepository: MediaRepository) {
    /**
     * No parsing or validation of the date happens here.
     */
    suspend operator fun invoke(date: String):String? {
        return mediaRepository.getThumbnailsForDate(date)
    }
}

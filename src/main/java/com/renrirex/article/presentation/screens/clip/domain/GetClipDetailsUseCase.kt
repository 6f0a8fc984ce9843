/*
 * Wraps the clip details repository behind one injectable suspend call keyed by clip id.
 */
package com.renrirex.article.presentation.screens.clip.domain

import com.renrirex.domain.repositories.ClipDetailsRepository
import javax.inject.Inject

class GetClipDetailsUseCase @Inject constructor(
    private val clipDetailsRepository: ClipDetailsRepository
) {

    /**
     * Returns Unit, not the repository's result.
     */
    suspend operator fun invoke(clipId: Long) {
        clipDetailsRepository.getClipDetails(clipId)
    }
}

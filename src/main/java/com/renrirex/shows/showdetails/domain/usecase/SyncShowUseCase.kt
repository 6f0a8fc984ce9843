/*
 * Passes the show and episode ids to ShowRepository.syncShow and returns its result, and invoke
 * lets callers call the instance directly.
 */
package com.renrirex.shows.showdetails.domain.usecase

import com.renrirex.domain.repositories.ShowRepository
import javax.inject.Inject

internal class SyncShowUseCase @Inject constructor(
    private val showRepository: ShowRepository,
) {
    suspend operator fun invoke(showId: Long, episodeId: Long) =
        showRepository.syncShow(showId = showId, episodeId = episodeId)
}

/*
 * Suspends until the schedule repository has synced the schedule teasers; no result is returned.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.ScheduleRepository
import javax.inject.Inject

class SyncScheduleTeasersUseCase @Inject constructor(
    private val scheduleRepository: ScheduleRepository
) {

    suspend operator fun invoke() {
        scheduleRepository.synScheduleTeasers()
    }
}

/*
 * Suspending use case that passes schedule synchronization straight to the repository, so callers
 * need a coroutine.
 */
package com.renrirex.watch.presentation.screens.schedule.domain.usecase

import com.renrirex.domain.repositories.ScheduleRepository
import javax.inject.Inject

class SyncScheduleUseCase @Inject constructor(
    private val scheduleRepository: ScheduleRepository,
) {

    suspend operator fun invoke() {
        scheduleRepository.syncSchedule()
    }
}

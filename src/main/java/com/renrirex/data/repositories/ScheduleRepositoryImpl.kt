/*
 * Keeps the schedule and its teasers in ScheduleCacheService: each sync method fetches one list
 * from ScheduleService and hands the Result to the cache, which the exposed flows read, so they
 * change only after a sync.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.ScheduleCacheService
import com.renrirex.data.service.ScheduleService
import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ScheduleRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ScheduleRepositoryImpl @Inject constructor(
    private val scheduleCacheService: ScheduleCacheService,
    private val scheduleService: ScheduleService
) : ScheduleRepository {
    override val schedule: Flow<Result<List<Schedule>>> = scheduleCacheService.scheduler
    override val scheduleTeasers: Flow<Result<List<Schedule>>> = scheduleCacheService.schedulerTeasers
    override suspend fun syncSchedule() {
        // The Result is passed on whether it is a success or an error; no filtering happens here.
        val result = scheduleService.getSchedule()
        scheduleCacheService.addScheduler(result)
    }

    override suspend fun synScheduleTeasers() {
        val result = scheduleService.getScheduleTeasers()
        scheduleCacheService.addSchedulerTeasers(result)
    }
}

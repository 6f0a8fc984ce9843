package com.renrirex.data.cachesservices

import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.StateFlow

interface ScheduleCacheService {
    /**
     * Here the whole Result is nullable, unlike schedulerTeasers, and addScheduler accepts null.
     */
    val scheduler: StateFlow<Result<List<Schedule>>?>
    suspend fun addScheduler(result: Result<List<Schedule>>?)

    val schedulerTeasers: StateFlow<Result<List<Schedule>>>
    suspend fun addSchedulerTeasers(result: Result<List<Schedule>>)
}

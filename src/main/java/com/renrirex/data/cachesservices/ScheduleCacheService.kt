/*
 * Declares two schedule caches, full and teasers, each a StateFlow paired with a suspending method
 * that publishes a whole Result.
 */
package com.renrirex.data.cachesservices

import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.StateFlow

interface ScheduleCacheService {
    val scheduler: StateFlow<Result<List<Schedule>>>
    suspend fun addScheduler(result: Result<List<Schedule>>)

    val schedulerTeasers: StateFlow<Result<List<Schedule>>>
    suspend fun addSchedulerTeasers(result: Result<List<Schedule>>)
}

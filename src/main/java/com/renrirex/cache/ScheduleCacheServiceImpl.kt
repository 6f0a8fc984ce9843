/*
 * Keeps two separate schedule StateFlows, both starting at Loading and exposed read-only. Each add
 * method replaces that flow's value with whatever Result it receives, whether success or error.
 * Calls to one never touch the other.
 */
package com.renrirex.cache

import com.renrirex.data.cachesservices.ScheduleCacheService
import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.wrappers.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScheduleCacheServiceImpl @Inject constructor(
)  : ScheduleCacheService {

    private val _scheduler = MutableStateFlow<Result<List<Schedule>>>(Result.Loading)
    override val scheduler = _scheduler.asStateFlow()

    private val _schedulerTeasers = MutableStateFlow<Result<List<Schedule>>>(Result.Loading)
    override val schedulerTeasers = _schedulerTeasers.asStateFlow()

    override suspend fun addScheduler(result: Result<List<Schedule>>) {
        // A StateFlow keeps only the latest value, so collectors that fall behind see the newest
        // result and may miss earlier ones.
        _scheduler.emit(result)
    }

    override suspend fun addSchedulerTeasers(result: Result<List<Schedule>>) {
        _schedulerTeasers.emit(result)
    }
}

/*
 * Exposes schedule teasers and the full schedule as Flows; each sync call returns nothing, so data
 * arrives through those flows.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.Flow

interface ScheduleRepository {
    val scheduleTeasers: Flow<Result<List<Schedule>>>
    val schedule: Flow<Result<List<Schedule>>>

    suspend fun synScheduleTeasers()
    suspend fun syncSchedule()
}

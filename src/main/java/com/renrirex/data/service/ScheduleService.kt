/*
 * Declares suspending loads of the full schedule list and of schedule teasers, each wrapped in a
 * Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.wrappers.Result

interface ScheduleService {
    suspend fun getSchedule(): Result<List<Schedule>>

    suspend fun getScheduleTeasers(): Result<List<Schedule>>
}

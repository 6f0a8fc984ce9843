/*
 * Turns a list of schedule responses into domain Schedule objects, one per response and in the
 * same order. A missing show section id is replaced by zero, and every result starts with its last
 * flag set to false.
 */
package com.renrirex.networking.mappers

import com.renrirex.domain.models.Schedule
import com.renrirex.networking.models.response.ScheduleResponse
import javax.inject.Inject

class ScheduleMapper @Inject constructor() {

    internal fun mapToDomainModel(response: List<ScheduleResponse>): List<Schedule> {
        // Output is built up here; an empty response yields an empty list.
        val listOfSchedules = mutableListOf<Schedule>()
        response.apply {
            map {
                // Arguments are positional, so their order must match the Schedule constructor;
                // showSectionId falls back to 0L when null, and the final flag is always false.
                listOfSchedules.add(
                    Schedule(
                        it.description,
                        it.endDateTime,
                        it.startDateTime,
                        it.showTitle,
                        it.showType,
                        it.showImage,
                        it.showSectionId ?: 0L,
                        it.programDate,
                        it.presenters,
                        it.presentersSectionIds,
                        false
                    )
                )
            }
        }
        return listOfSchedules
    }
}

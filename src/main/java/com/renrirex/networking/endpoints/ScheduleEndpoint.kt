/*
 * Two parameterless GETs for JSON files under the base URL, both parsed into the same
 * ScheduleResponse list.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.ScheduleResponse
import retrofit2.Response
import retrofit2.http.GET

interface ScheduleEndpoint {

    @GET("schedule-page.json")
    suspend fun getSchedule(): Response<List<ScheduleResponse>>

    @GET("schedule-upcoming-page.json")
    suspend fun getScheduleTeasers(): Response<List<ScheduleResponse>>
}

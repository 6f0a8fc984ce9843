/*
 * Fetches one section's data, sending its id as the sectionID query parameter and leaving status
 * checks to the caller.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.SectionsDataResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SectionsDataEndpoint {

    @GET("r/kappa/api/v2/reader/section_data")
    suspend fun getSectionsData(@Query("sectionID") sectionId: Long): Response<SectionsDataResponse>
}

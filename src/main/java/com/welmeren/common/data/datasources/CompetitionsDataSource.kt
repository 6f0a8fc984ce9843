/*
 * Declares the Retrofit calls for competitions: listing them, fetching one, and posting an entry.
 * Listing and fetching use full URLs supplied by the caller. Submission resolves its path against
 * the base URL. Every call sends the app key in the x-api-key header.
 */
package com.welmeren.common.data.datasources

import io.reactivex.Observable

import com.welmeren.common.data.models.api.CompetitionSubmissionRequestBody
import com.welmeren.common.data.models.api.models.competitions.Competition
import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionResponse
import com.welmeren.common.data.models.api.models.competitions.CompetitionsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CompetitionsDataSource {

    @GET
    fun getCompetitions(@Url url: String,
                @Header("x-api-key") appKey: String): Observable<CompetitionsResponse>

    @GET
    fun getCompetition(@Url url: String,
                       @Header("x-api-key") appKey: String): Observable<Competition>

    /**
     * Kotlin callers that omit the first argument send Accept: application/json. The competition
     * id is an unencoded single path segment. The body is serialised by the configured converter.
     */
    @POST("{competitionId}")
    fun submitCompetitionEntry(@Header("Accept") type: String = "application/json",
                               @Header("x-api-key") appKey: String,
                               @Path(value = "competitionId") competitionId: String,
                               @Query("platform") platform: String?,
                               @Body submissionBody: CompetitionSubmissionRequestBody
    ): Observable<CompetitionSubmissionResponse>

}

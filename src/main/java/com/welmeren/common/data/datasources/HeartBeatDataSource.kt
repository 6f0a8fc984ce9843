/*
 * Declares Retrofit calls for playback sessions: start, periodic update and stop. Each is a GET
 * with query parameters. Update and stop identify the session by company_id and session_id. Start
 * and stop return a Single, which emits once, while update returns an Observable.
 */
package com.welmeren.common.data.datasources

import io.reactivex.Observable
import io.reactivex.Single

import com.welmeren.common.data.models.api.APIResponse
import com.welmeren.common.data.models.api.models.heartbeat.HeartBeatResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Interface for retrieving session information
 */
interface HeartBeatDataSource {


    /**
     * The play head is sent as a Long, along with the user, content, content type and platform
     * ids.
     */
    @GET("start_session")
    fun getSession(@Query("user_id") userId: String,
                   @Query("company_id") clientId: String,
                   @Query("content_id") contentId: String,
                   @Query("content_type") contentType: String,
                   @Query("platform_id") platformId: String,
                   @Query("play_head") playhead: Long): Single<APIResponse<HeartBeatResponse>>

    @GET("stop_session")
    fun stopSession(@Query("company_id") clientId: String,
                     @Query("session_id") sessionId: String): Single<APIResponse<Any>>

    @GET("update_session")
    fun updateSession(@Query("company_id") clientId: String,
                      @Query("session_id") sessionId: String,
                      @Query("play_head") playhead: Long): Observable<APIResponse<Any>>
}

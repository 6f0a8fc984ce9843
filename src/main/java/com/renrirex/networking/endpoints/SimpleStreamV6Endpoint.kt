/*
 * Guide listings and item details on the v6 API. Every call sends key, lang and cc, defaulting to
 * en and GB. The leading slash makes Retrofit resolve each path from the host root, dropping any
 * path in the base URL.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.SimpleStreamDetailsResponse
import com.renrirex.networking.models.response.SimpleStreamV6Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SimpleStreamV6Endpoint {
    /**
     * getEPGDate and getEPGDay fill the same single segment after epg-nocache, and the argument is
     * URL-encoded into it.
     */
    @GET("/api/epg-nocache/{date}")
    suspend fun getEPGDate(
        @Path("date") date: String,
        @Query("key") key: String = "YOUR_SIMPLE_STREAM_KEY",
        @Query("lang") lang: String = "en",
        @Query("cc") cc: String = "GB",
    ): Response<SimpleStreamV6Response>

    @GET("/api/epg-nocache/{day}")
    suspend fun getEPGDay(
        @Path("day") day: String,
        @Query("key") key: String = "YOUR_SIMPLE_STREAM_KEY",
        @Query("lang") lang: String = "en",
        @Query("cc") cc: String = "GB",
    ): Response<SimpleStreamV6Response>

    /**
     * The literal now-next segment stands where a date would go.
     */
    @GET("/api/epg-nocache/now-next")
    suspend fun getEPGNowNext(
        @Query("key") key: String = "YOUR_SIMPLE_STREAM_KEY",
        @Query("lang") lang: String = "en",
        @Query("cc") cc: String = "GB",
    ): Response<SimpleStreamV6Response>

    /**
     * Both type and id are URL-encoded path segments, and the platform argument goes out as the
     * lang parameter.
     */
    @GET("/api/{type}/{id}")
    suspend fun getStreamDetails(
        @Path("type") type: String,
        @Path("id") id: String,
        @Query("key") key: String = "YOUR_SIMPLE_STREAM_KEY",
        @Query("lang") platform: String = "en",
        @Query("cc") cc: String = "GB",
    ): Response<SimpleStreamDetailsResponse>
}

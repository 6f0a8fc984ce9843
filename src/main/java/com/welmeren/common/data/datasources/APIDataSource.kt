/*
 * Declares the Retrofit endpoints that the app uses for content and configuration: country and
 * region checks, settings, shows, series, search, localised strings, live events, section lists,
 * resume-play data and the watchlist. Relative paths resolve against the Retrofit instance's base
 * URL. Methods with a @Url parameter use the full address the caller passes instead. Most calls
 * return RxJava streams that make the request on subscription. The exception is
 * getArticleSections, a suspend function. Most responses are wrapped in APIResponse, but
 * resume-play, localisation, start-up and watchlist calls return their own types.
 */
package com.welmeren.common.data.datasources

import io.reactivex.Observable

import com.welmeren.common.data.models.AddWatchListModel
import com.welmeren.common.data.models.api.APIResponse
import com.welmeren.common.data.models.api.CountryCodeResponse
import com.welmeren.common.data.models.api.SectionsResponse
import com.welmeren.common.data.models.api.SeriesResponse
import com.welmeren.common.data.models.api.SettingsResponse
import com.welmeren.common.data.models.api.ShowResponse
import com.welmeren.common.data.models.api.StringsApiResponse
import com.welmeren.common.data.models.api.models.LiveEventResponse
import com.welmeren.common.data.models.api.models.RegionalConfig
import com.welmeren.common.data.models.api.models.StartUpFile
import com.welmeren.common.data.models.api.models.Tile
import com.welmeren.common.data.models.api.models.WatchListModel
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface APIDataSource {

    @GET("check/ip")
    fun getCountryCode(): Observable<APIResponse<CountryCodeResponse>>

    @GET("check/region")
    fun getRegionalConfig(): Observable<APIResponse<RegionalConfig>>

    @GET("settings")
    fun getSettings(): Observable<APIResponse<SettingsResponse>>

    /**
     * Because the path is encoded, slashes in it stay literal, so one argument can span several
     * path segments. A null tags argument leaves the platform query parameter out.
     */
    @GET("{path}")
    fun getShow(
        @Path(value = "path", encoded = true) path: String,
        @Query("platform") tags: String?
    ): Observable<APIResponse<ShowResponse>>

    @GET("search")
    fun getSearch(@Query("query") query: String): Observable<APIResponse<SectionsResponse<Tile>>>

    /**
     * Unlike getShow, seriesId is not encoded, so any slash in it is escaped and stays within a
     * single segment.
     */
    @GET("series/{seriesId}")
    fun getSeries(
        @Path(value = "seriesId") seriesId: String,
        @Query("platform") tags: String?
    ): Observable<APIResponse<SeriesResponse>>

    /**
     * Both query values are encoded, so they are sent exactly as given. The caller must already
     * have escaped any reserved characters in the user id or the uvid list.
     */
    @GET
    fun getResumePlayItems(@Url url: String,
                           @Query(value = "user", encoded = true) userId: String,
                           @Query(value = "uvids", encoded = true) uvidList: String
    ): Observable<ResumePlayResponse>

    /**
     * The device id is an Int placed straight into the path, and the response is not wrapped in
     * APIResponse.
     */
    @GET("localisation/{deviceId}")
    fun getLocalisedStrings(@Path("deviceId") deviceId: Int): Observable<StringsApiResponse>

    @GET("events/list")
    fun getLiveEvents(): Observable<APIResponse<SectionsResponse<Tile>>>

    @GET("events/info/{id}")
    fun getLiveEvent(@Path("id") id: String): Observable<APIResponse<LiveEventResponse>>

    /**
     * The request goes to the caller's full URL and carries a fixed No-Params header with the
     * value true.
     */
    @GET
    @Headers("No-Params: true")
    fun getStartUpFile(@Url url: String): Observable<StartUpFile>


    /**
     * A null platform drops the query parameter, and a null appKey drops the x-api-key header.
     */
    @GET
    fun getSections(@Url url: String,
                    @Query("platform") platform: String?,
                    @Header("x-api-key") appKey: String?): Observable<APIResponse<SectionsResponse<Tile>>>

    /**
     * As a suspend function it returns the body directly. A failed request surfaces as a thrown
     * exception rather than an error emission. A null page omits paging.
     */
    @GET
    suspend fun getArticleSections(@Url url: String,
                                   @Query("platform") platform: String?,
                                   @Query("page") page: Int?,
                                   @Header("x-api-key") appKey: String?): APIResponse<SectionsResponse<Tile>>


    /**
     * The watchlist URL (a setting) overrides the base URL, so watchlist calls go to a separate
     * host. Null query arguments are left out of the request.
     */
    @GET
    fun getWatchList(@Url url: String?,
                     @Query("client_id") clientId: String?,
                     @Query("user_id") userId: String?): Observable<List<WatchListModel>?>?

    @POST
    fun addToWatchList(@Url url: String?,
                       @Query("client_id")
                       clientId: String?,
                       @Query("user_id")
                       userId: String?,
                       @Body addWatchlistmodel: AddWatchListModel?): Observable<ResponseBody?>?


    @DELETE
    fun removeFromWatchList(@Url url: String?,
                            @Query("user_id")
                            userId: String?,
                            @Query("content_id")
                            contentId: String?): Observable<ResponseBody?>?



}

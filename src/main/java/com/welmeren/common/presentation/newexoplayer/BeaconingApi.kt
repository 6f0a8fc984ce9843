/*
 * Retrofit endpoint that sends a GET to a full URL given at call time and ignores the response
 * body.
 */
package com.welmeren.common.presentation.newexoplayer

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface BeaconingApi {

    @GET
    fun callBeacon(@Url url: String): Observable<Response<Void>>
}

/*
 * Declares Retrofit calls for external products, one for a product's overlay information and one
 * for buy details by channel type and id.
 */
package com.welmeren.common.data.datasources

import io.reactivex.Observable

import com.welmeren.common.data.models.api.models.ExternalProductInfoResponse
import com.welmeren.common.data.models.api.models.ExternalProductResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ExternalProductDataSource {

    @GET("info/uvid/{id}")
    fun getExternalProductOverlayInfo(@Path("id") id: String): Observable<ExternalProductInfoResponse>

    /**
     * The body is wrapped in Response, so a non-success HTTP status arrives as an emitted value.
     * The caller must check its code.
     */
    @GET("buy/{channelType}/{id}")
    fun getExternalProduct(@Path("channelType") channelType: String,
                           @Path("id") id: String): Observable<Response<ExternalProductResponse>>
}

/*
 * Declares the Retrofit calls that fetch in-app purchase entitlements, either by merchant and
 * company or per theme path. The two getIap overloads are told apart only by their parameter
 * lists. The versioned call adds a payment-provider segment and returns a different response type.
 */
package com.welmeren.common.data.datasources

import io.reactivex.Observable

import com.welmeren.common.data.models.api.IapResponseV3
import com.welmeren.common.data.models.api.NewIapResponse
import com.welmeren.common.data.models.api.models.subscribe.Iap

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface EntitlementDataSource {

    @GET("entitlements")
    fun getIap(@Query("merchant") merchant: String, @Query("company_id") clientId: String): Observable<List<Iap>>

    /**
     * The theme is an encoded path, so it may hold slashes and span several segments. Null
     * platform, country or region values are left out of the query.
     */
    @GET("{path}/entitlements")
    @Headers("Content-Type: application/json")
    fun getIap(@Header("x-api-key") appKey: String, @Path(value = "path", encoded = true) theme: String,
               @Query("platform") platform: String?,
               @Query("country") countryCode: String?,
               @Query("region") region: String?): Observable<NewIapResponse>

    /**
     * Both path values are encoded and inserted as given. The app key goes in the x-api-key
     * header.
     */
    @GET("{path}/providers/{payment_provider_uuid}/entitlements-v2")
    fun getIapV3(@Header("x-api-key") appKey: String, @Path(value = "path", encoded = true) theme: String,
                 @Path(value = "payment_provider_uuid", encoded = true) paymentProviderUuid: String,
                 @Query("platform") platform: String?,
                 @Query("country") countryCode: String?,
                 @Query("region") region: String?): Observable<IapResponseV3>
}

/*
 * Forwards the two IAP fetches to EntitlementDataSource and returns its Observable unchanged. Null
 * platform and availabilities become empty strings in both calls, and appId does too in the V3
 * call.
 */
package com.welmeren.common.data.repositories

import com.welmeren.common.data.datasources.EntitlementDataSource
import com.welmeren.common.data.models.api.IapResponseV3
import com.welmeren.common.data.models.api.NewIapResponse
import io.reactivex.Observable

class EntitlementRepository(private val dataSource: EntitlementDataSource) {

    fun fetchIapV3(
        platform: String?,
        availabilities: String?,
        appId: String?,
        paymentProviders: String?,
        appVersion: String?,
        deviceType: String?
    ): Observable<IapResponseV3> {
        // paymentProviders, appVersion and deviceType reach the data source as they are, so any of
        // them may be null.
        return dataSource.getIapV3(
            platform.orEmpty(),
            availabilities.orEmpty(),
            appId.orEmpty(),
            paymentProviders,
            appVersion,
            deviceType
        )
    }

    fun fetchIap(
        platform: String?,
        availabilities: String?,
        appId: String?,
        paymentProviders: String?,
        appVersion: String?
    ): Observable<NewIapResponse> {
        // Unlike fetchIapV3, appId is passed through without orEmpty, so it may arrive null.
        return dataSource.getIap(
            platform.orEmpty(),
            availabilities.orEmpty(),
            appId,
            paymentProviders,
            appVersion
        )
    }

}

/*
 * Wraps an ExternalProductDataSource that may be null and turns null string arguments into empty
 * strings before each call.
 */
package com.welmeren.common.data.repositories

import com.welmeren.common.data.datasources.ExternalProductDataSource
import com.welmeren.common.data.models.api.models.ExternalProductInfoResponse
import com.welmeren.common.data.models.api.models.ExternalProductResponse
import io.reactivex.Observable
import retrofit2.Response

class ExternalProductRepository(
    private val dataSource: ExternalProductDataSource?
) {

    fun fetchExternalProduct(
        store: String?,
        packageName: String?
    ): Observable<Response<ExternalProductResponse>> {

        // The Retrofit Response is handed up unopened, so callers must check the HTTP status and
        // error body themselves. A null dataSource yields Observable.empty() through the Elvis
        // fallback.
        return dataSource?.getExternalProduct(store.orEmpty(), packageName.orEmpty()) ?: Observable.empty()

    }

    fun fetchExternalProductOverlayInfo(uvid: String?): Observable<ExternalProductInfoResponse> {
        // With no data source this completes without emitting, as fetchExternalProduct does.
        return dataSource?.getExternalProductOverlayInfo(uvid.orEmpty()) ?: Observable.empty()
    }
}

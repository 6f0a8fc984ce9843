/*
 * Search returns item ids, starting with a first page of 10. Without a Response wrapper, a non-2xx
 * status throws HttpException.
 */
package com.renrirex.networking.endpoints

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchEndpoint {

    @GET("r/kappa/api/v2/reader/search_regular")
    suspend fun getSearchedItemIds(
        @Query("phrase") phrase: String,
        @Query("limit") limit: Int = 10,
        @Query("offset") offset: Int = 0,
        @Query("clusterName") categoryName: String,
    ): Array<String>
}

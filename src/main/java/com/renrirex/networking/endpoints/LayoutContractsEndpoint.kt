/*
 * Three GET calls each take their whole URL from the caller instead of a fixed path. They parse
 * the body into layout contracts, a list of opinion carousel items, or a content delivery
 * response.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.ContentDeliveryApiResponse
import com.renrirex.networking.models.response.LayoutContractsResponse
import com.renrirex.networking.models.response.OpinionCarouselResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface LayoutContractsEndpoint {

    @GET
    suspend fun getLayoutContracts(
        @Url url: String,
    ): Response<LayoutContractsResponse>

    @GET
    suspend fun getOpinionCarousel(
        @Url url: String,
    ): Response<List<OpinionCarouselResponse>>

    @GET
    suspend fun getContentDeliveryApi(
        @Url url: String,
    ): Response<ContentDeliveryApiResponse>
}

package com.renrirex.networking.endpoints

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The body stays unparsed, so callers must read or close it to release the connection.
 */
interface MimirMrssEndpoint {

    /**
     * Fetches the raw MRSS feed at [url].
     */
    @GET
    suspend fun getFeed(@Url url: String): Response<ResponseBody>
}

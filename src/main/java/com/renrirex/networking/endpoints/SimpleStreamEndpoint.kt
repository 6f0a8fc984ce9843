/*
 * Fetches a stream description from a caller-supplied URL, adding key and platform parameters.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.SimpleStreamResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SimpleStreamEndpoint {
    /**
     * Because of encoded = true, keys and values in extraParams are sent as given, so they must
     * already be URL-encoded.
     */
    @GET
    suspend fun getStream(
        @Url url: String,
        @Query("key") key: String = "YOUR_SIMPLE_STREAM_KEY",
        @Query("platform") platform: String = "android",
        @QueryMap(encoded = true) extraParams: Map<String, String> = emptyMap(),
    ): Response<SimpleStreamResponse>
}

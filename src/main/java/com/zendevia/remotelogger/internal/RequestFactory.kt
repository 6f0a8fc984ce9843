/*
 * Builds authenticated GET requests for the remote logger and holds the shared IO coroutine scope
 * that RemoteLogAppender launches its sends on.
 */
package com.zendevia.remotelogger.internal

import com.zendevia.authentication.Authenticator
import com.zendevia.network.http.HttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object RequestFactory {

    val scope = CoroutineScope(Dispatchers.IO)

    suspend fun buildRequest(
        authenticator: Authenticator,
        baseUrl: String,
        path: String,
        queryParameters: HashMap<String, String>,
    ): HttpRequest {
        // The URL is baseUrl + "dx/" + path, for example "B/" gives
        // "B/dx/diagnostics:android_embed_sdk". The token is refreshed for every request.
        return HttpRequest.Builder("")
            .fullUrl(baseUrl + "dx/" + path)
            .queryParameters(queryParameters)
            .headers(authenticator.getRefreshedToken().buildHeaders())
            .method(HttpRequest.Method.GET)
            .build()
    }
}

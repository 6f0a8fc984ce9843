/*
 * Downloads configuration text over HTTP and wraps the outcome in a ConfigDownloadResult. Each
 * method first gets a refreshed token from the authenticator. Only when that token is valid does
 * it build an uncached GET request and execute it on the HTTP client. It then maps
 * RequestState.Success to Success and RequestState.Error to ConfigDownloadEmpty, logging either
 * way. fetchConfig targets a full external URL with auth headers, while fetchVideoPixels targets a
 * video path with headers that leave out authorization.
 */
package com.zendevia.datatracking.internal.config.remote

import com.zendevia.authentication.Authenticator
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.datatracking.internal.log.TrackingLogger

internal class RemoteConfigFetcher(
    private val authenticator: Authenticator,
    private val httpClient: HttpClient,
    private val logger: TrackingLogger
) {

    suspend fun fetchConfig(externalEventConfig: ExternalEventConfig): ConfigDownloadResult {
        // An empty URL returns at once, before any token refresh or network call.
        if (externalEventConfig.configFileUrl.isEmpty()) {
            return ConfigDownloadEmpty(
                e = IllegalArgumentException("The config url is empty!")
            )
        }
        val token = authenticator.getRefreshedToken()
        if (token.isValid()) {
            // The base path is left empty and the complete address is given through fullUrl.
            val request = HttpRequest.Builder("")
                .headers(token.buildHeaders())
                .fullUrl(externalEventConfig.configFileUrl)
                .useCache(false)
                .method(HttpRequest.Method.GET)
                .build()

            return when (val requestState = httpClient.execute(request)) {
                is RequestState.Success -> {
                    "Success: ${requestState.value}".let {
                        logger.v(it)
                    }
                    Success(requestState.value)
                }

                is RequestState.Error -> {
                    "Error: ${requestState.e}".let {
                        logger.e(it)
                    }
                    ConfigDownloadEmpty(e = requestState.e)
                }
            }
        } else {
            "Error: File was not downloaded because of token".let {
                logger.e(it)
            }
            return ConfigDownloadEmpty(e = IllegalStateException("File was not downloaded!"))
        }
    }

    suspend fun fetchVideoPixels(eventConfig: InternalEventConfig): ConfigDownloadResult {
        val token = authenticator.getRefreshedToken()
        if (token.isValid()) {
            // The id goes straight into the path, and these headers leave out authorization,
            // unlike fetchConfig.
            val request = HttpRequest.Builder("/api/videos/${eventConfig.id}/pixels")
                .headers(token.buildHeadersWithoutAuthorization())
                .queryParameters(eventConfig.queryParameters)
                .method(HttpRequest.Method.GET)
                .useCache(false)
                .build()

            return when (val requestState = httpClient.execute(request)) {
                is RequestState.Success -> {
                    "Success: ${requestState.value}".let {
                        logger.v(it)
                    }
                    Success(requestState.value)
                }

                is RequestState.Error -> {
                    "Error: ${requestState.e}".let {
                        logger.e(it)
                    }
                    ConfigDownloadEmpty(e = requestState.e)
                }
            }
        } else {
            // Unlike fetchConfig, this invalid-token branch returns without logging anything.
            return ConfigDownloadEmpty(e = IllegalStateException("File was not downloaded!"))
        }
    }
}

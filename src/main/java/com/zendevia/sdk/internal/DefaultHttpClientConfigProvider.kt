/*
 * Supplies a base URL, a logger and a config; as a data class, its equality and copy cover only
 * baseUrl.
 */
package com.zendevia.sdk.internal

import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientLogger

internal data class DefaultHttpClientConfigProvider(
    override val baseUrl: String
): HttpClientConfigProvider {
    override val logger: HttpClientLogger = DefaultHttpClientLogger(this)
    val config = HttpClientConfig()
}

/*
 * Forwards each HttpClientLogger call to the matching method on the provider's config and passes
 * any throwable by name.
 */
package com.zendevia.sdk.internal

import com.zendevia.network.http.HttpClientLogger

internal class DefaultHttpClientLogger(
    private val configProvider: DefaultHttpClientConfigProvider
): HttpClientLogger {
    override fun e(message: String, throwable: Throwable?) {
        configProvider.config.e(message, throwable = throwable)
    }

    override fun i(message: String) {
        configProvider.config.i(message)
    }

    override fun v(message: String) {
        configProvider.config.v(message)
    }

    override fun w(message: String, throwable: Throwable?) {
        configProvider.config.w(message, throwable = throwable)
    }
}

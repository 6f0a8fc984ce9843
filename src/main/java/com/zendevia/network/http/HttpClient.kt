package com.zendevia.network.http

import com.zendevia.network.http.internal.UrlConnectionHttpClient

interface HttpClient {
    suspend fun execute(request: HttpRequest): RequestState

    fun executeBlocking(httpRequest: HttpRequest): RequestState
}

/** The outcome of one request: the body text, or the failure with its HTTP code (-1 when none). */
sealed class RequestState {
    data class Success(val value: String) : RequestState()

    data class Error(val e: Throwable, val code: Int = -1, val message: String = "") : RequestState()
}

interface HttpClientLogger {
    fun e(message: String, throwable: Throwable?)
    fun i(message: String)
    fun v(message: String)
    fun w(message: String, throwable: Throwable?)
}

interface HttpClientConfigProvider {
    /** Prefixed to every request's end point. */
    val baseUrl: String
    val logger: HttpClientLogger
}

object HttpClientFactory {
    fun create(configProvider: HttpClientConfigProvider): HttpClient = UrlConnectionHttpClient(configProvider)
}

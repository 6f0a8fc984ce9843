/*
 * Runs HttpRequest objects over HttpURLConnection and reports each outcome as a RequestState. Both
 * public entry points lead into performRequest. execute moves it onto the IO dispatcher for
 * coroutine callers, while executeBlocking runs it on the calling thread after tagging that
 * thread's traffic. performRequest builds the URL from the config provider's base URL, configures
 * the connection and connects. It reads the body for the accepted status codes and turns any other
 * status, or any thrown exception, into an Error. Each call's log lines share a random id.
 */
package com.zendevia.network.http.internal

import android.net.TrafficStats
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.absoluteValue
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlConnectionHttpClient internal constructor(
    private val configProvider: HttpClientConfigProvider
) : HttpClient {

    @Suppress("TooGenericExceptionCaught")
    private fun performRequest(request: HttpRequest): RequestState {
        // Random id that ties together the log lines of one call.
        val requestId = Random.nextInt().absoluteValue.toString()

        // This runs before the try, so the IllegalStateException for a request with neither
        // endPoint nor fullUrl escapes this method. executeBlocking catches it; execute passes it
        // on to its caller.
        val fullUrl = request.getFinalUrl(configProvider.baseUrl)

        configProvider.logger.v("Id: $requestId - ${request.method.name} -> $fullUrl - Req -> $request")

        var openedConnection: HttpURLConnection? = null

        try {
            val connection: HttpURLConnection = (URL(fullUrl).openConnection() as HttpURLConnection).apply {
                // Stored as soon as the connection object exists, so the finally block can
                // disconnect it even if a later setter, the write or connect throws.
                openedConnection = this
                requestMethod = request.method.name
                doInput = true
                // Read timeout of 30 seconds, given in milliseconds.
                readTimeout = 30 * 1000
            }

            for ((key, value) in request.headers) {
                connection.addRequestProperty(key, value)
            }

            if (request.doOutput) {
                configProvider.logger.v("Id: $requestId - doOutput: ${request.doOutput}")

                connection.doOutput = true
            }

            // The body is written only for methods other than GET. The output stream is opened
            // before connect() and is closed by use once the bytes are written.
            if (request.body.isNotEmpty() && request.method != HttpRequest.Method.GET) {
                connection.outputStream.use { outputStream ->
                    outputStream.write(request.body.toByteArray())
                }
            }

            connection.connect()

            val resultCode = connection.responseCode

            // Statuses 200, 201, 202 and 204 count as success, and the response body is read as
            // text. Any other status becomes an Error that carries the status code.
            when (connection.responseCode) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_CREATED,
                HttpURLConnection.HTTP_ACCEPTED,
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    val result =
                        BufferedReader(
                            InputStreamReader(connection.inputStream)
                        ).use { reader ->
                            reader.readText()
                        }

                    configProvider.logger.v("Id: $requestId - ${request.method.name} $resultCode <- $fullUrl - Response: $result")

                    return RequestState.Success(result)
                }
                else -> {
                    // The error stream is closed without being read. The IOException below is
                    // created only to carry a message into the log and the result.
                    connection.errorStream?.close()
                    val message = "Id: $requestId - ${request.method.name} $resultCode <- $fullUrl"
                    val exception = IOException("The network call failed")

                    configProvider.logger.e(message, exception)

                    return RequestState.Error(exception, resultCode, message)
                }
            }
        } catch (e: Exception) {
            val message = "Id: $requestId - ${request.method.name} -> $fullUrl failed"

            configProvider.logger.e(message, e)

            return RequestState.Error(e, message = message)
        } finally {
            openedConnection?.disconnect()
        }
    }

    override suspend fun execute(request: HttpRequest): RequestState {
        // Moves the blocking connection work to Dispatchers.IO, away from the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            performRequest(request)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun executeBlocking(httpRequest: HttpRequest): RequestState {
        // Runs on the calling thread. The catch also handles failures that escape performRequest,
        // such as the URL check in getFinalUrl.
        return try {
            // Tags this thread's network traffic for TrafficStats before the request is made.
            TrafficStats.setThreadStatsTag(10000)
            performRequest(httpRequest)
        } catch (e: Exception) {
            val message = "Error execute blocking"

            configProvider.logger.w(message, e)

            RequestState.Error(e, message = message)
        }
    }
}

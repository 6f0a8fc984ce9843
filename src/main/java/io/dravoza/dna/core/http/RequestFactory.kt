/*
 * Builds OkHttp GET requests whose headers come from a JSON object string, one header per key; the
 * headers are parsed on each call and nothing is kept between calls.
 */
package io.dravoza.dna.core.http

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.HttpHeaderValidator
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject

@DnaBean
internal class RequestFactory {
    fun buildGetRequest(url: String, encodedHeaders: String): Request {
        // The URL must parse as an HTTP or HTTPS URL; otherwise the !! throws a
        // NullPointerException and no request is built.
        val parsedUrl = url.toHttpUrlOrNull()!!

        return Request.Builder()
            .get()
            .url(parsedUrl)
            .headers(buildHeaders(encodedHeaders, parsedUrl))
            .build()
    }

    private fun buildHeaders(encodedHeaders: String, url: HttpUrl): Headers {
        val builder = Headers.Builder()
        // A blank string yields empty headers without a parse attempt.
        if (encodedHeaders.isNotBlank()) {
            try {
                val headers = JSONObject(encodedHeaders)
                headers.keys().forEach { key ->
                    // The Host header is never forwarded
                    if (key != null && HttpHeaderValidator.isNotHost(key)) {
                        builder.add(key, headers.getString(key))
                    }
                }
            } catch (throwable: Throwable) {
                // Any failure, from bad JSON or a header OkHttp rejects, is only logged: headers
                // added before it stay, since the builder is still built below.
                val level = LogLevel.WARNING
                if (Logger.shouldLog(level)) {
                    val log = Logger.logBuilder.makeFullLog(
                        level,
                        "Impossible to parse headers [$encodedHeaders]",
                        throwable,
                        arrayOf(LogScope.HTTP)
                    )
                    Logger.sink.write(level, "[DNA]", log)
                }
            }
        }
        return builder.build()
    }
}

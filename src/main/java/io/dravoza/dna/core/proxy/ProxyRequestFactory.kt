/*
 * Builds OkHttp GET requests from incoming proxy requests: it resolves the upstream URL through
 * `TargetUrlManager` from the request path and query string, then copies the client headers.
 * Regular and manifest requests differ only in which URL method of `TargetUrlManager` they call.
 * Both pass through `mapHeaders`, so header filtering is identical for the two.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.utils.HttpHeaderValidator
import java.io.UnsupportedEncodingException
import okhttp3.Headers
import okhttp3.Request

class ProxyRequestFactory(private val targetUrlManager: TargetUrlManager) {

    @Throws(UnsupportedEncodingException::class)
    fun buildRegularRequest(request: ProxyRequest): Request {
        val url = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString)
        val headers = mapHeaders(request.headers)

        return Request.Builder()
                .get()
                .url(url)
                .headers(headers)
                .build()
    }

    @Throws(UnsupportedEncodingException::class)
    fun buildManifestRequest(request: ProxyRequest): Request {
        // The same as `buildRegularRequest` except for the URL derivation, which goes through
        // `forgeManifestTargetUrl`.
        val url = targetUrlManager.forgeManifestTargetUrl(request.uri, request.queryParameterString)
        val headers = mapHeaders(request.headers)

        return Request.Builder()
                .get()
                .url(url)
                .headers(headers)
                .build()
    }

    /**
     * A header is copied only when both `HttpHeaderValidator` checks accept its key. If OkHttp
     * rejects a name or value (`Headers.Builder.add` throws on illegal characters), that header
     * alone is logged and skipped rather than failing the whole request.
     */
    private fun mapHeaders(map: Map<String, String>): Headers {
        val builder = Headers.Builder()
        for (key in map.keys) {
            val value = map[key]
            if (value != null) {
                try {
                    if (HttpHeaderValidator.isNotHost(key) && HttpHeaderValidator.isNotAcceptEncoding(key)) {
                        builder.add(key, value)
                    }
                } catch (e: Exception) {
                    if (Logger.shouldLog(LogLevel.WARNING)) {
                        val log = Logger.logBuilder.makeFullLog(
                                LogLevel.WARNING,
                                "Header $key value invalid $value",
                                e,
                                arrayOf(LogScope.PROXY)
                        )
                        Logger.sink.write(LogLevel.WARNING, "[DNA]", log)
                    }
                }
            }
        }
        // Returns an empty `Headers` when the map is empty or every entry was filtered out.
        return builder.build()
    }
}

/*
 * Answers requests with a redirect to the upstream URL instead of fetching the content itself. The
 * `accept` method returns true for any URL. The target comes from `TargetUrlManager` using the
 * request path and query string, and the stream receives the redirect with the client's keep-alive
 * preference.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.redirect
import java.io.IOException
import java.io.OutputStream

class RedirectProxyRequestExecutor(private val targetUrlManager: TargetUrlManager) : ProxyRequestExecutor {
    override fun accept(url: String) = true

    @Throws(IOException::class)
    override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
        val targetUrl = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString).toString()
        if (Logger.shouldLog(LogLevel.INFO)) {
            val log = Logger.logBuilder.makeFullLog(
                    LogLevel.INFO,
                    "Redirecting request ${request.uri} ===> $targetUrl",
                    null,
                    arrayOf(LogScope.HTTP, LogScope.PROXY)
            )
            Logger.sink.write(LogLevel.INFO, "[DNA]", log)
        }
        return stream.redirect(request.keepAlive(), targetUrl)
    }
}

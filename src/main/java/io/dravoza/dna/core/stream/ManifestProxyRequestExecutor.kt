/*
 * Proxies manifest requests by fetching them upstream and writing the result back to the client
 * stream. Only URLs that the stream format marks as manifests are accepted. Responses outside 2xx
 * are relayed unchanged. For successful responses, the target URL manager decides whether the
 * manifest is the main one, and the body goes to the matching manifest service loader.
 */
package io.dravoza.dna.core.stream

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.ProxyRequestExecutor
import io.dravoza.dna.core.proxy.ProxyRequestFactory
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendText
import io.dravoza.dna.core.utils.loadStringCancellably
import okhttp3.Call
import java.io.OutputStream

class ManifestProxyRequestExecutor(private val callFactory: Call.Factory,
                                   private val manifestService: ManifestService,
                                   private val proxyRequestFactory: ProxyRequestFactory,
                                   private val targetUrlManager: TargetUrlManager,
                                   private val streamFormat: StreamFormat) : ProxyRequestExecutor {

    override fun accept(url: String): Boolean {
        return streamFormat.isManifestUrl(url)
    }

    override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
        // The upstream request comes from the factory, so its URL is the one compared against the
        // response URL and passed on to the loaders.
        val newRequest = proxyRequestFactory.buildManifestRequest(request)
        val call = callFactory.newCall(newRequest)
        val level = LogLevel.DEBUG
        // The level is checked first, so the request string is only built when debug logging is
        // enabled.
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "Request -> ${call.request()}", null, arrayOf(LogScope.HTTP))
            Logger.sink.write(level, "[DNA]", log)
        }
        val response = call.loadStringCancellably()

        // An error such as a 404 goes back with its original headers, media type and body, and no
        // manifest processing happens.
        if (response.code !in 200..299) {
            return stream.sendText(
                request.keepAlive(), response.code,
                response.headers, response.mediaType, response.body
            )
        }

        val manifestUrl = newRequest.url
        val mainManifest = targetUrlManager.isMainManifest(manifestUrl)
        // Follow a redirect of the main manifest so later requests target the final URL
        val overrideUrl = if (mainManifest && newRequest.url != response.url) {
            targetUrlManager.redirectMainManifestUrl(response.url)
            response.url
        } else newRequest.url
        // A null body yields null content. Playlist manifests keep the request URL, while the main
        // manifest uses the URL after any redirect.
        val newManifestContent = response.body?.let {
            if (mainManifest)
                manifestService.loadMainManifest(overrideUrl, it)
            else manifestService.loadPlaylistManifest(overrideUrl, it)
        }

        return stream.sendText(
            request.keepAlive(), response.code,
            response.headers, response.mediaType, newManifestContent
        )
    }
}

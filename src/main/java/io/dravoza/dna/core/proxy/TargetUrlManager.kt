/*
 * Maps paths and queries that reach the local proxy to absolute upstream URLs.
 * redirectMainManifestUrl records where the main manifest request finally landed, along with a
 * path template when the new path extends the old one. forgeTargetUrl takes scheme, host and port
 * from a dnaOrigin query parameter when one is present, or else from the last manifest host seen.
 * forgeManifestTargetUrl keeps that host up to date.
 */
package io.dravoza.dna.core.proxy

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import okhttp3.HttpUrl
import java.net.URLDecoder

class TargetUrlManager(private var mainManifestUri: HttpUrl) {

    /**
     * Format string with one %s where a requested path goes; it stays null until a redirect keeps
     * the original path as a prefix.
     */
    private var pathTemplate : String? = null
    private var lastManifestSeenScheme = mainManifestUri.scheme
    private var lastManifestSeenHost = mainManifestUri.host
    private var lastManifestSeenPort = mainManifestUri.port

    private val originRegex = Regex("dnaOrigin=([^&]*)")

    fun redirectMainManifestUrl(finalRequestUrl: HttpUrl) {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                    level,
                    "[MANIFEST] Manifest redirection -> $mainManifestUri $finalRequestUrl",
                    null,
                    arrayOf(LogScope.PROXY)
            )
            Logger.sink.write(level, "[DNA]", log)
        }
        if (finalRequestUrl.encodedPath.startsWith(mainManifestUri.encodedPath))
            // Percent signs are doubled so that format() keeps them as literals; e.g. original
            // path /a and final path /a/b give the template %s/b, so a later path /c becomes /c/b.
            pathTemplate = finalRequestUrl.encodedPath.replace("%", "%%").replace(mainManifestUri.encodedPath.replace("%", "%%"), "%s")
        mainManifestUri = finalRequestUrl
        lastManifestSeenScheme = mainManifestUri.scheme
        lastManifestSeenHost = mainManifestUri.host
        lastManifestSeenPort = mainManifestUri.port
    }

    fun isMainManifest(httpUrl: HttpUrl) = mainManifestUri == httpUrl

    fun forgeTargetUrl(path: String, query: String?): HttpUrl {
        var finalQuery = query ?: ""
        val matchResults = originRegex.find(finalQuery)
        val builder = matchResults?.groups?.get(1)?.let { moveOriginGroup ->
            // Remove the origin parameter (and its leading '&' if any) from the query
            matchResults.range.let { range ->
                finalQuery = if (finalQuery.regionMatches(range.start - 1, "&", 0, 1)) {
                    finalQuery.removeRange(range.start - 1, range.last + 1)
                } else {
                    // Taken when no '&' precedes the match, including when the parameter opens the
                    // query; e.g. dnaOrigin=X&b=2 leaves &b=2, and its leading '&' is dropped
                    // below.
                    finalQuery.removeRange(range.start, range.endInclusive + 1)
                }
            }
            // The decoded origin supplies scheme, host and port, its path is overwritten below,
            // and an unparsable value fails the whole call.
            moveOriginGroup.value.decodeUrl().toHttpUrlOrNull()?.newBuilder()
                    ?: throw Exception("Cannot parse moved origin")
        } ?: HttpUrl.Builder()
                .scheme(lastManifestSeenScheme)
                .host(lastManifestSeenHost)
                .port(lastManifestSeenPort)

        builder.encodedPath(pathTemplate?.format(path) ?: path)
        if (finalQuery.isNotBlank()) {
            finalQuery = if (finalQuery[0]=='&' || finalQuery[0]=='?') finalQuery.substring(1) else finalQuery
            builder.encodedQuery(finalQuery)
        }
        return builder.build()
    }

    fun forgeManifestTargetUrl(path: String, query: String?) : HttpUrl {
        // Later forgeTargetUrl calls without dnaOrigin then go to the host of this forged manifest
        // URL.
        return forgeTargetUrl(path, query).apply {
            lastManifestSeenScheme = scheme
            lastManifestSeenHost = host
            lastManifestSeenPort = port
        }
    }

    private fun String.decodeUrl() = URLDecoder.decode(this, "UTF-8")
}

/*
 * Classifies URLs as HLS or DASH by matching their path against per-format manifest and segment
 * regexes anchored at the end. The HttpUrl overloads test only the encoded path, so a query string
 * does not block a match. The String overloads test the whole string, so "a.m3u8?x=1" fails.
 * detect tries HLS before DASH and throws for anything else.
 */
package io.dravoza.dna.core.context.config

import okhttp3.HttpUrl

enum class StreamFormat(
        private val manifestRegex: Regex,
        private val segmentRegex: Regex
) {

    /**
     * The optional 8 lets both .m3u and .m3u8 match.
     */
    HLS(manifestRegex = """.*(\.m3u8?)$""".toRegex(), segmentRegex = """.*(\.ts)$""".toRegex()),
    DASH(manifestRegex = """.*(\.mpd)$""".toRegex(), segmentRegex = """.*(\.mp4|\.webm|\.dash|\.m4s|\.m4v|\.m4a|\.m4f)$""".toRegex());

    fun isManifestUrl(httpUrl: HttpUrl) =
            isManifestUrl(httpUrl.encodedPath)

    fun isManifestUrl(httpUrl: String) =
            httpUrl.contains(manifestRegex)

    fun isSegmentUrl(httpUrl: HttpUrl) =
            isSegmentUrl(httpUrl.encodedPath)

    fun isSegmentUrl(httpUrl: String) =
            httpUrl.contains(segmentRegex)

    companion object {

        // Throws IllegalArgumentException when neither manifest regex matches, so callers must
        // pass a manifest URL, not a segment URL.
        fun detect(manifestUrl: HttpUrl): StreamFormat = when {
            HLS.isManifestUrl(manifestUrl) -> HLS
            DASH.isManifestUrl(manifestUrl) -> DASH
            else -> throw IllegalArgumentException("Unsupported manifest $manifestUrl")
        }
    }
}

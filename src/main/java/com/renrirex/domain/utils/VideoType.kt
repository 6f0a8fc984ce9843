/*
 * Sorts video URLs into a small sealed set of kinds, each carrying a uvid, and pulls playable
 * stream links out of wrapper URLs. decodeVideoUrlToVideoType tries YouTube id extraction first.
 * If that fails, it URL-decodes the input, matches a uvid/type pair and passes the type name to
 * fromTypeName. extractInlinePreviewStreamUrl combines isSimpleStreamVideoUrl, isYouTubeLink and
 * extractDirectVideoStreamUrl so that only .m3u8 or .mp4 links belonging to neither kind are kept.
 */
package com.renrirex.domain.utils

import java.net.URLDecoder
import java.util.regex.Pattern

sealed class VideoType(val videoTypeName: String) {
    /**
     * Empty keeps this default, Live returns a fixed value, and the data classes carry the parsed
     * one.
     */
    open val uvid: String = EMPTY

    data object Empty : VideoType(EMPTY)

    // type=stream, uvid is always 1069
    data object Live : VideoType(LIVE) {
        override val uvid: String
            get() = "1069"
    }

    //&uvid=[0-9]+&type=vod
    data class Show(override val uvid: String) : VideoType(SHOW)

    //&uvid=[0-9]+&type=replay or &type=catchup
    data class Replay(override val uvid: String) : VideoType(REPLAY)

    data class YOUTUBE(override val uvid: String) : VideoType(YTUBE)

    companion object {

        private const val EMPTY: String = ""
        private const val VOD: String = "vod"
        private const val STREAM: String = "stream"
        private const val LIVE: String = "live"
        private const val SHOW: String = "show"
        private const val REPLAY: String = "replay"
        private const val CATCHUP: String = "catchup"
        private const val YTUBE: String = "youtube"

        /**
         * Matching is exact and case-sensitive, so "VOD", "live" or "show" all fall through to
         * Empty; for "stream" the uvid argument is dropped.
         */
        fun fromTypeName(typeName: String, uvid: String): VideoType {

            return when (typeName) {
                VOD -> {
                    Show(uvid)
                }

                STREAM -> {
                    Live
                }
                REPLAY -> {
                    Replay(uvid)
                }
                CATCHUP ->{
                    Replay(uvid)
                }

                else -> {
                    Empty
                }
            }
        }
    }
}

// Recognises YouTube links and URLs carrying &uvid=<digits>&type=<name>
fun String?.decodeVideoUrlToVideoType(): VideoType {
    if (this == null) return VideoType.Empty

    // A YouTube link with no extractable id still goes on to the uvid regex instead of returning
    // at once.
    if (this.isYouTubeLink()){
        val youtubeVideoId = this.getYoutubeVideoId()
        if (youtubeVideoId != null){
            return VideoType.YOUTUBE(youtubeVideoId)
        }
    }

    // Decoding first lets percent-encoded separators such as %26uvid%3D match the regex below.
    val url = URLDecoder.decode(this, "UTF-8")
    // Needs a leading & and uvid placed directly before type, so "?a=1&uvid=42&type=vod" gives
    // Show("42"), while "?uvid=42&type=vod" or "&type=vod&uvid=42" give Empty.
    val regex = Regex("&uvid=([0-9]+)&type=([^&]+)")
    val matchResult = regex.find(url)

    return if (matchResult != null) {
        val (uvid, typeName) = matchResult.destructured
        VideoType.fromTypeName(typeName, uvid)
    } else {
        VideoType.Empty
    }
}

/**
 * The lookbehind anchors on known path or query prefixes, including encoded ones, and takes text
 * up to the next #, &, ? or newline; "youtu.be/abc?t=5" yields "abc".
 */
fun String.getYoutubeVideoId(): String? {
    val pattern =
        Pattern.compile("(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*")
    val matcher = pattern.matcher(this)
    return if (matcher.find()) {
        matcher.group()
    } else {
        null
    }
}

fun String.isYouTubeLink(): Boolean {
    // Plain substring test, so these texts anywhere, even inside a query value, count.
    return this.contains("youtube.com") || this.contains("youtu.be")
}

fun String?.isSimpleStreamVideoUrl(): Boolean {
    if (isNullOrBlank()) return false

    val decodedUrl = URLDecoder.decode(this, "UTF-8")
    if (decodedUrl.contains("simplestream", ignoreCase = true)) {
        return true
    }

    val regex = Regex("&uvid=([0-9]+)&type=([^&]+)")
    return regex.find(decodedUrl) != null
}

/**
 * A nested video_url value is decoded a second time because it was encoded inside the outer URL;
 * without one, the whole decoded URL is returned only if it contains .m3u8 or that host.
 */
fun String?.extractDirectVideoStreamUrl(): String? {
    if (isNullOrBlank()) return null

    val decodedUrl = URLDecoder.decode(this, "UTF-8")
    val encodedVideoUrl = Regex("(?:^|\\?|&)video_url=([^&]+)")
        .find(decodedUrl)
        ?.groupValues
        ?.getOrNull(1)

    val nestedVideoUrl =
        encodedVideoUrl
            ?.let { URLDecoder.decode(it, "UTF-8") }
            ?.takeIf(String::isNotBlank)

    val directVideoUrl = nestedVideoUrl
        ?: decodedUrl.takeIf { url ->
            url.contains(".m3u8") || url.contains("video.primis.tech")
        }

    return directVideoUrl
}

fun String?.extractInlinePreviewStreamUrl(): String? {
    if (isNullOrBlank()) return null

    // The raw string is checked here, and the filter below repeats the checks on the extracted
    // URL, because a wrapper may nest a SimpleStream or YouTube link.
    if (isSimpleStreamVideoUrl() || isYouTubeLink()) {
        return null
    }

    return this.extractDirectVideoStreamUrl()
        ?.takeIf { directVideoUrl ->
            (directVideoUrl.contains(".m3u8") || directVideoUrl.contains(".mp4")) &&
                !directVideoUrl.isSimpleStreamVideoUrl() &&
                !directVideoUrl.isYouTubeLink()
        }
}

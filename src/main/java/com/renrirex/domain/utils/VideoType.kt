package com.renrirex.domain.utils

/**
 * videoTypeName is this class's own label, so a Show built from "vod" reports "show".
 */
sealed class VideoType(val videoTypeName: String) {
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

        fun fromTypeName(typeName: String, uvid: String): VideoType {

            // Matching is exact and case-sensitive: "vod" gives Show, "stream" gives Live whatever
            // the uvid, and "replay" and "catchup" both give Replay. Any other name, including
            // "live", "show" or "youtube", gives Empty.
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

/*
 * Pairs a stream with optional ads and derives stitcher playback and a preroll tag.
 */
package com.renrirex.domain.models

data class SimpleStreamAds(
    val stream: String?,
    val ads: Ads?,
    val isGvsSupported: Boolean = true
) {
    /**
     * False when ads are null, the provider differs, or isGvsSupported is false.
     */
    val playsThroughStitcher: Boolean
        get() {
            return isGvsSupported && (ads?.provider == GOOGLE_VIDEO_STITCHER_PROVIDER)
        }

    /**
     * A blank tag is returned as null.
     */
    val prerollAdTag: String?
        get() = ads?.prerollAdTag?.takeIf { !it.isNullOrBlank() }

    companion object {
        const val GOOGLE_VIDEO_STITCHER_PROVIDER = "google-video-stitcher"
    }
}

/*
 * Accessors branch on the sealed subtypes, so a livestream yields its trailer's id and is never an
 * ad.
 */
package com.zendevia.common.feed

import com.zendevia.common.video.Badge

val FeedElement.videoId: String
    get() = when (this) {
        is Livestream -> trailer.id
        is Video -> id
    }

val FeedElement.isAd: Boolean get() =  when (this) {
    is Livestream -> false
    is Video -> this.badge == Badge.AD
}

/**
 * Renamed for the JVM because the property's getter already compiles to getVideoId.
 */
@JvmName("videoIdOf")
fun FeedElement.getVideoId(): String = videoId

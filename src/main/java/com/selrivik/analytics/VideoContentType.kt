/*
 * Gives each video content kind the lowercase string it carries as value.
 */
package com.selrivik.analytics

enum class VideoContentType(val value: String) {
    LIVE(value = "live"),
    VOD(value = "vod"),
    CLIP(value = "clip")
}

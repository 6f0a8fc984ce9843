/*
 * Four broadcasting kinds, each paired with a lowercase string value.
 */
package com.selrivik.analytics

enum class BroadcastingType(val value: String) {
    LIVE("live"),
    CLIP("clip"),
    CATCH_UP("catch-up"),
    ARTICLE("article")
}

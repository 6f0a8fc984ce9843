/*
 * Parses a live-blog update JSON object into an untyped map with Moshi and wraps the text of its
 * channel value with the current time in milliseconds.
 */
package com.renrirex.networking.mappers

import com.renrirex.networking.models.response.LiveBlogUpdateResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.inject.Inject

class LiveBlogUpdateMapper @Inject constructor(
    private val moshi: Moshi,
) {
    /**
     * Returns null when the JSON parses to null; malformed JSON makes Moshi throw rather than
     * return null.
     */
    fun extractDataFromResponse(json: String): LiveBlogUpdateResponse? {
        val root = extractMapFromJson(json) ?: return null
        val channel = root["channel"]
        return LiveBlogUpdateResponse(channel.toString(), System.currentTimeMillis())
    }

    private fun extractMapFromJson(json: String): Map<String, Any>? {
        // The parameterized type lets Moshi use its untyped map adapter, so nested values arrive
        // as maps, lists, strings, doubles or booleans.
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
        return moshi.adapter<Map<String, Any>>(type).fromJson(json)
    }
}

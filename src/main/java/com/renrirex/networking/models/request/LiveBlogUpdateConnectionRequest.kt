package com.renrirex.networking.models.request

import com.squareup.moshi.JsonClass

/**
 * Outside this module channel is only built through the secondary constructor; the primary one is
 * internal, so that a generated JSON adapter can call it. Keys are the property names.
 */
@JsonClass(generateAdapter = true)
data class LiveBlogUpdateConnectionRequest internal constructor(
    val channel: String,
    val disconnectedAt: Long?
) {
    /**
     * Site comes before post: siteId "7", postId "42" gives "post-particle:7:42:desktop".
     */
    constructor(
        postId: String,
        siteId: String,
        disconnectedAt: Long? = null
    ) : this(
        channel = "post-particle:$siteId:$postId:desktop",
        disconnectedAt = disconnectedAt
    )
}

package com.renrirex.networking.models.request

import com.squareup.moshi.JsonClass

/**
 * Channel is only built through the secondary constructor; keys are the property names.
 */
@JsonClass(generateAdapter = true)
data class LiveBlogUpdateConnectionRequest private constructor(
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

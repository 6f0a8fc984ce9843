package com.zendevia.player.common

/** A video's size and its reduced ratio, e.g. 1080x1920 is "9:16". */
data class AspectRatio(
    val width: Int,
    val height: Int,
    val aspectRatio: String,
    val aspectRatioWidth: Int,
    val aspectRatioHeight: Int,
)

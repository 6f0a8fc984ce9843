package com.zendevia.imageloading

/** Which corners of an image are rounded. */
data class RoundedCorner(
    val roundTopLeftCorner: Boolean = true,
    val roundTopRightCorner: Boolean = true,
    val roundBottomLeftCorner: Boolean = true,
    val roundBottomRightCorner: Boolean = true,
)

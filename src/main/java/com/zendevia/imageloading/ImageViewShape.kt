/*
 * Describes the shape a loaded image is drawn in: unclipped, circular, or with selected rounded
 * corners, each also saying whether to center-crop.
 */
package com.zendevia.imageloading

sealed interface ImageViewShape {
    val centerCrop: Boolean

    data class None(
        override val centerCrop: Boolean = false
    ) : ImageViewShape

    data class Circular(
        override val centerCrop: Boolean = false
    ) : ImageViewShape

    data class RoundedCorner(
        val roundTopLeftCorner: Boolean = true,
        val roundTopRightCorner: Boolean = true,
        val roundBottomRightCorner: Boolean = true,
        val roundBottomLeftCorner: Boolean = true,
        val radius: Int = 0,
        override val centerCrop: Boolean = false
    ) : ImageViewShape
}

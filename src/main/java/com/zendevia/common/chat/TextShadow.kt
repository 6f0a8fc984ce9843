/*
 * A shadow for chat text: an optional colour, x and y offsets, and a radius.
 */
package com.zendevia.common.chat

import androidx.annotation.ColorInt

data class TextShadow(
    @ColorInt val color: Int?,
    val offsetX: Float,
    val offsetY: Float,
    val radius: Float,
)

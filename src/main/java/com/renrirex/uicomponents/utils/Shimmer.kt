/*
 * Adds a Modifier extension that paints a looping diagonal gradient sweep as a background for
 * loading placeholders. Inside composed, an infinite transition moves a float from -600 to 1200
 * over 1200 ms and then restarts. That value places both ends of a base-highlight-base linear
 * gradient, so the highlight band slides across the element.
 */
package com.renrirex.uicomponents.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.renrirex.resources.ui.theme.SelriVikColors

fun Modifier.shimmer(
    baseColor: Color? = null,
    highlightColor: Color? = null
): Modifier = composed {
    // Null colors fall back to the theme grey, with the base more opaque (0.6) than the highlight
    // (0.2).
    val base = baseColor ?: SelriVikColors.MidGrey.copy(alpha = 0.6f)
    val highlight = highlightColor ?: SelriVikColors.MidGrey.copy(alpha = 0.2f)

    val transition = rememberInfiniteTransition(label = "shimmer")
    val translateAnim = transition.animateFloat(
        initialValue = -ShimmerWidth,
        targetValue = ShimmerWidth * 2,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = ShimmerDurationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerTranslate"
    )

    // Start and end differ by ShimmerWidth on both axes. At value 0 the gradient runs from (0,0)
    // to (600,600), and past those ends it clamps to the base color.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            base,
            highlight,
            base
        ),
        start = Offset(translateAnim.value, translateAnim.value),
        end = Offset(translateAnim.value + ShimmerWidth, translateAnim.value + ShimmerWidth)
    )

    background(brush = shimmerBrush)
}

private const val ShimmerDurationMillis = 1200
private const val ShimmerWidth = 600f

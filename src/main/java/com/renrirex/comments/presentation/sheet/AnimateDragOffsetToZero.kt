package com.renrirex.comments.presentation.sheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Animates the drag offset back to 0 with the default animation spec. */
internal suspend fun animateDragOffsetToZero(dragOffset: Animatable<Float, AnimationVector1D>) {
    // Suspends until done; a later snapTo or animateTo cancels it.
    dragOffset.animateTo(0f)
}

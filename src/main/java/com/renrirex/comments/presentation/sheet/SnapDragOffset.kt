package com.renrirex.comments.presentation.sheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Moves the drag offset by [delta] without animation, never below zero. */
internal suspend fun snapDragOffset(dragOffset: Animatable<Float, AnimationVector1D>, delta: Float) {
    // Clamping at zero: 5 plus -8 snaps to 0, not -3.
    dragOffset.snapTo((dragOffset.value + delta).coerceAtLeast(0f))
}

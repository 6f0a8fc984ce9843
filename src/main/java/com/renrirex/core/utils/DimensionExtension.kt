/*
 * Converts sp and dp to whole pixels using the context's display metrics, and scales an Int by an
 * optional factor.
 */
package com.renrirex.core.utils

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.core.util.TypedValueCompat

fun spToPx(context: Context, size: Float) =
    TypedValueCompat.spToPx(size, context.resources.displayMetrics).toInt()

fun Dp.toPx(context: Context) = TypedValueCompat.dpToPx(this.value, context.resources.displayMetrics).toInt()

/**
 * A null factor returns the value unchanged. Otherwise the product is truncated, so 15 with a
 * factor of 1.1 gives 16.5, which becomes 16.
 */
fun Int.withFactor(textSizeFactor: Double?): Int {
    return textSizeFactor?.let {
        return (this * it).toInt()
    } ?: this
}

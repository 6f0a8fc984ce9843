package com.renrirex.screens.textSize.presentation.extensions

/**
 * Text size factor range used by the ordinal model (0..2).
 * Factor = MIN_FACTOR + ordinal * STEP
 * - 0 -> SMALL  (0.75)
 * - 1 -> MEDIUM (1.00)
 * - 2 -> LARGE  (1.25)
 */
const val TextSizeFactorMinValue: Double = 0.75
const val TextSizeFactorStep: Double = 0.25
const val DefaultTextSizeFactor: Double = 1.0

/**
 * There is no range check and any Int maps linearly, so 3 gives 1.5 and -1 gives 0.5.
 */
fun Int.toTextSizeFactor(): Double = TextSizeFactorMinValue + TextSizeFactorStep * this

package com.zendevia.player.player.util

import com.zendevia.player.common.Progress

internal object PercentCalculator {
    /** How much of the duration has played, 0 to 100; 0 while the duration is unknown. */
    fun calculatePercentage(progress: Progress): Int =
        if (progress.duration <= 0) 0 else (progress.current * 100 / progress.duration).toInt().coerceIn(0, 100)
}

/*
 * Converts a configured call-to-action delay into milliseconds. The delay is either a fixed number
 * of seconds or a fraction of the media duration, and out-of-range settings are replaced with
 * defaults.
 */
package com.zendevia.common.cta

import java.util.concurrent.TimeUnit

internal class CtaDelay(
    private val delayValue: Float,
    private val delayUnit: CtaDelayUnit
) {
    fun getDelayInMillis(durationInMillis: Long?): Long {
        // An unknown (null) duration yields 0 for both units, including a fixed seconds delay.
        return durationInMillis?.let {
            when(delayUnit) {
                CtaDelayUnit.SECONDS -> {
                    // Fractional seconds are truncated first, so 2.7 becomes 2000 ms. A result
                    // outside 0 to 10000 ms inclusive falls back to 3000 ms.
                    val delayMillis = TimeUnit.SECONDS.toMillis(delayValue.toLong())
                    if (delayMillis !in MIN_MILLISECONDS_RANGE..MAX_MILLISECONDS_RANGE) TimeUnit.SECONDS.toMillis(
                        DEFAULT_DELAY_SECONDS.toLong()
                    ) else delayMillis
                }
                CtaDelayUnit.PERCENTAGE -> {
                    // The fraction must lie in [0, 1). For example, 1.5 on a 60000 ms duration is
                    // replaced by 0.2, which gives 12000 ms.
                    val validDelayPercent =
                        if (!(delayValue >= 0f && delayValue < 1f)) DEFAULT_DELAY_PERCENTAGE else delayValue
                    (durationInMillis * validDelayPercent).toLong()
                }
            }
        } ?: 0L
    }

    fun isConstant(): Boolean {
        return delayUnit == CtaDelayUnit.SECONDS
    }

    fun isPercentage(): Boolean {
        return delayUnit == CtaDelayUnit.PERCENTAGE
    }

    companion object {
        private const val MIN_MILLISECONDS_RANGE = 0L
        private const val MAX_MILLISECONDS_RANGE = 10000L
        const val DEFAULT_DELAY_SECONDS = 3.0f // Fallback delay when the configured seconds are out of range.
        const val DEFAULT_HIGHLIGHT_DELAY_SECONDS = 2.0f
        const val DEFAULT_DELAY_PERCENTAGE = 0.2f // Fallback fraction of the duration when the configured value is out of range.
    }
}

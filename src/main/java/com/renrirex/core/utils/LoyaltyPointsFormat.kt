/*
 * Shortens point counts to K, M or B with up to two decimals.
 */
package com.renrirex.core.utils

import java.math.BigDecimal
import java.math.RoundingMode

object LoyaltyPointsFormat {

    private const val THOUSAND = 1_000L
    private const val MILLION = 1_000_000L
    private const val BILLION = 1_000_000_000L

    fun format(points: Long): String {
        return when {
            // Values under 1,000 are printed as they are, and negative values land here too.
            points < THOUSAND -> points.toString()
            points < MILLION -> formatCompact(points, THOUSAND, "K")
            points < BILLION -> formatCompact(points, MILLION, "M")
            else -> formatCompact(points, BILLION, "B")
        }
    }

    /**
     * Rounds HALF_UP to two places and drops trailing zeros, so 1,500 becomes "1.5K" and 1,000,000
     * becomes "1M". 999,999 rounds up to "1000K".
     */
    private fun formatCompact(points: Long, divisor: Long, suffix: String): String {
        return BigDecimal(points)
            .divide(BigDecimal(divisor), 2, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString() + suffix
    }
}

/*
 * Computes what percentage one Long is of another, rounded half-up to two decimals.
 */
package io.dravoza.dna.core.utils

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

private val ONE_HUNDRED = BigDecimal.valueOf(100)

/**
 * Return the percentage: 100 * part / whole
 */
infix fun Long.percentageOf(whole: Long): Double {
    if (whole == 0L) {
        return Double.NaN
    }

    val partBd = BigDecimal.valueOf(this)
    val wholeBd = BigDecimal.valueOf(whole)

    // DECIMAL64 keeps 16 digits, so 1 of 3 is 0.3333… times 100, which rounds to 33.33.
    return partBd.divide(wholeBd, MathContext.DECIMAL64)
        .multiply(ONE_HUNDRED)
        .setScale(2, RoundingMode.HALF_UP)
        .toDouble()
}

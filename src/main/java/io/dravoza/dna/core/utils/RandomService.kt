/*
 * Declares a single source of integers through nextInt.
 */
package io.dravoza.dna.core.utils

interface RandomService {
    fun nextInt(): Int
}

/*
 * Pairs a start with a duration as a value. equals and hashCode compare both fields, and the hash
 * combines them with multiplier 31, as a data class would generate.
 */
package io.dravoza.dna.core

data class TimeRange(val start: Long, val duration: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimeRange

        if (start != other.start) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }
}

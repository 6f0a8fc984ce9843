/*
 * Holds the buffering and playing milliseconds collected by QosModule.getSummary since its
 * previous call. Equality and hashing use both fields, and toString prints playing first.
 */
package io.dravoza.dna.core

internal data class QosSummary(
    val timeBuffering: Long,
    val timePlaying: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QosSummary

        if (timeBuffering != other.timeBuffering) return false
        if (timePlaying != other.timePlaying) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeBuffering.hashCode()
        result = 31 * result + timePlaying.hashCode()
        return result
    }

    override fun toString(): String {
        return "QosSummary [timePlaying:$timePlaying timeBuffering:$timeBuffering ]"
    }

}

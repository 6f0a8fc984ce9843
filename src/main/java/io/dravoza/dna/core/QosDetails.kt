/*
 * Immutable quality-of-service figures: per-phase times and per-minute rates as Float, error
 * counts as Int, and timeDropFraming as Long. The hand-written equals, hashCode and toString cover
 * all thirteen fields in declaration order, while copy() and componentN() still come from the data
 * class.
 */
package io.dravoza.dna.core

internal data class QosDetails(val startupTime: Float, val timePlaying: Float, val timeSeeking: Float, val timeBuffering: Float,
                      val timePausing: Float, val timeEnding: Float, val playbackErrorCount: Int, val totalPlaybackErrorCount: Int,
                      val trackSwitchCountPerMinute: Float, val bufferingCountPerMinute: Float, val dropFrameEventCountPerMinute: Float,
                      val dropFrameCountPerMinute: Float, val timeDropFraming : Long) {

    /**
     * Identity returns true first, and null or another class fails the javaClass check. Each field
     * is then compared, returning at the first mismatch. Float fields compare by IEEE rules, so a
     * NaN field makes two distinct instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QosDetails

        if (startupTime != other.startupTime) return false
        if (timePlaying != other.timePlaying) return false
        if (timeSeeking != other.timeSeeking) return false
        if (timeBuffering != other.timeBuffering) return false
        if (timePausing != other.timePausing) return false
        if (timeEnding != other.timeEnding) return false
        if (playbackErrorCount != other.playbackErrorCount) return false
        if (totalPlaybackErrorCount != other.totalPlaybackErrorCount) return false
        if (trackSwitchCountPerMinute != other.trackSwitchCountPerMinute) return false
        if (bufferingCountPerMinute != other.bufferingCountPerMinute) return false
        if (dropFrameEventCountPerMinute != other.dropFrameEventCountPerMinute) return false
        if (dropFrameCountPerMinute != other.dropFrameCountPerMinute) return false
        if (timeDropFraming != other.timeDropFraming) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, adding Int fields directly and
     * wrapping silently on overflow. With every field zero the result is 0. Setting only
     * playbackErrorCount to 1 gives 31^6 = 887503681, because six fields follow it.
     */
    override fun hashCode(): Int {
        var result = startupTime.hashCode()
        result = 31 * result + timePlaying.hashCode()
        result = 31 * result + timeSeeking.hashCode()
        result = 31 * result + timeBuffering.hashCode()
        result = 31 * result + timePausing.hashCode()
        result = 31 * result + timeEnding.hashCode()
        result = 31 * result + playbackErrorCount
        result = 31 * result + totalPlaybackErrorCount
        result = 31 * result + trackSwitchCountPerMinute.hashCode()
        result = 31 * result + bufferingCountPerMinute.hashCode()
        result = 31 * result + dropFrameEventCountPerMinute.hashCode()
        result = 31 * result + dropFrameCountPerMinute.hashCode()
        // Long.hashCode XORs the high and low 32 bits, so 4294967296L contributes 1, the same as
        // 1L.
        result = 31 * result + timeDropFraming.hashCode()
        return result
    }

    /**
     * Produces one line of space-separated name:value pairs inside brackets with no commas, for
     * example QosDetails [startupTime:0.0 timePlaying:0.0 ...].
     */
    override fun toString(): String {
        return "QosDetails [startupTime:$startupTime timePlaying:$timePlaying timeSeeking:$timeSeeking " +
                "timeBuffering:$timeBuffering timePausing:$timePausing timeEnding:$timeEnding playbackErrorCount:$playbackErrorCount " +
                "totalPlaybackErrorCount:$totalPlaybackErrorCount trackSwitchCountPerMinute:$trackSwitchCountPerMinute " +
                "bufferingCountPerMinute:$bufferingCountPerMinute dropFrameEventCountPerMinute:$dropFrameEventCountPerMinute " +
                "dropFrameCountPerMinute:$dropFrameCountPerMinute " +
                "timeDropFraming:$timeDropFraming]"
    }
}

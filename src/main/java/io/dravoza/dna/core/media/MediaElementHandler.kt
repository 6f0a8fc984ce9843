/*
 * Builds a Panama.updateMediaElement JavaScript call from a playback position and its time ranges,
 * then runs it through the CallExecutor.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.appendWithComma
import io.dravoza.dna.core.utils.deleteLastChar
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma

@DnaBean
class MediaElementHandler(private val callExecutor: CallExecutor) {

    /**
     * Sent when no ranges are given, so the call always carries at least one range argument.
     */
    private val defaultTimeRange = StringBuilder().encodeAndAppend(TimeRange(0, 0)).toString()

    fun updateMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>) {
        callExecutor.execute(StringBuilder().apply {
            append("Panama.updateMediaElement(")
            // The position is divided by 1000.0, so 1500 becomes 1.5.
            appendWithComma(playbackPosition / 1000.0)
            when (timeRanges.size) {
                0 -> append(defaultTimeRange)
                // A single range skips the separator-and-trim steps that the multi-range branch
                // uses.
                1 -> encodeAndAppend(timeRanges.single())
                else -> {
                    timeRanges.forEach {
                        encodeAndAppendWithComma(it)
                    }
                    deleteLastChar()
                }
            }
            append(");")
        }.toString())
    }
}

/*
 * Keeps pending SegmentCalls in a concurrent map keyed by request id, so JavaScript callbacks can
 * find the call waiting for them. getAndRemove hands each entry out once, and close cancels
 * whatever is still pending.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.util.concurrent.ConcurrentHashMap

@DnaBean
class SegmentCallBackStore : AutoCloseable {

    private val callbackStore = ConcurrentHashMap<String, SegmentCall>()

    /**
     * Returns null for a fresh id. Otherwise the previous call is replaced, logged, told via
     * override(), and returned.
     */
    fun putOrReplace(id: String, segmentCall: SegmentCall): SegmentCall? {
        return callbackStore.put(id, segmentCall)?.also {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                        level,
                        "[SEGMENT] Segment overridden -> $it",
                        null,
                        arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            it.override()
        }
    }

    fun getAndRemove(id: String): SegmentCall? {
        return callbackStore.remove(id)
    }

    override fun close() {
        // Each call still pending is cancelled before the map is emptied.
        callbackStore.values.forEach(SegmentCall::cancel)
        callbackStore.clear()
    }
}

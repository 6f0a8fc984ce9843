/*
 * Classifies free memory, as a percentage of memoryService's maximum, into a ThreatLevel on each
 * watch() call, and calls p2pCacheHigh whenever the result is HIGH. Each reading also updates a
 * running maximum, minimum and staircase average of free memory. appendStatsAnalytics writes these
 * with the current level and resets the maximum and minimum, so they cover only readings since the
 * previous report. The optional garbage collector observer lets a middle-band reading report LOW
 * instead of HIGH when the stored level is already HIGH and no collection has happened.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.analytics.AtomicStaircaseLong
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.GarbageCollectorObserver
import io.dravoza.dna.core.system.MemoryService
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.percentageOf
import io.dravoza.dna.core.utils.setAndGet
import io.dravoza.dna.core.utils.setIfBigger
import io.dravoza.dna.core.utils.setIfSmaller

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

@DnaBean
class MemoryWatcher(
        private val memoryService: MemoryService,
        private val adaptiveResourceHandler: AdaptiveResourceHandler,
        private val actionThreshold: Double,
        private val killThreshold: Double,
        private val garbageCollectorObserver: GarbageCollectorObserver? = null
) : Watcher {
    private var currentThreatLevel = AtomicReference(ThreatLevel.LOW)
    /**
     * The sentinels Long.MIN_VALUE and Long.MAX_VALUE mean no reading since the last report. A
     * report with no readings in between writes them as they are.
     */
    private val maxUsableMemory = AtomicLong(Long.MIN_VALUE)
    private val minUsableMemory = AtomicLong(Long.MAX_VALUE)
    private val averageUsableMemory = AtomicStaircaseLong(0L)

    init {
        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "MemoryWatcher started", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }
    }

    override fun watch(): ThreatLevel {
        val newThreatLevel = determineThreatLevelFromMemoryState()

        if (newThreatLevel === ThreatLevel.HIGH) {
            adaptiveResourceHandler.p2pCacheHigh()
        }

        return currentThreatLevel.setAndGet(newThreatLevel)
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload
                .getOrInsertJSONObject("native", "watchdog", "memoryWatcher")
                .apply {
            put("threatLevel", currentThreatLevel.get())
                    put("maxFreeMemory", maxUsableMemory.getAndSet(Long.MIN_VALUE))
                    put("minFreeMemory", minUsableMemory.getAndSet(Long.MAX_VALUE))
                    // The average is only read here and not reset, so it spans all readings rather
                    // than just those since the last report.
                    put("avgFreeMemory", averageUsableMemory.get())
                }
    }

    private fun determineThreatLevelFromMemoryState(): ThreatLevel {
        return try {
            val totalMemory = memoryService.maxMemory
            val freeMemory = memoryService.freeMemory

            maxUsableMemory.setIfBigger(freeMemory)
            minUsableMemory.setIfSmaller(freeMemory)
            averageUsableMemory.add(freeMemory)

            // Without an observer, a collection is taken as having happened, so a middle-band
            // reading always yields HIGH.
            val isGcAppreciable = garbageCollectorObserver?.didGcOccurred() ?: true
            val freeMemoryPercentage = freeMemory percentageOf totalMemory
            val threatLevel = when {
                // With actionThreshold 20.0 and killThreshold 10.0, 20% free or more is LOW, and
                // below 10% is CRITICAL. A NaN percentage matches neither range test and also ends
                // as CRITICAL. From 10 up to just under 20 is the middle band handled below.
                freeMemoryPercentage in actionThreshold..Double.MAX_VALUE -> ThreatLevel.LOW
                freeMemoryPercentage !in killThreshold..actionThreshold -> ThreatLevel.CRITICAL
                // Already HIGH with no GC since: report LOW instead of raising HIGH again
                else -> if (currentThreatLevel.get() == ThreatLevel.HIGH && !isGcAppreciable)
                    ThreatLevel.LOW
                else
                    ThreatLevel.HIGH
            }

            val scopes = arrayOf(LogScope.WATCHDOG)
            val logLevel = LogLevel.DEBUG
            if (Logger.shouldLog(logLevel)) {
                val log = Logger.logBuilder.makeFullLog(logLevel, "Memory -> freeMemoryPercentage:$freeMemoryPercentage gcOccurred:$isGcAppreciable threatLevel:$threatLevel", null, scopes)
                Logger.sink.write(logLevel, "[DNA]", log)
            }
            threatLevel
        } catch (e: Exception) {
            ThreatLevel.CRITICAL
        }
    }
}

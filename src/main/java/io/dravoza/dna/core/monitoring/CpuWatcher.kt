/*
 * Classifies CPU usage from cpuService into a ThreatLevel on each watch() call and signals
 * peerPoolHigh to the handler whenever the new level is HIGH. The level is kept in an
 * AtomicReference that appendStatsAnalytics reads. Unlike the battery watcher, it keeps no on/off
 * state, so every HIGH reading sends the signal again.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.CpuService
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.setAndGet

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

@DnaBean
class CpuWatcher(
        private val cpuService: CpuService,
        private val adaptiveResourceHandler: AdaptiveResourceHandler,
        private val actionThreshold: Double,
        private val killThreshold: Double
) : Watcher {
    private var currentThreatLevel = AtomicReference(ThreatLevel.LOW)

    init {
        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "CpuWatcher(${cpuService.measurementType}) started", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }
    }

    override fun watch(): ThreatLevel {
        val newThreatLevel = determineThreatLevelFromCpuState()

        if (newThreatLevel == ThreatLevel.HIGH) {
            adaptiveResourceHandler.peerPoolHigh()
        }

        return currentThreatLevel.setAndGet(newThreatLevel)
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload
                .getOrInsertJSONObject("native", "watchdog", "cpuWatcher")
                .put("threatLevel", currentThreatLevel.get())
    }

    internal fun determineThreatLevelFromCpuState(): ThreatLevel {
        val usage = cpuService.usage

        // NaN is tested first because it lies in no range and would otherwise fall through to
        // CRITICAL. Shared bounds go to the earlier branch: with thresholds 70.0 and 90.0, usage
        // 70.0 is LOW, 80.0 and 90.0 are HIGH, and 90.5 is CRITICAL.
        val threatLevel = when {
            usage.isNaN() -> ThreatLevel.UNKNOWN
            (usage in Double.NEGATIVE_INFINITY..actionThreshold) -> ThreatLevel.LOW
            (usage in actionThreshold..killThreshold) -> ThreatLevel.HIGH
            else -> ThreatLevel.CRITICAL
        }

        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "Cpu -> usage:$usage threatLevel:$threatLevel", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }

        return threatLevel
    }
}

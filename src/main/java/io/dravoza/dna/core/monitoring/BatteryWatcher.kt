/*
 * Maps the device battery state to a ThreatLevel and switches peer-to-peer off or on as that level
 * reaches HIGH or LOW. Each watch() call reads four values from batteryService, classifies them,
 * and stores the result for appendStatsAnalytics. peerPoolActive records the last switch, so the
 * handler is called only on a change and repeated HIGH readings suspend just once. Stats report
 * the latest watch() result, or LOW before the first call.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.BatteryService
import io.dravoza.dna.core.utils.getOrInsertJSONObject

import org.json.JSONObject

@DnaBean
class BatteryWatcher(
        private val batteryService: BatteryService,
        private val adaptiveResourceHandler: AdaptiveResourceHandler,
        private val actionThreshold: Int,
        private val killThreshold: Int,
        private val ignorePlugged: Boolean,
        private val killInPowerSaveMode: Boolean,
        private val killInLowBattery: Boolean,
        private var peerPoolActive: Boolean = true)
    : Watcher {
    private var currentThreatLevel: ThreatLevel = ThreatLevel.LOW

    init {
        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "BatterWatcher started", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }
    }

    override fun watch(): ThreatLevel {
        currentThreatLevel = determineThreatLevelFromBatteryState()

        // Only HIGH suspends and only LOW resumes. CRITICAL and UNKNOWN leave peerPoolActive and
        // the handler untouched.
        if (peerPoolActive && currentThreatLevel === ThreatLevel.HIGH) {
            adaptiveResourceHandler.suspendP2P()
            peerPoolActive = false
        } else if (!peerPoolActive && currentThreatLevel === ThreatLevel.LOW) {
            adaptiveResourceHandler.activeP2P()
            peerPoolActive = true
        }

        return currentThreatLevel
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload
                .getOrInsertJSONObject("native", "watchdog", "batteryWatcher")
                .put("threatLevel", currentThreatLevel)
    }

    internal fun determineThreatLevelFromBatteryState(): ThreatLevel {
        val isPlugged = batteryService.isPlugged
        val isPowerSaveModeOn = batteryService.isPowerSaveModeOn
        val isLowBattery = batteryService.isLowBattery
        val batteryLevel = batteryService.batteryLevel

        // Branches are checked in order and the first match wins. Plugged power overrides
        // everything unless ignorePlugged is set, then the power-save and low-battery flags force
        // CRITICAL when their kill options are on. With actionThreshold 30 and killThreshold 15,
        // level 30 gives LOW because the first range takes the shared bound. Levels 15 to 29 give
        // HIGH, and 14 or a negative level gives CRITICAL.
        val threatLevel = when {
            isPlugged && !ignorePlugged -> ThreatLevel.LOW

            isPowerSaveModeOn && killInPowerSaveMode -> ThreatLevel.CRITICAL

            isLowBattery && killInLowBattery -> ThreatLevel.CRITICAL

            batteryLevel in actionThreshold..Int.MAX_VALUE -> ThreatLevel.LOW

            batteryLevel in killThreshold..actionThreshold -> ThreatLevel.HIGH

            else -> ThreatLevel.CRITICAL
        }

        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "Battery -> batteryLevel:$batteryLevel isPlugged:$isPlugged isPowerSaveModeOn:$isPowerSaveModeOn isLowBattery:$isLowBattery threatLevel:$threatLevel", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }
        return threatLevel
    }
}

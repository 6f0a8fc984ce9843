/*
 * Gathers CPU facts for analytics: core count and architecture from a Cpu, which defaults to
 * RuntimeCpu, and usage from an optional CpuObserver. Support payloads get the device facts, and
 * stats payloads get the measurement kind and, when available, the usage.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.insert
import org.json.JSONObject

class CpuService(private val cpuObserver: CpuObserver?, private val cpu: Cpu = RuntimeCpu()) :
    AnalyticsReporter {

    val coreCount: Int by lazy { cpu.coreCount }

    val measurementType: String by lazy {
        // Only the listed observer classes have labels; any other CpuObserver gives "unknown".
        when (cpuObserver) {
            null -> "none"
            is CpuTopObserver -> "top"
            is CpuUpTimeObserver -> "upTime"
            is CpuProcStatObserver -> "procStat"
            else -> "unknown"
        }
    }

    /**
     * With no observer, usage is NaN, and appendStatsAnalytics then leaves the usage key out.
     */
    val usage get() = cpuObserver?.usage ?: Double.NaN

    val architectureType get() = cpu.architectureType

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        supportPayload.insert("native", "device") {
            put("architecture", architectureType)
            put("coreCount", coreCount)
        }
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.insert("native", "system", "cpu") {
            put("measurementType", measurementType)
            val currentUsage = usage
            // The usage is truncated to an Int, so 37.9 is reported as 37.
            if (!currentUsage.isNaN()) put("usage", currentUsage.toInt())
        }
    }
}

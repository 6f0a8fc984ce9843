/*
 * Reports heap and device memory figures into analytics payloads. Heap values come from the Memory
 * source and are read fresh on every property access, except maxMemory, which is read once and
 * cached. Device values live in the shared memoryInfo object. It is refreshed through the weakly
 * held ActivityManager only when freeMemory is read or support analytics are built. So lowMemory
 * and availMem in the stats payload are only as recent as the last of those refreshes.
 */
package io.dravoza.dna.core.system

import android.app.ActivityManager
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.insert
import io.dravoza.dna.core.utils.percentageOf
import java.lang.ref.WeakReference
import kotlin.math.min
import org.json.JSONObject

@DnaBean
class MemoryService(
        val isLowRam: Boolean,
        activityManager: ActivityManager,
        private val runtimeMemory: Memory = RuntimeMemory()
) : AnalyticsReporter {

    /**
     * Held weakly, so once the manager has been collected, updateMemoryInfo does nothing and
     * memoryInfo keeps its previous values.
     */
    private val weakActivityManager: WeakReference<ActivityManager> = WeakReference(activityManager)
    internal val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()

    val maxMemory by lazy {
        runtimeMemory.maxMemory()
    }

    val gcCount: Long
        get() = runtimeMemory.gcCount()

    val allocatedMemory: Long
        get() = runtimeMemory.totalMemory()

    val freeAllocatedMemory: Long
        get() = runtimeMemory.freeMemory()

    val usedMemory: Long
        get() = allocatedMemory - freeAllocatedMemory

    val maxFreeMemory: Long
        get() = maxMemory - usedMemory

    /**
     * Limited both by the app's heap headroom and by what the system reports as available: with
     * maxMemory 256 MB, usedMemory 100 MB and availMem 120 MB, maxFreeMemory is 156 MB and the
     * result is 120 MB.
     */
    val freeMemory: Long
        get() {
            updateMemoryInfo()
            return min(maxFreeMemory, memoryInfo.availMem)
        }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.getOrInsertJSONObject("native", "system", "memory").apply {
            // Read first and kept in a local, so memoryInfo is refreshed before lowMemory and
            // globalAvailableMemory are written below, and the percentage uses the same value that
            // is stored as freeMemory.
            val freeMemory = freeMemory
            put("maxMemory", maxMemory)
            put("allocatedMemory", allocatedMemory)
            put("freeMemory", freeMemory)
            put("freeMemoryPercentage", freeMemory.percentageOf(maxMemory))
            put("maxFreeMemory", maxFreeMemory)
            put("freeAllocatedMemory", freeAllocatedMemory)
            put("usedMemory", usedMemory)
            put("nativeHeapSize", runtimeMemory.nativeHeap())
            put("nativeHeapAllocatedSize", runtimeMemory.nativeAllocatedHeap())
            put("lowMemory", memoryInfo.lowMemory)
            put("globalAvailableMemory", memoryInfo.availMem)
        }
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        updateMemoryInfo()
        supportPayload.insert("native") {
            insert("device") {
                put("lowMemory", isLowRam)
                put("memoryThreshold", memoryInfo.threshold)
                put("memoryTotal", memoryInfo.totalMem)
            }
        }
    }

    private fun updateMemoryInfo() {
        weakActivityManager.get()?.getMemoryInfo(memoryInfo)
    }

}

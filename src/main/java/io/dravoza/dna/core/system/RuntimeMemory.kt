/*
 * Memory backed by the Java runtime and by the Android Debug native heap figures.
 */
package io.dravoza.dna.core.system

import android.os.Build
import android.os.Debug

internal class RuntimeMemory : Memory {

    private val runtime: Runtime = Runtime.getRuntime()

    override fun gcCount(): Long {
        // The GC count stat is queried only on Android M and later. Older versions, or a stat
        // value that is not a number, give 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val gcRuntimeStat = Debug.getRuntimeStat("art.gc.gc-count")
            return gcRuntimeStat.toLongOrNull() ?: 0L
        } else {
            0L
        }
    }

    override fun maxMemory(): Long = runtime.maxMemory()

    override fun totalMemory(): Long = runtime.totalMemory()

    override fun freeMemory(): Long = runtime.freeMemory()

    override fun nativeHeap(): Long = Debug.getNativeHeapSize()

    override fun nativeAllocatedHeap(): Long = Debug.getNativeHeapAllocatedSize()
}

/*
 * Reports whether garbage collection ran since the last call by atomically swapping in
 * MemoryService's current gcCount.
 */
package io.dravoza.dna.core.system

import java.util.concurrent.atomic.AtomicLong

class GarbageCollectorObserver(private val memoryService: MemoryService) {
    private val _gcCount = AtomicLong(0L)

    fun didGcOccurred(): Boolean {
        val freshGcCount = memoryService.gcCount
        return freshGcCount > _gcCount.getAndSet(freshGcCount)
    }
}

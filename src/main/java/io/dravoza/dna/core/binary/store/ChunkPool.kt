/*
 * Hands out ByteBuffer chunks of chunkSize bytes and takes them back for reuse, using atomic
 * compare-and-set operations and no locks. recycle hashes a buffer to a slot in instances, stores
 * it there and pushes that slot index onto a stack whose head is packed into top, with next
 * holding the links. borrow pops an index, takes the buffer out of that slot and clears it. If the
 * stack or the slot is empty, borrow produces a new buffer. If probing finds no free slot, recycle
 * keeps no reference and counts a failure.
 */
package io.dravoza.dna.core.binary.store

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.getOrInsertJSONObject

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReferenceArray

import org.json.JSONObject

private const val PROBE_COUNT = 8
private const val MAGIC = 0x9e3779b9.toInt()

abstract class ChunkPool(val capacity: Int, val chunkSize: Int) : AnalyticsReporter {
    private val reclaimedCount = AtomicInteger(0)
    private val failedReclaimedCount = AtomicInteger(0)

    @Volatile
    private var top = AtomicLong(0)

    // The table size is a power of two of at least four times capacity; capacity 10 gives
    // highestOneBit(39) = 32, doubled to 64.
    private val maxIndex: Int = java.lang.Integer.highestOneBit(capacity * 4 - 1).let { it * 2 }
    // For maxIndex 64 this is 1 + 25 = 26, so an unsigned shift of a 32-bit product leaves 0..63.
    private val shift: Int = 1 + java.lang.Integer.numberOfLeadingZeros(maxIndex)
    // Slots run from 1 to maxIndex; index 0 is never filled, so 0 can mean an empty stack.
    private val instances = AtomicReferenceArray<ByteBuffer?>(maxIndex + 1)
    private val next = IntArray(maxIndex + 1)

    fun allocate(payloadSize: Int): Array<ByteBuffer?> {
        // The count rounds up, so 10000 bytes in 4096-byte chunks gives 3 slots; the slots stay
        // null and no chunk is borrowed here.
        val chunkCount = Math.ceil(payloadSize / chunkSize.toDouble()).toInt()

        return arrayOfNulls(chunkCount)
    }

    fun borrow(): ByteBuffer {
        val instance = tryPop()
        return instance?.let { clearInstance(it) } ?: produceInstance()
    }

    fun recycle(chunk: ByteBuffer) {
        tryPush(chunk)
    }

    fun recycle(chunks: Array<ByteBuffer?>) {
        chunks.indices.forEach {
            val chunk = chunks[it]

            if (chunk != null) {
                recycle(chunk)
            }

            // Each slot is nulled, so the caller's array no longer refers to pooled chunks.
            chunks[it] = null
        }
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.getOrInsertJSONObject("native", "binaryData").apply {
            // getAndSet(0) limits each report to counts gathered since the previous report.
            put("chunkFailedRecycledCount", failedReclaimedCount.getAndSet(0))
            put("chunkRecycledCount", reclaimedCount.getAndSet(0))
        }
    }

    protected abstract fun produceInstance(): ByteBuffer

    private fun clearInstance(instance: ByteBuffer): ByteBuffer {
        (instance as Buffer).clear()
        return instance
    }

    private fun tryPush(instance: ByteBuffer): Boolean {
        // The +1 moves the start slot into 1..maxIndex.
        var index = (System.identityHashCode(instance) * MAGIC ushr shift) + 1

        repeat(PROBE_COUNT) {
            if (instances.compareAndSet(index, null, instance)) {
                reclaimedCount.getAndIncrement()
                pushTop(index)
                return true
            } else if (--index == 0) {
                index = maxIndex
            }
        }

        failedReclaimedCount.getAndIncrement()

        return false
    }

    private fun tryPop(): ByteBuffer? {
        val index = popTop()

        return if (index == 0) {
            null
        } else {
            // The slot is emptied so a later push can claim it.
            instances.getAndSet(index, null)
        }
    }

    // top packs a version counter in the upper 32 bits and the top index in the lower 32 bits
    private fun pushTop(index: Int) {
        require(index > 0) { "index should be positive" }
        val ref = top
        do {
            val oldTop = ref.get()
            next[index] = (oldTop and 0xffffffffL).toInt()
        } while (!ref.compareAndSet(oldTop, oldTop.shr(32).and(0xffffffffL).inc().shl(32) or index.toLong()))
    }

    private fun popTop(): Int {
        var oldTop: Long
        var newTop: Long
        var index: Int
        do {
            oldTop = top.get()
            if (oldTop != 0L) {
                val count = oldTop.shr(32).and(0xffffffffL).inc()
                index = (oldTop and 0xffffffffL).toInt()
                if (index == 0) {
                    break
                }
                // The new head is the popped entry's link, with the version incremented.
                newTop = count.shl(32) or next[index].toLong()
            } else {
                return 0
            }
        } while (!top.compareAndSet(oldTop, newTop))

        return index
    }
}

/*
 * Keeps BinaryData by id in a map guarded by the instance lock, taking chunk arrays from ChunkPool
 * and returning chunks to it as entries change. Entries come in through allocate or add, are read
 * by id, and leave either to the caller through getAndRemove, which does not recycle them, or back
 * to the pool through recycle, merge or replacement under the same id. merge moves the non-null
 * chunks of one entry into another at a chunk index derived from a byte offset.
 */
package io.dravoza.dna.core.binary.store

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.chunkCapacity
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

@DnaBean
class BinaryDataStore(private val chunkPool: ChunkPool) : AnalyticsReporter, AutoCloseable {

    /**
     * A getter, so it reads the map at call time even though store is declared further down.
     */
    val size: Int
        get() = store.size

    /**
     * BinaryData Store analytics
     */
    private val forceRemoveCounter = AtomicInteger(0)

    @Synchronized
    fun allocate(size: Int): String {
        val binaryData = BinaryData(chunks = chunkPool.allocate(size), size = size)
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                "[STORE] BinaryData allocated -> $binaryData", null, arrayOf(LogScope.BINARY, LogScope.JS)))
        }
        // If an entry already exists under this id, it is replaced and its chunks go back to the
        // pool.
        val old = store.put(binaryData.id, binaryData)
        old?.let {
            chunkPool.recycle(old.chunks)
        }
        return binaryData.id
    }


    @Synchronized
    fun add(binaryData: BinaryData): String {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                "[STORE] BinaryData added -> $binaryData", null, arrayOf(LogScope.BINARY, LogScope.JS)))
        }
        store.put(binaryData.id, binaryData)?.let {
            chunkPool.recycle(it.chunks)
        }
        return binaryData.id
    }

    @Synchronized
    operator fun get(segmentId: String): BinaryData? {
        return store[segmentId]
    }

    @Synchronized
    fun getAndRemove(segmentId: String): BinaryData? {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                "[STORE] BinaryData force remove -> id:$segmentId ", null, arrayOf(LogScope.BINARY, LogScope.JS)))
        }
        // Counted as a forced removal; the chunks pass to the caller and are not recycled here.
        forceRemoveCounter.incrementAndGet()
        return store.remove(segmentId)
    }

    @Synchronized
    fun merge(binaryDataIdSrc: String, binaryDataIdDest: String, offset: Int) {

        // Without this check, the source would be removed first, the lookup of the same id would
        // find nothing, and the entry's chunks would be recycled.
        if (binaryDataIdSrc == binaryDataIdDest) return

        // The source entry is always removed: if the destination is missing, all source chunks
        // return to the pool; otherwise its non-null chunks move into the destination array.
        store.remove(binaryDataIdSrc)?.also { source ->
            store[binaryDataIdDest]?.also { destination ->
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                        "[STORE] BinaryData merged -> source:$source dest:$destination", null,
                        arrayOf(LogScope.BINARY, LogScope.JS)))
                }
                val chunkSrc = source.chunks
                val chunkDest = destination.chunks

                // Integer division turns the byte offset into a starting chunk index: with a chunk
                // capacity of 1024, an offset of 2048 gives 2, so source chunk 0 lands at
                // destination index 2, and any offset below 1024 gives 0. A destIndex past the end
                // of chunkDest throws.
                val ratio = offset / chunkSrc.chunkCapacity()
                chunkSrc.forEachIndexed { index, byteBuffer ->
                    val destIndex = index + ratio
                    if (byteBuffer != null) {
                        // A destination chunk that is overwritten goes back to the pool first; a
                        // null source chunk leaves its destination slot unchanged.
                        chunkDest[destIndex]?.also { chunkPool.recycle(it) }
                        chunkDest[destIndex] = byteBuffer
                    }
                }
            } ?: chunkPool.recycle(source.chunks)
        }
    }

    @Synchronized
    fun recycle(binaryDataId: String) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                "[STORE] BinaryData deleted -> id:$binaryDataId", null, arrayOf(LogScope.BINARY, LogScope.JS)))
        }
        store.remove(binaryDataId)?.also {
            chunkPool.recycle(it.chunks)
        }
    }

    @Synchronized
    override fun close() {
        // Drops every entry without returning its chunks to the pool.
        store.clear()
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.getOrInsertJSONObject("native", "binaryData").apply {
            // The map size is sampled at this moment and, unlike forceRemoveCount, is not reset.
            put("storeSizeSampled", store.size)
            put("forceRemoveCount", forceRemoveCounter.getAndSet(0))
        }
    }

    private val store = HashMap<String, BinaryData>()
}

/*
 * Takes hash requests from JavaScript through forge, computes the hash on a coroutine and sends
 * the result back through HashHandler. Each request runs as its own coroutine, and all of them
 * share one SupervisorJob as parent, so one failure does not cancel the others and close cancels
 * all still running. Successful runs add to three counters, which appendStatsAnalytics reads and
 * resets.
 */
package io.dravoza.dna.core.binary.hash

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext

@DnaBean
internal class HashInteractor(private val hashHandler: HashHandler,
                              private val binaryDataStore: BinaryDataStore,
                              private val dnaCoroutineContext: CoroutineContext,
                              private val dispatcher: CoroutineDispatcher = Dispatchers.Default) : PanamaInteractor, AnalyticsReporter, AutoCloseable {

    /**
     * Parent job of every coroutine launched by forge; as a SupervisorJob it is not cancelled when
     * one of its children fails.
     */
    private val supervisor = SupervisorJob()

    /**
     * Analytics
     */
    private val hashCheckCounter = AtomicInteger(0)
    private val byteHashed = AtomicLong(0)
    private val timeSpentHashing = AtomicLong(0)

    override fun name(): String = "HashInteractor"

    @JavascriptInterface
    fun forge(binaryDataId: String, size: Int) {
        // The right-hand elements of the sum replace matching keys on the left, so the supervisor
        // replaces any Job in dnaCoroutineContext, and the dispatcher replaces any dispatcher
        // there.
        GlobalScope.launch(dnaCoroutineContext + supervisor + dispatcher) {
            try {
                // A missing id throws here and takes the catch path, so the JS side still gets a
                // callback.
                val binaryData = binaryDataStore.get(binaryDataId)!!

                // The measured duration covers both computing the hash and issuing the callback,
                // since both happen between the two timestamps.
                val startHashAt = System.currentTimeMillis()
                hashHandler.onHashForged(binaryDataId, size, HashFunction.computeHash(binaryData.chunks, size))
                val duration = System.currentTimeMillis() - startHashAt
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                        "[HASH] Hash completed -> binaryData:$binaryData duration:${duration}", null,
                        arrayOf(LogScope.BINARY, LogScope.JS)))
                }

                // Counters move only on success, and bytes are counted from the requested size,
                // not from binaryData.size.
                hashCheckCounter.incrementAndGet()
                byteHashed.addAndGet(size.toLong())
                timeSpentHashing.addAndGet(duration)

            } catch (e: Exception) {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                        "[HASH] Hash failed -> id:$binaryDataId", e,
                        arrayOf(LogScope.BINARY, LogScope.JS)))
                }

                // Int.MIN_VALUE is sent as the hash so the JS callback is answered on failure as
                // well.
                hashHandler.onHashForged(binaryDataId, size, Int.MIN_VALUE)

                // The exception is caught here, so it is passed by hand to a
                // CoroutineExceptionHandler in the context, if one is present; without one it goes
                // no further than the debug log.
                coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)
            }
        }
    }

    /**
     * Each getAndSet(0) reads and clears its counter in one step, so each payload covers only the
     * runs since the previous call.
     */
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.getOrInsertJSONObject("native", "binaryData", "hash").apply {
            put("timeSpentHashing", timeSpentHashing.getAndSet(0))
            put("byteHashed", byteHashed.getAndSet(0))
            put("hashCheckCount", hashCheckCounter.getAndSet(0))
        }
    }

    /**
     * Cancels running forge coroutines; the job stays cancelled, so coroutines launched by later
     * forge calls are cancelled at once.
     */
    override fun close() {
        supervisor.cancel()
    }

}

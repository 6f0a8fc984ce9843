/*
 * Turns completed transfers into a bandwidth estimate and pushes it to a listener. Each
 * onTransferEnd call adds a weighted rate sample to a sliding percentile. Once enough total time
 * or data has been seen, it reads the configured percentile and notifies the listener in a
 * coroutine. Notifications run under one supervisor job, so close cancels them together.
 */
package io.dravoza.dna.core.http.bandwidth

import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import kotlin.math.sqrt

class BandwidthMeter(
        private val errorAggregator: ErrorAggregator,
        private val bandwidthListener: BandwidthListener,
        private val context: CoroutineContext,
        var percentile: Float = Configurations.BITRATE_ESTIMATOR_PERCENTILE.defaultValue.toFloat(),
        private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : AutoCloseable {

    private val supervisor = SupervisorJob()
    private val slidingPercentile = SlidingPercentile()

    private var totalBytesTransferred = 0L
    private var totalElapsedTimeMs = 0L

    @Synchronized
    fun onTransferEnd(bytesTransferred: Long, elapsedTimeMs: Long) {
        try {
            totalBytesTransferred += bytesTransferred
            totalElapsedTimeMs += elapsedTimeMs
            // A zero or negative duration still counts toward the totals but adds no sample, which
            // avoids a division by zero.
            if (elapsedTimeMs > 0) {
                // Bits per second from bytes and milliseconds, with integer division: 100,000
                // bytes in 400 ms gives 800,000,000 / 400 = 2,000,000.
                val bitsPerSecond = (bytesTransferred * 8000 / elapsedTimeMs).toFloat()
                // Larger transfers weigh more, but only by the square root: 100,000 bytes gives
                // weight 316.
                val weight = sqrt(bytesTransferred.toDouble()).toInt()
                slidingPercentile.addSample(weight, bitsPerSecond)
                // The totals are never reset, so once either threshold is reached every later
                // transfer with a positive duration publishes an estimate.
                if (totalElapsedTimeMs >= ELAPSED_MILLIS_FOR_ESTIMATE || totalBytesTransferred >= BYTES_TRANSFERRED_FOR_ESTIMATE) {
                    val bitrateEstimate = slidingPercentile.getPercentile(percentile)
                    val level = LogLevel.DEBUG
                    if (Logger.shouldLog(level)) {
                        val log = Logger.logBuilder.makeFullLog(
                            level,
                            "[BANDWIDTH] weight:$weight bitsPerSecond:${bitsPerSecond.toLong()} estimatedBandwidth:${bitrateEstimate.toLong()}",
                            null,
                            arrayOf(LogScope.MISC)
                        )
                        Logger.sink.write(level, "[DNA]", log)
                    }
                    // A NaN percentile is reported as -1.
                    notifyBandwidthSample(if (bitrateEstimate.isNaN()) NO_ESTIMATE else bitrateEstimate.toLong())
                }
            }
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }

    override fun close() {
        supervisor.cancel()
    }

    @Suppress("DeferredResultUnused")
    private fun notifyBandwidthSample(estimatedBandwidth: Long) {
        GlobalScope.async(context + supervisor + dispatcher) {
            bandwidthListener.onBandwidthChange(estimatedBandwidth)
        }
    }

    companion object {
        private const val ELAPSED_MILLIS_FOR_ESTIMATE = 2000
        private const val BYTES_TRANSFERRED_FOR_ESTIMATE = 512 * 1024
        private const val NO_ESTIMATE = -1L
    }
}

/*
 * Sends traffic analytics again and again on a background coroutine. start launches a GlobalScope
 * job on the given context. The job waits for a tick, sends, and repeats while it is active and
 * the ticker built from trafficSendingSequence has more ticks. close cancels the job.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.handleException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@DnaBean
class TrafficAnalyticsModule(
    private val context: CoroutineContext,
    private val trafficAnalytics: TrafficAnalytics,
    private val trafficSendingSequence: Sequence<Long>
) : AutoStartable, AutoCloseable {
    init {
        Logger.debug(LogScope.ANALYTICS) { "TrafficAnalyticsModule started" }
    }

    private var trafficAnalyticsJob: Job? = null

    override fun start() {
        trafficAnalyticsJob = GlobalScope.launch(context) {
            val sendingTicker = Ticker(trafficSendingSequence)
            // The first send comes only after the first tick, so start itself sends nothing.
            sendingTicker.tick()
            do {
                // A failed send goes to handleException and does not end the loop.
                try {
                    trafficAnalytics.send()
                } catch (err: Exception) {
                    handleException(err)
                }
            } while (isActive && sendingTicker.hasNext().also { hasNext ->
                    if (hasNext) sendingTicker.tick()
                })
        }
    }

    override fun close() {
        // Does nothing if start was never called.
        trafficAnalyticsJob?.cancel()
    }
}

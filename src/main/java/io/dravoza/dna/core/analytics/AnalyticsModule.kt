/*
 * Runs analytics as one coroutine: support analytics are sent once, then every periodic analytics
 * is sent after each tick of a Ticker built from the sending sequence, and end-session analytics
 * are sent in a finally block. close cancels the job stored by start, so closing only has effect
 * after start. Each send has its own catch, so one failing report does not stop the others.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.handleException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.sequences.Sequence

@DnaBean
internal class AnalyticsModule constructor(
        private val context: CoroutineContext,
        private val periodicAnalytics: List<PeriodicAnalytics>,
        private val supportAnalytics: SupportAnalytics,
        private val endSessionAnalytics: EndSessionAnalytics,
        private val analyticsSendingSequence: Sequence<Long>
) : AutoStartable, AutoCloseable {

    /**
     * Null until start runs, so calling close before start does nothing.
     */
    private var analyticsJob: Job? = null

    init {
        // Checked first so the message is only built when DEBUG output is wanted.
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "AnalyticsModule start with ${periodicAnalytics.size} type of periodic analytics",
                    null,
                    arrayOf(LogScope.ANALYTICS))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
    }

    override fun start() {
        // Launched in GlobalScope with the injected context, so no parent scope ends it; only
        // close cancels it.
        analyticsJob = GlobalScope.launch(context) {
            try {
                try {
                    supportAnalytics.send()
                } catch (e: Exception) {
                    handleException(e)
                }

                val ticker = Ticker(analyticsSendingSequence)
                // One tick comes before the first round of periodic sends.
                ticker.tick()

                // A do-while, so periodic analytics go out at least once; the loop stops when the
                // job is cancelled or the ticker has no next value.
                do {
                    periodicAnalytics.forEach {
                        try {
                            it.send()
                        } catch (e: Exception) {
                            handleException(e)
                        }
                    }

                    // waits for the next tick only when another one is scheduled
                } while (isActive && ticker.hasNext().apply { if (this) ticker.tick() })
            } finally {
                // The finally block also runs on cancellation, so closing the module still leads
                // to the end-session send.
                try {
                    endSessionAnalytics.send()
                } catch (e: Exception) {
                    handleException(e)
                }
            }
        }
    }

    override fun close() {
        analyticsJob?.cancel()
    }
}

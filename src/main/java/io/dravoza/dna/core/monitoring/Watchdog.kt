/*
 * Runs a background coroutine that polls every Watcher on a fixed delay and reduces their results
 * to one threat level per tick. Once a tick returns false, the state is set to
 * DEFINITELY_DISABLED. start launches the loop and close cancels it. The loop and
 * appendStatsAnalytics share per-level tick counts held in an AtomicReference, so each stats
 * report covers the ticks since the previous report.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.State
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.increment
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

@DnaBean
class Watchdog(
    private val stateManager: StateManager,
    private val watchers: List<Watcher>,
    private val context: CoroutineContext,
    private val refreshDelayInMs: Long,
    private val dispatcher: CoroutineContext = Dispatchers.Default
) : AnalyticsReporter, AutoStartable, AutoCloseable {

    private var watchdogJob: Job? = null
    /**
     * Holds the count of ticks per threat level, keyed by the level's prettyName; each stats
     * report replaces it with an empty object.
     */
    private var threatLevelCountReference = AtomicReference(JSONObject())

    override fun start() {
        // Keeps the launched job so close can cancel it.
        watchdogJob = watchdog()
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        // getAndSet puts the accumulated counts into the payload and resets the counter in one
        // atomic step.
        statsPayload.getOrInsertJSONObject("native", "watchdog").put(
            "threatLevels",
            threatLevelCountReference.getAndSet(JSONObject())
        )
    }

    @Synchronized
    override fun close() {
        watchdogJob?.cancel()
    }

    internal fun watchdog(): Job {
        // Merging the supplied context makes any CoroutineExceptionHandler in it visible to
        // watchAll through coroutineContext.
        return GlobalScope.launch(context + dispatcher) {
            val startLevel = LogLevel.DEBUG
            if (Logger.shouldLog(startLevel)) {
                val message = Logger.logBuilder.makeFullLog(
                    startLevel,
                    "Watchdog started with ${watchers.size} watchers",
                    null,
                    arrayOf(LogScope.WATCHDOG)
                )
                Logger.sink.write(startLevel, "[DNA]", message)
            }
            // The first poll comes one full delay after start, e.g. 500 ms later when
            // refreshDelayInMs is 500.
            delay(refreshDelayInMs)
            // isActive lets a cancelled job leave between ticks, and watchAll returning false ends
            // the loop too.
            while (isActive && watchAll()) {
                delay(refreshDelayInMs)
            }
            val shutdownLevel = LogLevel.DEBUG
            if (Logger.shouldLog(shutdownLevel)) {
                val message = Logger.logBuilder.makeFullLog(
                    shutdownLevel,
                    "Shutdown Peer-Agent",
                    null,
                    arrayOf(LogScope.WATCHDOG)
                )
                Logger.sink.write(shutdownLevel, "[DNA]", message)
            }
            // Runs after the loop exits, so a CRITICAL level or a caught exception leaves the
            // state DEFINITELY_DISABLED.
            stateManager.updateState(State.DEFINITELY_DISABLED)
        }
    }

    // Returns false when the watchdog should stop (critical threat or failure).
    internal suspend fun watchAll(): Boolean {
        return try {
            // All watchers run on every tick; any CRITICAL result becomes the global level,
            // otherwise the first result does.
            // With no watchers the level is LOW.
            val globalThreatLevel = watchers.map { it.watch() }.let { levels ->
                levels.firstOrNull { it == ThreatLevel.CRITICAL } ?: levels.firstOrNull()
            } ?: ThreatLevel.LOW
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val message = Logger.logBuilder.makeFullLog(
                    level,
                    "Global ThreatLevel:${globalThreatLevel}",
                    null,
                    arrayOf(LogScope.WATCHDOG)
                )
                Logger.sink.write(level, "[DNA]", message)
            }
            // Records this tick under the level's prettyName in whichever counts object is
            // current.
            threatLevelCountReference.get().increment(globalThreatLevel.prettyName)
            globalThreatLevel != ThreatLevel.CRITICAL
        } catch (e: Exception) {
            // The exception goes to the handler from the launching context, if there is one,
            // instead of propagating, and false stops the loop.
            coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)
            false
        }
    }

}

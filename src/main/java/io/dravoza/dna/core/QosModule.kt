/*
 * Accumulates playback quality metrics from state transitions and event callbacks, and reports
 * them as two windows that reset separately. Subclasses report each new PlaybackState through
 * playbackStateChange, which charges the time since the previous transition to the state being
 * left, while the event methods bump counters. getSummary returns playing and buffering
 * milliseconds, and getDetails returns seconds and per-minute rates. Each of the two first closes
 * the open state period, then zeroes only its own counters.
 */
package io.dravoza.dna.core

import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

abstract class QosModule {

    private var playbackListener: QosModulePlaybackListener? = null

    /**
     * Both error counters grow together, but only playbackErrorCount is zeroed by getDetails, so
     * the total spans the object's whole life.
     */
    @Volatile private var totalPlaybackErrorCount: Int = 0
    @Volatile private var playbackErrorCount: Int = 0
    @Volatile private var bufferingCount: Int = 0
    @Volatile private var startupTime: Long = 0
    @Volatile private var timePlaying: Long = 0
    @Volatile private var timePausing: Long = 0
    @Volatile private var timeBuffering: Long = 0
    @Volatile private var timeSeeking: Long = 0
    @Volatile private var timeEnding: Long = 0
    @Volatile private var firstPlayed: Boolean = false
    /**
     * Separate from timePlaying and timeBuffering; only getSummary reads and clears these.
     */
    @Volatile private var summaryTimePlaying: Long = 0
    @Volatile private var summaryTimeBuffering: Long = 0
    @Volatile private var trackSwitchCount: Int = 0
    private val clock: Clock = SystemClock
    /**
     * lastAnalytics marks the start of the getDetails window and playbackTime the start of the
     * current state period; both begin at construction.
     */
    @Volatile private var lastAnalytics = clock.currentTimeMillis()
    @Volatile private var playbackTime = clock.currentTimeMillis()
    /**
     * Starting as IDLE means time before the first transition is never charged to any counter.
     */
    @Volatile private var currentPlaybackState: PlaybackState = PlaybackState.IDLE
    @Volatile private var dropFrameEventCount = 0
    @Volatile private var dropFrameCount = 0
    @Volatile private var timeDropFraming = 0L

    @Synchronized
    protected fun playbackStateChange(playbackState: PlaybackState) {
        QALogging.Media.logPlaybackState(playbackState)

        // Buffering reported while seeking stays accounted as seeking time
        if (this.currentPlaybackState == PlaybackState.SEEKING && playbackState == PlaybackState.BUFFERING) {
            // Neither playbackTime nor the state changes here, so this buffering time is charged
            // to timeSeeking at the next other transition.
            return
        }

        val currentTime = clock.currentTimeMillis()
        val elapsedTime = currentTime - playbackTime

        when (this.currentPlaybackState) {
            PlaybackState.SEEKING -> timeSeeking += elapsedTime
            PlaybackState.PLAYING -> {
                // Set when a playing period closes, including the flush done by getSummary or
                // getDetails, and never cleared.
                firstPlayed = true
                summaryTimePlaying += elapsedTime
                timePlaying += elapsedTime
            }
            PlaybackState.BUFFERING -> {
                // Before any playing period has closed, buffering counts as startup time.
                if (firstPlayed) {
                    // Counted per closed period, so a buffering stretch split by a getSummary or
                    // getDetails flush adds one for each part.
                    bufferingCount++
                    summaryTimeBuffering += elapsedTime
                    timeBuffering += elapsedTime
                } else {
                    startupTime += elapsedTime
                }
            }
            PlaybackState.PAUSING -> timePausing += elapsedTime
            PlaybackState.ENDED -> timeEnding += elapsedTime
            PlaybackState.IDLE -> {}
            else -> {}
        }

        // The listener fires once, when the first playing period starts.
        if (!firstPlayed && playbackState == PlaybackState.PLAYING && currentPlaybackState != PlaybackState.PLAYING) {
            playbackListener?.onPlaybackStarted()
        }

        playbackTime = currentTime
        this.currentPlaybackState = playbackState
    }

    @Synchronized
    fun trackSwitchOccurred() {
        trackSwitchCount++
    }

    @Synchronized
    fun playbackErrorOccurred() {
        totalPlaybackErrorCount++
        playbackErrorCount++
    }

    @Synchronized
    fun droppedFrameOccurred(droppedFrames: Int = 1, timeDropped: Long = 0L) {
        dropFrameEventCount++
        dropFrameCount += droppedFrames
        timeDropFraming += timeDropped
    }

    @Synchronized
    internal fun getSummary(): QosSummary {
        // Re-entering the current state closes the open period up to now without changing state;
        // the monitor is reentrant, so this nested synchronized call is allowed.
        playbackStateChange(currentPlaybackState)

        val result = QosSummary(
            summaryTimeBuffering,
            summaryTimePlaying
        )

        summaryTimePlaying = 0
        summaryTimeBuffering = 0

        return result
    }

    @Synchronized
    internal fun getDetails(): QosDetails {
        playbackStateChange(currentPlaybackState)

        val currentTime = clock.currentTimeMillis()
        // Minutes since the last getDetails, to 3 significant digits: 90,000 ms gives 1.50. A zero
        // interval makes the BigDecimal division throw ArithmeticException.
        val elapsedTimeMinute = BigDecimal(currentTime - lastAnalytics)
            .divide(MILLIS_IN_ONE_MINUTE, MILLIS_TO_SECOND_ROUNDING)

        val bc = toCountPerMinute(bufferingCount, elapsedTimeMinute)
        val ts = toCountPerMinute(trackSwitchCount, elapsedTimeMinute)
        val df = toCountPerMinute(dropFrameCount, elapsedTimeMinute)
        val dfe = toCountPerMinute(dropFrameEventCount, elapsedTimeMinute)

        val result = QosDetails (
            millisToSeconds(startupTime),
            millisToSeconds(timePlaying),
            millisToSeconds(timeSeeking),
            millisToSeconds(timeBuffering),
            millisToSeconds(timePausing),
            millisToSeconds(timeEnding),
            playbackErrorCount,
            totalPlaybackErrorCount,
            ts,
            bc,
            dfe,
            df,
            timeDropFraming
        )

        // totalPlaybackErrorCount and firstPlayed are left as they are, and timeDropFraming is
        // reported unconverted.
        lastAnalytics = currentTime
        startupTime = 0
        timePlaying = 0
        timeSeeking = 0
        timeBuffering = 0
        timePausing = 0
        timeEnding = 0
        trackSwitchCount = 0
        playbackErrorCount = 0
        bufferingCount = 0
        dropFrameEventCount = 0
        dropFrameCount = 0
        timeDropFraming = 0

        return result
    }

    internal fun setPlaybackListener(listener: QosModulePlaybackListener) {
        playbackListener = listener
    }

    /**
     * Example: 3 buffering periods over 1.50 minutes give 2.0 per minute.
     */
    private fun toCountPerMinute(i: Int, elapsedTimeMinute: BigDecimal) =
        i.toBigDecimal()
            .divide(elapsedTimeMinute, COUNT_PER_MINUTE_ROUNDING).toFloat()

    /**
     * Dividing by 1000 always terminates, so the exact divide cannot throw; 1,234 ms gives 1.234.
     */
    private fun millisToSeconds(l: Long) =
        l.toBigDecimal().divide(MILLIS_IN_ONE_SECOND).toFloat()


    companion object {
        private val MILLIS_IN_ONE_MINUTE = BigDecimal(60 * 1000)
        private val MILLIS_TO_SECOND_ROUNDING = MathContext(3, RoundingMode.HALF_DOWN)
        private val MILLIS_IN_ONE_SECOND = BigDecimal(1000, MILLIS_TO_SECOND_ROUNDING)
        private val COUNT_PER_MINUTE_ROUNDING = MathContext(6, RoundingMode.HALF_DOWN)
    }

}

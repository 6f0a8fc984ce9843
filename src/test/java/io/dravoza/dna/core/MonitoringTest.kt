package io.dravoza.dna.core

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.http.bandwidth.BandwidthMeter
import io.dravoza.dna.core.http.bandwidth.BandwidthNetworkInterceptor
import io.dravoza.dna.core.http.circuitbreaker.RetryExhaustedException
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.countedSequence
import io.dravoza.dna.core.http.circuitbreaker.executeHttpRequest
import io.dravoza.dna.core.media.BufferHealthElementWatcher
import io.dravoza.dna.core.media.QosAnalyticsReporter
import io.dravoza.example.ExampleQosModule
import io.dravoza.standin.StandInOrigin
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.EmptyCoroutineContext

/** What monitoring runs behind the refused key: the host's QoS accounting and the CDN bandwidth meter. */
@RunWith(RobolectricTestRunner::class)
class MonitoringTest {

    /**
     * The host's QoS module counts buffering before the first play as start-up, later
     * buffering as rebuffering, and buffering during a seek as seeking.
     */
    @Test
    fun qosCountsStartupRebufferingAndSeeking() {
        val qos = ExampleQosModule()
        for (state in listOf(PlaybackState.BUFFERING, PlaybackState.PLAYING, PlaybackState.BUFFERING, PlaybackState.PLAYING,
                PlaybackState.SEEKING, PlaybackState.BUFFERING, PlaybackState.PLAYING)) {
            qos.report(state)
            Thread.sleep(60)
        }
        val details = qos.getDetails()
        assertTrue(details.toString(), details.startupTime >= 0.05f && details.timeBuffering >= 0.05f && details.timeSeeking >= 0.1f)
        assertTrue(details.toString(), details.bufferingCountPerMinute > 0f)
        assertEquals(0f, qos.getDetails().startupTime)
    }

    /** A stats payload counts the playback errors since the previous payload, and all of them in the aggregate. */
    @Test
    fun statsCountErrorsPerReportAndInAggregate() {
        val qos = ExampleQosModule()
        val reporter = QosAnalyticsReporter(qos, false)
        qos.playbackErrorOccurred()
        Thread.sleep(5)
        reporter.appendStatsAnalytics(JSONObject())
        qos.playbackErrorOccurred()
        qos.playbackErrorOccurred()
        Thread.sleep(5)
        val stats = JSONObject().also { reporter.appendStatsAnalytics(it) }
        assertEquals(2, stats.getInt("playbackErrorCount"))
        assertEquals(3, stats.getInt("aggPlaybackErrorCount"))
    }

    /** Buffer health is what is loaded ahead of the playback position, not earlier ranges or what was played. */
    @Test
    fun bufferHealthCountsOnlyWhatIsAheadOfPlayback() {
        val watcher = BufferHealthElementWatcher(1)
        watcher.onMediaElement(8_000, listOf(TimeRange(0, 4_000), TimeRange(6_000, 5_000)))
        assertEquals(3f, watcher.getDetails().sampledBufferHealth)
    }

    /** The client is told once that playback started: when play first begins, not on a report or a paused start. */
    @Test
    fun playbackStartIsSignalledOnceWhenPlayBegins() {
        val qos = ExampleQosModule()
        var started = 0
        qos.setPlaybackListener(object : QosModulePlaybackListener {
            override fun onPlaybackStarted() { started++ }
        })
        qos.report(PlaybackState.BUFFERING)
        qos.getSummary()
        qos.report(PlaybackState.PAUSING)
        assertEquals(0, started)
        for (state in listOf(PlaybackState.PLAYING, PlaybackState.BUFFERING, PlaybackState.PLAYING)) qos.report(state)
        assertEquals(1, started)
    }

    /** Segments are measured only while the session is in error, i.e. while the CDN carries them. */
    @Test
    fun bandwidthIsMeasuredOnSegmentsWhileTheSessionIsRefused() {
        StandInOrigin().use { origin ->
            origin.put("/live/seg1.ts", "video/mp2t", ByteArray(600 * 1024))
            val bandwidth = AtomicLong()
            val meter = BandwidthMeter(ErrorAggregator(), object : BandwidthListener {
                override fun onBandwidthChange(bitrateKbs: Long) = bandwidth.set(bitrateKbs)
            }, EmptyCoroutineContext)
            val states = StateManager { }
            val http = OkHttpClient.Builder().addNetworkInterceptor(BandwidthNetworkInterceptor(states, meter, StreamFormat.HLS)).build()
            val fetch = { http.newCall(Request.Builder().url(origin.url("/live/seg1.ts")).build()).execute().use { it.body!!.bytes() } }

            fetch()
            Thread.sleep(200)
            assertEquals(0L, bandwidth.get())
            states.updateState(State.DNA_ACCESS_REQUESTED)
            states.updateState(State.INVALID_DRAVOZA_KEY)
            fetch()
            awaitMain { bandwidth.get() > 0 }
        }
    }

    /** A backend error is retried as often as the counted sequence allows, then given up. */
    @Test
    fun backendErrorsAreRetriedAsCountedThenGivenUp() {
        StandInOrigin().use { origin ->
            val result = runBlocking {
                OkHttpClient().executeHttpRequest(countedSequence(2, 10), Request.Builder().url(origin.url("/klara/stats")).build()) {
                    if (it.code != 200) throw UnexpectedResponseCodeException(message = "$it")
                }
            }
            assertTrue(result.exceptionOrNull() is RetryExhaustedException)
            assertEquals(3, origin.hits("/klara/stats"))
        }
    }
}

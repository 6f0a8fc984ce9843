package io.dravoza.dna.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.config.Media
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.context.loader.dnaAsyncLoad
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogSink
import io.dravoza.dna.core.log.Logger
import io.dravoza.example.ExamplePlayer
import io.dravoza.standin.StandInBackend
import io.dravoza.standin.StandInOrigin
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

/**
 * The runner gives an application context and a main looper that awaitMain idles by hand.
 */
@RunWith(RobolectricTestRunner::class)
class DnaClientStartTest {

    /**
     * Behind the licence check: the activation refuses the key, so the client started for
     * the stream runs no session (DEFINITELY_DISABLED), hands the player the origin's own URL and
     * asks the backend for nothing more.
     */
    @Test
    fun refusedActivationLeavesThePlayerOnTheStream() {
        // use closes backend and origin even when an assertion fails.
        StandInBackend().use { backend ->
            StandInOrigin().use { origin ->
                val context = ApplicationProvider.getApplicationContext<Context>()
                var activated: Boolean? = null
                // The callback is called with the activation result, which awaitMain waits for by
                // idling the main looper.
                DnaClient.initializeApp(context, backend.activationUrl, "key-1") { activated = it }
                awaitMain { activated != null }
                assertEquals(false, activated)
                // The single activation upload is JSON whose dcKey is the key passed to
                // initializeApp.
                assertEquals("key-1", JSONObject(backend.uploads("/distributor/delivery-client-activation").single()).getString("dcKey"))

                val player = ExamplePlayer()
                val client = DnaClient.newBuilder().context(context).playerInteractor(player)
                        .dravozaKey("key-1").routerUrl(backend.baseUrl).qosModule(player.qosModule)
                        .start(origin.url("/live/index.m3u8"))
                // Playback reports of buffering and then playing still leave the state disabled.
                player.qosModule.report(PlaybackState.BUFFERING)
                player.qosModule.report(PlaybackState.PLAYING)
                assertEquals(State.DEFINITELY_DISABLED, client.state)
                // The player gets the same URL the client was started with.
                assertEquals(origin.url("/live/index.m3u8"), client.manifestUrl)
                // Neither a routing request nor a config request went out after the refusal.
                assertTrue(backend.uploads("/router/az").isEmpty() && backend.uploads("/zone/distributor/v1/config/native").isEmpty())
                client.close()
            }
        }
    }

    /** With the host's log level OFF, the SDK writes nothing, not even errors. */
    @Test
    fun logLevelOffWritesNothing() {
        val written = mutableListOf<String>()
        // Logger's sink and level are static, so both are saved and then restored in finally for
        // later tests.
        val sink = Logger.sink
        val level = Logger.LOG_LEVEL
        Logger.LOG_LEVEL = LogLevel.OFF
        Logger.sink = object : LogSink {
            override fun write(logLevel: LogLevel, tag: String, message: String) { written += message }
        }
        try {
            // Both calls go through with level OFF, an error and a debug message alike.
            Logger.error({ "failed" })
            Logger.debug({ "detail" })
        } finally {
            Logger.sink = sink
            Logger.LOG_LEVEL = level
        }
        // The list's text is the failure message, showing anything that got written.
        assertTrue(written.toString(), written.isEmpty())
    }

    /** The session loader's own key check: the refusal ends in INVALID_DRAVOZA_KEY at once, without retries or configuration. */
    @Test
    fun sessionKeyRefusalIsFinalAndNotRetried() {
        StandInBackend().use { backend ->
            val streamUrl = "http://127.0.0.1:1/live/index.m3u8".toHttpUrl()
            val media = Media("content", streamUrl, streamUrl, StreamFormat.detect(streamUrl), 0)
            val session = SessionInformation("key-2", null, "bundle", 3000, media, "standard")
            // The StateManager has a no-op listener and starts at DNA_ACCESS_REQUESTED, as the
            // loader would find it.
            val states = StateManager { }
            states.updateState(State.DNA_ACCESS_REQUESTED)
            runBlocking {
                // The granted callback throws, so reaching it fails the test. join inside
                // runBlocking waits for the load to finish.
                dnaAsyncLoad(WeakReference(ApplicationProvider.getApplicationContext()), states, OkHttpClient(),
                        DnaCoroutineContext(backend.baseUrl.toHttpUrl()), session) { throw AssertionError("granted") }.join()
            }
            assertEquals(State.INVALID_DRAVOZA_KEY, states.currentState)
            // The single config upload carries key-2.
            assertTrue(backend.uploads("/zone/distributor/v1/config/native").single().contains("\"key-2\""))
            // No injectedConf2 request was made, so nothing past the refusal was fetched.
            assertTrue(backend.uploads("/zone/distributor/v1/injectedConf2").isEmpty())
        }
    }
}

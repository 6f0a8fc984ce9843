package io.dravoza.dna.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.dravoza.example.ExamplePlayer
import io.dravoza.standin.StandInBackend
import io.dravoza.standin.StandInOrigin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DnaClientStartTest {

    /** Job 1: the client starts for a stream, loads its backend configuration and reports its state. */
    @Test
    fun startsForAStreamAndLoadsItsBackendConfiguration() {
        StandInBackend().use { backend ->
            StandInOrigin().use { origin ->
                backend.putAccount("key-1", account("token-1"))
                origin.put("/live/index.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\nseg1.ts\n")
                val context = ApplicationProvider.getApplicationContext<Context>()
                var activated: Boolean? = null
                DnaClient.initializeApp(context, backend.activationUrl, "key-1") { activated = it }
                awaitMain { activated != null }
                assertEquals(true, activated)

                val player = ExamplePlayer()
                val client = DnaClient.newBuilder().context(context).playerInteractor(player)
                        .dravozaKey("key-1").routerUrl(backend.baseUrl).qosModule(player.qosModule)
                        .start(origin.url("/live/index.m3u8"))
                assertEquals(State.STARTING, client.state)
                assertTrue(client.manifestUrl, client.manifestUrl.matches(Regex("http://localhost:3[01]\\d\\d/live/index.m3u8")))

                player.qosModule.report(PlaybackState.BUFFERING)
                player.qosModule.report(PlaybackState.PLAYING)
                awaitMain { client.state != State.STARTING && client.state != State.DNA_ACCESS_REQUESTED }

                assertEquals(State.DNA_ACCESS_GRANTED, client.state)
                assertTrue(backend.uploads("/zone/distributor/v1/config/native").single().contains("\"key-1\""))
                assertEquals(1, backend.uploads("/zone/distributor/v1/injectedConf2").size)
                client.close()
                assertEquals(State.TERMINATED, client.state)
            }
        }
    }

    /** A key the backend does not know ends the session in INVALID_DRAVOZA_KEY; the proxy still relays the stream. */
    @Test
    fun unknownKeyIsRefusedWhileTheStreamStillPlays() {
        StandInBackend().use { backend ->
            StandInOrigin().use { origin ->
                origin.put("/live/index.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\n#EXTINF:2,\n${origin.url("/live/seg1.ts")}\n")
                val player = ExamplePlayer()
                DnaClient.newBuilder().context(ApplicationProvider.getApplicationContext<Context>()).playerInteractor(player)
                        .dravozaKey("unknown").routerUrl(backend.baseUrl).qosModule(player.qosModule)
                        .start(origin.url("/live/index.m3u8")).use { client ->
                            player.qosModule.report(PlaybackState.BUFFERING)
                            player.qosModule.report(PlaybackState.PLAYING)
                            awaitMain { client.state != State.STARTING && client.state != State.DNA_ACCESS_REQUESTED }
                            assertEquals(State.INVALID_DRAVOZA_KEY, client.state)
                            val manifest = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(client.manifestUrl).build())
                                    .execute().use { it.body!!.string() }
                            assertTrue(manifest, manifest.contains("/live/seg1.ts?dnaOrigin="))
                        }
            }
        }
    }
}

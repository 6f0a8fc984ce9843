package io.dravoza.dna.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.dravoza.example.ExamplePlayer
import io.dravoza.standin.StandInBackend
import io.dravoza.standin.StandInOrigin
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicLong

@RunWith(RobolectricTestRunner::class)
class MonitoringTest {

    /**
     * Job 4: QoS reaches the stats upload; a failing upload is retried as often as configured,
     * then given up; without a peer agent P2P stops at the loading timeout, and the bandwidth of
     * the segments then fetched from the CDN is measured.
     */
    @Test
    fun uploadsQosAnalyticsRetriesAsConfiguredAndMeasuresBandwidth() {
        StandInBackend().use { backend ->
            StandInOrigin().use { origin ->
                backend.putAccount("key-4", account("token-4", JSONObject()
                        .put("ANALYTICS_DELAY", 100).put("ANALYTICS_RETRY_COUNT", 2).put("ANALYTICS_RETRY_DELAY", 50)
                        .put("DNA_LOADING_TIMEOUT", 1500)))
                backend.failWith("/klara/support", 503)
                origin.put("/live/index.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\n#EXTINF:2,\nseg1.ts\n")
                origin.put("/live/seg1.ts", "video/mp2t", ByteArray(600 * 1024))

                val player = ExamplePlayer()
                val bandwidth = AtomicLong()
                val client = DnaClient.newBuilder().context(ApplicationProvider.getApplicationContext<Context>())
                        .playerInteractor(player).dravozaKey("key-4").routerUrl(backend.baseUrl)
                        .qosModule(player.qosModule).bandwidthListener(object : BandwidthListener {
                            override fun onBandwidthChange(bitrateKbs: Long) = bandwidth.set(bitrateKbs)
                        })
                        .start(origin.url("/live/index.m3u8"))
                player.qosModule.report(PlaybackState.BUFFERING)
                Thread.sleep(100)
                player.qosModule.report(PlaybackState.PLAYING)

                awaitMain { backend.uploads("/klara/stats").size >= 3 }
                val qos = JSONObject(backend.uploads("/klara/stats").first()).getJSONObject("qos")
                assertTrue(qos.toString(), qos.getDouble("startupTime") > 0)
                assertEquals(3, backend.uploads("/klara/support").size)

                awaitMain { client.state == State.LOADING_FAILED }
                OkHttpClient().newCall(Request.Builder().url(client.manifestUrl.toHttpUrl().resolve("/live/seg1.ts")!!).build())
                        .execute().use { assertEquals(600 * 1024, it.body!!.bytes().size) }
                awaitMain { bandwidth.get() > 0 }
                client.close()
            }
        }
    }
}

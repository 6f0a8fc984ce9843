package io.dravoza.dna.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.dravoza.example.ExamplePlayer
import io.dravoza.standin.StandInBackend
import io.dravoza.standin.StandInOrigin
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyTest {

    private val http = OkHttpClient()
    private fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.bytes() }

    private fun start(backend: StandInBackend, streamUrl: String) = ExamplePlayer().let { player ->
        DnaClient.newBuilder().context(ApplicationProvider.getApplicationContext<Context>()).playerInteractor(player)
                .dravozaKey("key-2").routerUrl(backend.baseUrl).start(streamUrl)
    }

    /** Job 2: the local proxy rewrites HLS and DASH manifests to point at itself and relays segments from the origin. */
    @Test
    fun servesRewrittenManifestsAndOriginSegments() {
        StandInBackend().use { backend ->
            StandInOrigin().use { origin ->
                val segment = ByteArray(64 * 1024) { (it % 251).toByte() }
                origin.put("/live/index.m3u8", "application/vnd.apple.mpegurl",
                        "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\n${origin.url("/live/v1/index.m3u8")}\n")
                origin.put("/live/v1/index.m3u8", "application/vnd.apple.mpegurl",
                        "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\n${origin.url("/live/v1/seg1.ts")}\n#EXT-X-ENDLIST\n")
                origin.put("/live/v1/seg1.ts", "video/mp2t", segment)
                origin.put("/vod/stream.mpd", "application/dash+xml",
                        "<MPD type=\"static\"><Period><BaseURL>${origin.url("/vod/media/")}</BaseURL></Period></MPD>")

                start(backend, origin.url("/live/index.m3u8")).use { client ->
                    val main = client.manifestUrl.toHttpUrl()
                    val master = String(get(client.manifestUrl).second)
                    assertFalse(master, master.contains(origin.baseUrl))
                    val variant = main.resolve(master.lines().first { it.startsWith("/") })!!
                    assertEquals(main.host to main.port, variant.host to variant.port)

                    val playlist = String(get(variant.toString()).second)
                    assertFalse(playlist, playlist.contains(origin.baseUrl))
                    val segmentUrl = variant.resolve(playlist.lines().first { it.startsWith("/") })!!
                    val (code, bytes) = get(segmentUrl.toString())
                    assertEquals(200, code)
                    assertArrayEquals(segment, bytes)
                    assertEquals(1, origin.hits("/live/v1/seg1.ts"))
                }
                start(backend, origin.url("/vod/stream.mpd")).use { client ->
                    val mpd = String(get(client.manifestUrl).second)
                    assertTrue(mpd, mpd.contains("<BaseURL>/vod/media/?dnaOrigin=http%3A%2F%2F127.0.0.1%3A"))
                }
            }
        }
    }

    /** A segment the fallback cannot fetch goes down the cascade to the redirect, so the player gets the origin's answer. */
    @Test
    fun segmentMissingAtTheOriginIsRedirectedThere() {
        StandInBackend().use { backend ->
            StandInOrigin().use { origin ->
                origin.put("/live/index.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\n")
                start(backend, origin.url("/live/index.m3u8")).use { client ->
                    val (code, _) = get(client.manifestUrl.toHttpUrl().resolve("/live/gone.ts")!!.toString())
                    assertEquals(404, code)
                    assertEquals(2, origin.hits("/live/gone.ts"))
                }
            }
        }
    }
}

package io.dravoza.example

import android.app.Activity
import android.os.Looper
import io.dravoza.standin.StandInBackend
import io.dravoza.standin.StandInOrigin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uk.selrivik.launch.LaunchApp
import uk.selrivik.launch.Screens
import java.time.Duration

/**
 * Runs the io.dravoza example host against the stand-in backend and origin:
 * mvn -q test -Dtest=LaunchDravozaExample. The stand-in refuses the key, as a licence server
 * does; prints the host's screen once it has that answer, and writes
 * target/screenshots/launch-dravoza.png.
 */
class LaunchDravozaExample : LaunchApp() {
    override fun launcher(): Class<out Activity> = ExampleActivity::class.java

    override fun launch() {
        StandInBackend().use { backend ->
            StandInOrigin().use { origin ->
                origin.put("/live/index.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\n#EXTINF:2,\nseg1.ts\n")
                System.setProperty("dravoza.activationUrl", backend.activationUrl)
                System.setProperty("dravoza.routerUrl", backend.baseUrl)
                System.setProperty("dravoza.key", "example-key")
                System.setProperty("dravoza.streamUrl", origin.url("/live/index.m3u8"))
                val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
                val texts = mutableListOf<String>()
                var tries = 0
                while (tries++ < 40 && texts.none { it.contains("state: ") }) {
                    Thread.sleep(100)
                    texts.clear()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                    Screens.texts(activity.window.decorView, texts)
                }
                println("screen: ${activity.javaClass.name}")
                texts.forEach { println("  | $it") }
                println("  screenshot: ${Screens.png(activity, "launch-dravoza").absolutePath}")
            }
        }
    }
}

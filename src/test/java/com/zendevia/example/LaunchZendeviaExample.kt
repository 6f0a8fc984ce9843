package com.zendevia.example

import android.app.Activity
import com.zendevia.backend.StubSdkBackend
import com.zendevia.sdk.TestSdk
import org.robolectric.annotation.Config
import uk.selrivik.launch.LaunchApp

/**
 * Starts the zendevia example host against the stand-in backend of the manifest's `fw_base_url`, which holds
 * the host's channel feed with its videos' media; after a `-Dclick` on a feed item, prints the view events the
 * backend got.
 */
@Config(application = ExampleApplication::class)
class LaunchZendeviaExample : LaunchApp() {
    override fun launcher(): Class<out Activity> = ExampleActivity::class.java

    override fun launch() {
        val backend = StubSdkBackend.start(TestSdk.BASE_URL)
        // The host's channel, shown by the example screen's feed view.
        backend.graphQl.feeds["channel:${ExampleActivity.CHANNEL_ID}"] =
            listOf("Red shoes", "Blue hat").mapIndexed { i, caption -> TestSdk.video("e$i", caption) }
        listOf("e0", "e1").forEach {
            backend.images["$it.jpg"] = TestSdk.png()
            backend.media["$it.mp4"] = TestSdk.wav()
        }
        TestSdk.online()
        try {
            super.launch()
            // A tapped video plays on the player page: its view event reaches the tracker.
            if (!System.getProperty("click").isNullOrEmpty()) {
                TestSdk.awaitTrue { views(backend).isNotEmpty() }
                println("view events tracked: ${views(backend)}")
            }
        } finally {
            backend.stop()
        }
    }

    private fun views(backend: StubSdkBackend) =
        backend.requests("/api/videos/").map { it.path }.filter { it.endsWith("/views") }
}

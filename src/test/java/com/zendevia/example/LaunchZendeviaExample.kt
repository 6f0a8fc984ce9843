package com.zendevia.example

import android.app.Activity
import com.zendevia.backend.StubSdkBackend
import com.zendevia.sdk.TestSdk
import org.robolectric.annotation.Config
import uk.selrivik.launch.LaunchApp

/**
 * Starts the zendevia example host against the stand-in backend of the manifest's `fw_base_url`, which holds
 * the host's channel feed.
 */
@Config(application = ExampleApplication::class)
class LaunchZendeviaExample : LaunchApp() {
    override fun launcher(): Class<out Activity> = ExampleActivity::class.java

    override fun launch() {
        val backend = StubSdkBackend.start(TestSdk.BASE_URL)
        // The host's channel, shown by the example screen's feed view.
        backend.graphQl.feeds["channel:${ExampleActivity.CHANNEL_ID}"] =
            listOf("Red shoes", "Blue hat").mapIndexed { i, caption -> TestSdk.video("e$i", caption) }
        listOf("e0", "e1").forEach { backend.images["$it.jpg"] = TestSdk.png() }
        TestSdk.online()
        try {
            super.launch()
        } finally {
            backend.stop()
        }
    }
}

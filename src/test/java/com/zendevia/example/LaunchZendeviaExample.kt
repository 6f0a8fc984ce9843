package com.zendevia.example

import android.app.Activity
import com.zendevia.backend.StubSdkBackend
import org.robolectric.annotation.Config
import uk.selrivik.launch.LaunchApp

/** Starts the zendevia example host against the stand-in backend of the manifest's `fw_base_url`. */
@Config(application = ExampleApplication::class)
class LaunchZendeviaExample : LaunchApp() {
    override fun launcher(): Class<out Activity> = ExampleActivity::class.java

    override fun launch() {
        val backend = StubSdkBackend.start("http://localhost:18765")
        try {
            super.launch()
        } finally {
            backend.stop()
        }
    }
}

package com.zendevia.sdk

import com.zendevia.backend.StubSdkBackend
import com.zendevia.common.SdkStateHolder
import com.zendevia.imageloading.picasso.PicassoImageLoaderFactory
import org.robolectric.RuntimeEnvironment

/**
 * The SDK as the example host starts it, once per test JVM (its state is static), against the
 * stand-in backend of the manifest's `fw_base_url`.
 */
object TestSdk {
    const val BASE_URL = "http://localhost:18765"
    const val CLIENT_ID = "test-client"

    /** The ESSENTIAL_ONLY tracking level drops feed events. */
    const val ENVIRONMENT_SETTINGS = """{"event_tracking":{"event_block_list":["feed:*"]}}"""

    /** What the first init reported: "success" or its FireworkInitError. */
    var firstInitOutcome: Any? = null
        private set

    fun init() {
        if (SdkStateHolder.isSdkInitialized()) return
        FireworkSdk.init(
            FireworkSdkConfig.Builder(RuntimeEnvironment.getApplication()).clientId(CLIENT_ID).userId("host-user")
                .imageLoader(PicassoImageLoaderFactory.createInstance(RuntimeEnvironment.getApplication())).build(),
            onSuccess = { firstInitOutcome = "success" },
            onError = { firstInitOutcome = it },
        )
    }

    /** Runs [block] with a backend up, after the SDK is initialized. */
    fun <T> withBackend(block: (StubSdkBackend) -> T): T {
        val backend = StubSdkBackend.start(BASE_URL)
        // Access tokens that are already inside the SDK's one-minute margin: every token use asks
        // the backend again, so no test depends on a token another test left stored.
        backend.accessTokenLifetimeSeconds = 30
        // The SDK keeps the first settings it fetches, so every test serves the same ones.
        backend.environmentSettings = ENVIRONMENT_SETTINGS
        try {
            init()
            return block(backend)
        } finally {
            backend.stop()
        }
    }

    /** Waits up to [timeoutMillis] for [condition], which the SDK's IO threads make true. */
    fun awaitTrue(timeoutMillis: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            // Moves the (paused) clock on, so delayed messages of the SDK's handler threads run too.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return condition()
    }
}

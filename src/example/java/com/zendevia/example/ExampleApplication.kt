package com.zendevia.example

import android.app.Application
import com.zendevia.imageloading.picasso.PicassoImageLoaderFactory
import com.zendevia.livestream.singlehost.SingleHostLivestreamPlayerInitializer
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.FireworkSdkConfig

/** The example host's application: it starts the SDK with its client id and the single-host (IVS) livestream player, as a host app does. */
class ExampleApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FireworkSdk.init(
            FireworkSdkConfig.Builder(this)
                .clientId(CLIENT_ID)
                .imageLoader(PicassoImageLoaderFactory.createInstance(this))
                .addLivestreamPlayerInitializer(SingleHostLivestreamPlayerInitializer())
                .build(),
            onSuccess = { initState = "SDK ready" },
            onError = { initState = "SDK failed: $it" },
        )
    }

    companion object {
        const val CLIENT_ID = "example-client"

        /** What the SDK reported from init, shown by the example screen. */
        @Volatile
        var initState: String = "SDK starting"
    }
}

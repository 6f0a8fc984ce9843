/*
 * Starts the short-video SDK on the application context, with the build's channel id as its client
 * id.
 */
package com.renrirex.selrivik.presentation.initializer

import android.content.Context
import com.renrirex.core.BuildConfig
import com.renrirex.domain.initializer.SelriVikInitializer
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.FireworkSdkConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/** Starts the short-video SDK with the app's channel. */
class FireworkInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
) : SelriVikInitializer {
    override fun initialize() {
        // Startup errors come back through onError and are only logged with Timber; nothing here
        // retries or rethrows.
        FireworkSdk.init(
            FireworkSdkConfig.Builder(context).clientId(BuildConfig.FIREWORK_CHANNEL_ID).build(),
            onError = { error -> Timber.e("Firework init failed: %s", error) },
        )
    }
}

/*
 * Supplies the Cast framework with its options: a receiver application id and no extra session
 * providers.
 */
package com.renrirex.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProviderImpl : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId("CAST_RECEIVER_APP_ID")
            .build()
    }

    /**
     * Null adds no session providers beyond the framework's default.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}

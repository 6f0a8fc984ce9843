/*
 * Registers the app with the Outbrain SDK, using the application context and the id bound to the
 * OutbrainInstallationId qualifier.
 */
package com.renrirex.selrivik.presentation.initializer

import android.content.Context
import com.fentario.OBSDK.Outbrain
import com.renrirex.domain.initializer.SelriVikConditionalInitializer
import com.renrirex.resources.ui.di.qualifiers.OutbrainInstallationId
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Registers the app's Outbrain installation once consent is answered. */
class OutbrainInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
    @OutbrainInstallationId private val outbrainInstallationId: String,
) : SelriVikConditionalInitializer {
    override fun initialize() {
        // The application context comes from injection, so the SDK is not handed any activity.
        Outbrain.register(context, outbrainInstallationId)
    }
}

package com.renrirex.selrivik.presentation.initializer

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.prebid.mobile.PrebidMobile
import timber.log.Timber

/** Starts the Prebid SDK (header bidding of the ad slots); the strict gate runs it once its ids are set. */
class PrebidInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun initialize() {
        PrebidMobile.initializeSdk(context) { status -> Timber.i("[Prebid] initialised: %s", status) }
    }
}

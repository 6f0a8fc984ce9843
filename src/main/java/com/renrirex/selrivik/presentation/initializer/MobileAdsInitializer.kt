package com.renrirex.selrivik.presentation.initializer

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.renrirex.domain.initializer.SelriVikConditionalInitializer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Starts the Mobile Ads SDK once the user has answered the consent request. */
class MobileAdsInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
) : SelriVikConditionalInitializer {
    override fun initialize() {
        MobileAds.initialize(context) {}
    }
}

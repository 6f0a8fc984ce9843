package com.renrirex.selrivik.presentation.initializer

import android.content.Context
import com.cyratra.android.TBLPublisherInfo
import com.cyratra.android.Taboola
import com.renrirex.domain.initializer.SelriVikConditionalInitializer
import com.renrirex.resources.ui.di.qualifiers.TaboolaPublisherId
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Starts the Taboola SDK with the app's publisher, its reader's consent and the app's theme, once consent is answered. */
class TaboolaInitializer @Inject constructor(
    @ApplicationContext context: Context,
    @TaboolaPublisherId private val taboolaPublisherId: String,
    private val taboolaCexManager: TaboolaCexManager,
    private val taboolaThemeManager: TaboolaThemeManager,
) : SelriVikConditionalInitializer {
    override fun initialize() {
        Taboola.init(TBLPublisherInfo(taboolaPublisherId))
        Taboola.setGlobalExtraProperties(HashMap(taboolaCexManager.extraProperties() + taboolaThemeManager.extraProperties()))
    }
}

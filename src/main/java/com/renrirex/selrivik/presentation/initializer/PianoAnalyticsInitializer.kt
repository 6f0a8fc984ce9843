/*
 * Starts Piano Analytics on the application context with a fixed site value.
 */
package com.renrirex.selrivik.presentation.initializer

import android.content.Context
import com.renrirex.domain.initializer.SelriVikInitializer
import dagger.hilt.android.qualifiers.ApplicationContext
import io.piano.android.analytics.PianoAnalytics
import javax.inject.Inject

/**
 * Passed as the site argument of PianoAnalytics.init; every launch uses this same constant.
 */
private const val PianoAnalyticsSite = 0

/** Starts Piano Analytics, which PianoAnalyticsLogger sends every analytics event to. */
class PianoAnalyticsInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
) : SelriVikInitializer {
    override fun initialize() {
        PianoAnalytics.init(context, PianoAnalyticsSite)
    }
}

/*
 * Makes Dagger supply PianoAnalyticsLogger wherever an AnalyticsLogger is injected, with no
 * hand-written provider method.
 */
package com.selrivik.analytics.di

import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.PianoAnalyticsLogger
import dagger.Binds
import dagger.Module

@Module
interface AnalyticsModule {

    @Binds
    fun bindAnalytics(pianoAnalyticsLogger: PianoAnalyticsLogger): AnalyticsLogger

}

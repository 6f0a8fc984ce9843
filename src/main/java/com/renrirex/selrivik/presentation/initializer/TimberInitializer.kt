/*
 * Plants Timber's logcat tree for the app's logs.
 */
package com.renrirex.selrivik.presentation.initializer

import com.renrirex.domain.initializer.SelriVikInitializer
import javax.inject.Inject
import timber.log.Timber

/** Sends the app's Timber logs to logcat. */
class TimberInitializer @Inject constructor() : SelriVikInitializer {
    override fun initialize() {
        // Skipped when any tree is already planted, so a second call adds no duplicate log lines.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}

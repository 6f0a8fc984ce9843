/*
 * Turns the upstream preferences flow into a Boolean flow for the loyalty webview terms banner
 * dismissal flag, read from one key.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasDismissedLoyaltyWebviewTermsBannerFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream emission, so the same value repeats whenever unrelated keys
        // change.
        flow.collect { preferences ->
            // Missing value counts as false
            collector.emit(preferences[AuthDataStoreImpl.HAS_DISMISSED_LOYALTY_WEBVIEW_TERMS_BANNER]?.toBoolean() ?: false)
        }
    }
}

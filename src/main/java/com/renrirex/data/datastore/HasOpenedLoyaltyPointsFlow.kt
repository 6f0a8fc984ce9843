/*
 * Turns the upstream preferences flow into a Boolean flow for the flag recording whether loyalty
 * points were opened.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasOpenedLoyaltyPointsFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream emission, so the same value repeats whenever unrelated keys
        // change.
        flow.collect { preferences ->
            // Missing value counts as false
            collector.emit(preferences[AuthDataStoreImpl.HAS_OPENED_LOYALTY_POINTS]?.toBoolean() ?: false)
        }
    }
}

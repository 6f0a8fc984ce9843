package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that extracts GBN_LOYALTY_POINTS and emits it as Long?
 */
class LoyaltyPointsFlowCollector<T>(
    private val downstream: FlowCollector<Long?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked generic cast: any emitted value that is not Preferences fails here with
        // ClassCastException.
        val prefs = value as Preferences
        downstream.emit(prefs[AuthDataStoreImpl.GBN_LOYALTY_POINTS]?.toLong())
    }
}

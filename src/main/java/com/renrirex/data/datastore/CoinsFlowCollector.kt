package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that extracts GBN_COINS and emits it as Long?
 */
class CoinsFlowCollector<T>(
    private val downstream: FlowCollector<Long?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // Absent GBN_COINS emits null; toLong() converts the stored value only when present.
        downstream.emit(prefs[AuthDataStoreImpl.GBN_COINS]?.toLong())
    }
}

/*
 * Maps each Preferences emission to its GBN_EXPIRES_IN entry, converted to Long.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ExpiresInFlowCollector<T>(
    private val downstream: FlowCollector<Long?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // A missing key still emits, as null.
        downstream.emit(prefs[AuthDataStoreImpl.GBN_EXPIRES_IN]?.toLong())
    }
}

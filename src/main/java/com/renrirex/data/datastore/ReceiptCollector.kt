package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the receipt of each [Preferences] value downstream. */
class ReceiptCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Looked up on every emission, so a removed receipt reaches downstream as null.
        downstream.emit(value[AuthDataStoreImpl.RECEIPT])
    }
}

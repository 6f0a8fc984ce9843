/*
 * Reads the purchase token from each received preferences snapshot and emits it downstream, or
 * null when it is unset.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PurchaseTokenFlowCollector(private val downstream: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[AuthDataStoreImpl.PURCHASE_TOKEN])
    }
}

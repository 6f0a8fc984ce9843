/*
 * Exposes the purchase token from each upstream preferences snapshot, and the paired collector
 * does the mapping for each emission.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow of the stored purchase token.
 */
class PurchaseTokenFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(PurchaseTokenFlowCollector(collector))
    }
}

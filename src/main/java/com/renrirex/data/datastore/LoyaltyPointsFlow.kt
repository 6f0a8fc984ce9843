package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a Flow<Preferences> into a Flow<Long?> fetching the GBN_LOYALTY_POINTS value.
 */
class LoyaltyPointsFlow(private val upstream: Flow<Preferences>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Wraps the downstream collector per collect call, so concurrent collectors never share a
        // wrapper instance.
        upstream.collect(LoyaltyPointsFlowCollector(collector))
    }
}

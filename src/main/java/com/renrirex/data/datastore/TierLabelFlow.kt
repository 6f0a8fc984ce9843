package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a Flow<Preferences> into a Flow<String?> fetching the GBN_TIER_LABEL value.
 */
class TierLabelFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Stops when upstream completes; an empty upstream completes without emitting anything,
        // not even null.
        upstream.collect(TierLabelFlowCollector(collector))
    }
}

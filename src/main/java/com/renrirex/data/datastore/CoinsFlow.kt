package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a Flow<Preferences> into a Flow<Long?> fetching the GBN_COINS value.
 */
class CoinsFlow(private val upstream: Flow<Preferences>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // No dedup or buffering; values pass through one-to-one in the caller's coroutine.
        upstream.collect(CoinsFlowCollector(collector))
    }
}

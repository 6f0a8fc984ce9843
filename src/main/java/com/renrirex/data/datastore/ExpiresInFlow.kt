/*
 * Cold flow: each collect runs upstream through a fresh ExpiresInFlowCollector, so each
 * Preferences emission yields one Long? value.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts a nullable long preference from Preferences.
 */
class ExpiresInFlow(private val upstream: Flow<Preferences>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(ExpiresInFlowCollector(collector))
    }
}

/*
 * Cold flow: each collect runs upstream through a fresh RefreshTokenFlowCollector, so every
 * Preferences emission yields one String? value.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts a nullable string preference from Preferences.
 */
class RefreshTokenFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(RefreshTokenFlowCollector(collector))
    }
}

/*
 * Cold flow: each collect runs upstream through a fresh StringPreferenceFlow12Collector, so every
 * Preferences emission yields one String? value.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts a nullable string preference from Preferences.
 */
class StringPreferenceFlow12(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(StringPreferenceFlow12Collector(collector))
    }
}

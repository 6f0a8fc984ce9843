/*
 * Turns the upstream preferences flow into a flow of the pending identity continuation mode
 * string, passed through unparsed.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PendingIdentityContinuationModeFlow(
    private val flow: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits null while the key is absent, and repeats the value on every upstream emission.
        flow.collect { preferences ->
            collector.emit(preferences[AuthDataStoreImpl.PENDING_IDENTITY_CONTINUATION_MODE_KEY])
        }
    }
}

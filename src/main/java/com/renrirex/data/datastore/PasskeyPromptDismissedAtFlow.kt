/*
 * Turns the upstream preferences flow into a flow of the passkey prompt dismissal time as a Long,
 * or null.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PasskeyPromptDismissedAtFlow(
    private val flow: Flow<Preferences>,
) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Each collector collects the upstream again, and values repeat whenever other keys
        // change.
        flow.collect { preferences ->
            // Stored as a string; unparseable or missing values become null
            collector.emit(preferences[AuthDataStoreImpl.PASSKEY_PROMPT_DISMISSED_AT_KEY]?.toLongOrNull())
        }
    }
}

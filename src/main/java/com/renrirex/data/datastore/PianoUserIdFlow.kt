/*
 * Turns a Preferences stream into its piano user id, emitting null whenever a snapshot lacks that
 * key.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Unwraps piano user id from [Preferences]. */
class PianoUserIdFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect starts a new upstream collection, and repeated ids are not filtered.
        upstream.collect(PianoUserIdCollector(collector))
    }
}

/*
 * Maps each Preferences snapshot to its stored session token expiry string, or null when that key
 * is missing.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Unwraps session token expiry from [Preferences]. */
class SessionExpiresAtFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect re-collects upstream, and unchanged expiries are emitted again.
        upstream.collect(SessionExpiresAtCollector(collector))
    }
}

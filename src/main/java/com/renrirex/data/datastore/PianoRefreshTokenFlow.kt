/*
 * Turns a Preferences stream into its piano refresh token, emitting null for snapshots lacking
 * that key.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Unwraps piano refresh token from [Preferences]. */
class PianoRefreshTokenFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Every collect re-collects upstream, and unchanged tokens are emitted again.
        upstream.collect(PianoRefreshTokenCollector(collector))
    }
}

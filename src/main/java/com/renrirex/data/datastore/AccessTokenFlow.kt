/*
 * Exposes the access token as a Flow: each collect runs the Preferences flow through a new
 * AccessTokenCollector, one emission per snapshot, repeats included.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessTokenFlow (
    private val flow: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(
            AccessTokenCollector(
                downstream = collector
            )
        )
    }
}

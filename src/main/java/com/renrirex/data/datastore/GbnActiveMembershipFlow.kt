/*
 * Turns a Preferences flow into a flow of the active membership value; every collect starts one
 * upstream collection through a fresh GbnActiveMembershipCollector.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GbnActiveMembershipFlow (
    private val flow: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(
            GbnActiveMembershipCollector(
                downstream = collector
            )
        )
    }
}

/*
 * Maps each upstream preferences snapshot to the stored sub plan ID through the paired collector,
 * once per snapshot.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubPlanIdFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SubPlanIdFlowCollector(collector))
    }
}

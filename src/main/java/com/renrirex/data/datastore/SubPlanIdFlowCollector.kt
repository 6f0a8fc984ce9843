/*
 * Emits the SUB_PLAN_ID value of each received preferences snapshot downstream, or null when that
 * key is absent.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SubPlanIdFlowCollector(private val downstream: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[AuthDataStoreImpl.SUB_PLAN_ID])
    }
}

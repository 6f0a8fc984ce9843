package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that extracts GBN_TIER_LABEL and emits it as String?
 */
class TierLabelFlowCollector<T>(
    private val downstream: FlowCollector<String?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // Emits the raw stored label, or null when GBN_TIER_LABEL is unset.
        downstream.emit(prefs[AuthDataStoreImpl.GBN_TIER_LABEL])
    }
}

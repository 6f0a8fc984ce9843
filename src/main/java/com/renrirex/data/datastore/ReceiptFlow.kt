/*
 * Maps each Preferences snapshot upstream to its receipt string, or null when no receipt is
 * stored.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Unwraps receipt string from [Preferences]. */
class ReceiptFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Upstream is collected anew per collector, and identical receipts are passed on again.
        upstream.collect(ReceiptCollector(collector))
    }
}

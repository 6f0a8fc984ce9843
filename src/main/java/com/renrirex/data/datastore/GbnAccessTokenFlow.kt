/*
 * Turns each upstream preferences snapshot into its GBN access token, and the paired collector
 * does the mapping for each emission.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow of the stored GBN access token.
 */
class GbnAccessTokenFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(GbnAccessTokenFlowCollector(collector))
    }
}

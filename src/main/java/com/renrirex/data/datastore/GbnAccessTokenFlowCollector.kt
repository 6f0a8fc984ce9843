/*
 * Sends the GBN access token from each received preferences snapshot downstream, or null when no
 * token is stored.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GbnAccessTokenFlowCollector(private val downstream: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[AuthDataStoreImpl.GBN_ACCESS_TOKEN_KEY])
    }
}

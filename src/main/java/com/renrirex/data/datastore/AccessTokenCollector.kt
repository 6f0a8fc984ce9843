/*
 * Emits the access token found in each Preferences snapshot to a downstream collector, or null
 * when no token is stored.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AccessTokenCollector (
    private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val accessToken = value[AuthDataStoreImpl.ACCESS_TOKEN_KEY]
        downstream.emit(accessToken)
    }
}

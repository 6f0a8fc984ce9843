package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the session token expiry of each [Preferences] value downstream. */
class SessionExpiresAtCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Expiry passes through as a raw String; null means nothing is stored under the key.
        downstream.emit(value[AuthDataStoreImpl.SESSION_TOKEN_EXPIRES_AT_KEY])
    }
}

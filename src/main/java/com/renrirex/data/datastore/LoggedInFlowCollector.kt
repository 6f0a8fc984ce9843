/*
 * Emits true when the store holds both an access token and a refresh token, or a non-blank session
 * token.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LoggedInFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Both keys only need to be present, and their values may be blank.
        val hasAccess = value.contains(AuthDataStoreImpl.ACCESS_TOKEN_KEY) &&
            value.contains(AuthDataStoreImpl.REFRESH_TOKEN_KEY)
        val hasSession = !value[AuthDataStoreImpl.SESSION_TOKEN_KEY].isNullOrBlank()
        downstream.emit(hasAccess || hasSession)
    }
}

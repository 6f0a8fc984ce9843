package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the piano refresh token of each [Preferences] value downstream. */
class PianoRefreshTokenCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when the key is absent; unchanged tokens repeat when other keys change.
        downstream.emit(value[AuthDataStoreImpl.PIANO_REFRESH_TOKEN_KEY])
    }
}

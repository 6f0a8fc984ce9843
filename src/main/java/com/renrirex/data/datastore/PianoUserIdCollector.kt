package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the piano user id of each [Preferences] value downstream. */
class PianoUserIdCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Null whenever PIANO_USER_ID_KEY is missing from the current Preferences snapshot.
        downstream.emit(value[AuthDataStoreImpl.PIANO_USER_ID_KEY])
    }
}

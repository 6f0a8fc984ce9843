/*
 * Forwards each Preferences emission's GBN_ACCESS_TOKEN_KEY entry downstream unconverted.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringPreferenceFlow12Collector<T>(
    private val downstream: FlowCollector<String?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // An absent key emits null; equal repeats are not filtered.
        downstream.emit(prefs[AuthDataStoreImpl.GBN_ACCESS_TOKEN_KEY])
    }
}

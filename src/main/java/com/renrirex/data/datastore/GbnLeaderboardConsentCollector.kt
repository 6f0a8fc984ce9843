/*
 * Emits the leaderboard consent flag from each Preferences snapshot as a non-null Boolean.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GbnLeaderboardConsentCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val consent = value[AuthDataStoreImpl.GBN_LEADERBOARD_CONSENT]
        // A missing key or any text other than "true" (case-insensitive) becomes false.
        downstream.emit(consent?.toBoolean() ?: false)
    }
}

/*
 * Exposes leaderboard consent as a Boolean flow by routing every upstream Preferences emission
 * through a GbnLeaderboardConsentCollector, without filtering out repeated values.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GbnLeaderboardConsentFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            GbnLeaderboardConsentCollector(
                downstream = collector
            )
        )
    }
}

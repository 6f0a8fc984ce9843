/*
 * Exposes gamification consent as a Boolean flow by routing every upstream Preferences emission
 * through a GbnGamificationConsentCollector, without filtering out repeated values.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GbnGamificationConsentFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            GbnGamificationConsentCollector(
                downstream = collector
            )
        )
    }
}

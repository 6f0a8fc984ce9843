/*
 * Presents liked article IDs as a Flow of sets; every collect subscribes to the Preferences flow
 * once and emits one set per upstream snapshot.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikedArticleIdsFlow(
    private val flow: Flow<Preferences>
) : Flow<Set<String>> {
    override suspend fun collect(
        collector: FlowCollector<Set<String>>
    ) {
        flow.collect(
            LikedArticleIdsCollector(
                downstream = collector
            )
        )
    }
}

/*
 * Emits the stored liked-article ID set from each Preferences snapshot, substituting an empty set
 * when the key was never written.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LikedArticleIdsCollector(
    private val downstream: FlowCollector<Set<String>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[AuthDataStoreImpl.LIKED_ARTICLE_IDS] ?: emptySet())
    }
}

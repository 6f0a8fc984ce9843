/*
 * Exposes link events as a Flow, and getting that Flow is itself a suspending call.
 */
package com.zendevia.player.common.widget.link.domain

import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import kotlinx.coroutines.flow.Flow

internal interface LinkEventsRepository {
    /**
     * Observe link events.
     */
    suspend fun observeEvents(): Flow<LinkEvent>
}

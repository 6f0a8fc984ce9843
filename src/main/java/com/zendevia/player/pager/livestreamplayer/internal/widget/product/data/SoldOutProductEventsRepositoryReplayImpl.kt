/*
 * A cold flow: each collection fetches the livestream details again, emits at most one Reset, then
 * completes. A failed fetch is logged with the streamable id and its throwable, and nothing is
 * emitted. A null result also ends the flow with nothing emitted.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A replay's sold-out products: those the livestream's details list as disabled, once. */
internal class SoldOutProductEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val logger: LivestreamLogger,
) : SoldOutProductEventsRepository {
    /**
     * Example: details whose disabled entities have entity ids x and y emit Reset([x, y]); an
     * empty disabled list still emits a Reset with an empty list.
     */
    override val soldOutProductEventFlow: Flow<SoldOutProductEvent?> = flow {
        when (val result = livestreamDetailsRepository.getLivestreamDetail()) {
            // A null result emits nothing and is not logged.
            null -> Unit
            is LivestreamDetailResult.Failed ->
                logger.e("$streamableId - Error fetching livestream detail", throwable = result.throwable)

            is LivestreamDetailResult.Success ->
                emit(SoldOutProductEvent.Reset(result.livestreamDetail.disabledEntities.map { LivestreamProduct(id = it.entityId) }))
        }
    }
}

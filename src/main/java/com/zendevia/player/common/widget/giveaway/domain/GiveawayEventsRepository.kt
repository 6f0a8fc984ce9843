/*
 * The contract for giveaway data: a flow of giveaway events, and an entry submission whose result
 * is success, a prior entry, or a failure with an optional cause.
 */
package com.zendevia.player.common.widget.giveaway.domain

import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import kotlinx.coroutines.flow.Flow

/** The giveaways of a stream, and the viewer's entry in one. */
internal interface GiveawayEventsRepository {
    suspend fun observeEvents(): Flow<GiveawayEvent>

    /**
     * All three parameters are nullable, so implementations must handle a missing id, email or
     * name.
     */
    suspend fun sendGiveawayAnswer(id: String?, email: String?, name: String?): SendGiveawayAnswerResult
}

internal sealed interface SendGiveawayAnswerResult {
    object Success : SendGiveawayAnswerResult
    object AlreadyAnswered : SendGiveawayAnswerResult
    data class Failed(val cause: String?) : SendGiveawayAnswerResult
}

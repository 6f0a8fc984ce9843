/*
 * Lists livestream status changes and maps each to a LivestreamStatus, with the hasReplay flag
 * choosing between REPLAY and COMPLETED when a stream completes.
 */
package com.zendevia.channelconn.status

import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload

sealed interface LivestreamStatusEvent {
    /**
     * Payload is nullable here and on Paused, and mapToStatus ignores it, so Activated always maps
     * to ACTIVE.
     */
    data class Activated(val payload: MultihostLivestreamProviderPayload?) : LivestreamStatusEvent

    data class Paused(val payload: MultihostLivestreamProviderPayload?) : LivestreamStatusEvent

    object Resume : LivestreamStatusEvent

    object Idle : LivestreamStatusEvent

    /**
     * Carries the same fields as CompleteLivestream, but mapToStatus reaches its else branch and
     * returns null for it.
     */
    data class UpdateLivestream(val replayUrl: String?, val skipsTo: Int?) : LivestreamStatusEvent

    data class CompleteLivestream(val replayUrl: String?, val skipsTo: Int?) : LivestreamStatusEvent

    // Events without a status of their own (such as UpdateLivestream) map to null.
    fun mapToStatus(hasReplay: Boolean): LivestreamStatus? = when (this) {
        is Activated,
        Resume,
        -> LivestreamStatus.ACTIVE

        is Paused -> LivestreamStatus.PAUSED

        is CompleteLivestream -> if (hasReplay) LivestreamStatus.REPLAY else LivestreamStatus.COMPLETED

        Idle -> LivestreamStatus.IDLE

        else -> null
    }
}

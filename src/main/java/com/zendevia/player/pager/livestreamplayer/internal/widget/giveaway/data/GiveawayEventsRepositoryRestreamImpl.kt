/*
 * Runs giveaways for a restream with the same loading and action mapping as replay, including the
 * error thrown on answer submission. The only difference is reset handling. When there is no
 * pinned giveaway to restore, toGiveawayEvent returns null and the inherited mapNotNull drops it,
 * so collectors keep whatever giveaway event they last received.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data

import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository

internal open class GiveawayEventsRepositoryRestreamImpl(
    streamableId: String,
    livestreamDetailsRepository: LivestreamDetailsRepository,
    replayActionsRepository: LivestreamReplayActionsRepository,
    logger: LivestreamLogger
) : GiveawayEventsRepositoryReplayImpl(
    streamableId = streamableId,
    livestreamDetailsRepository = livestreamDetailsRepository,
    replayActionsRepository = replayActionsRepository,
    logger = logger
) {

    // Unlike replay, a reset without a pinned giveaway emits nothing.
    override fun ReplayEvent<out LivestreamReplayAction>.toGiveawayEvent(): GiveawayEvent? {
        // For example, previousData [Highlight A, Unhighlight A] gives null here, where replay
        // would emit Reset(null). [Highlight A] still restores Pinned(A).
        return when (this) {
            is ReplayEvent.ResetEvent -> previousData.toLaunchedGiveawayEvent()
            is ReplayEvent.NewEvent -> data.mapToGiveawayEvent()
        }
    }
}

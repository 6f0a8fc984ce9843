/*
 * Supplies the giveaway repository used when the player shows a restream. It is built from the
 * stream id bound under feedElementId, the livestream details, the replay actions repository and a
 * logger tagged Restream/Giveaway. The isRestream flag is fixed at construction, so one factory
 * instance always takes the same branch.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data.GiveawayEventsRepositoryRestreamImpl

internal class GiveawayEventsRestreamFactory(
    private val isRestream: Boolean,
    private val diModule: DiModule
) : (ParametersHolder) -> GiveawayEventsRepository? {
    // Only restreams get this repository; otherwise nothing is provided.
    override fun invoke(it: ParametersHolder): GiveawayEventsRepository? {
        // The return type is nullable, so whatever consumes this binding has to handle the case
        // where no repository comes back.
        return if (isRestream) {
            // The feedElementId String is read here as the streamable id; the chat factory reads
            // the same binding as its livestream id.
            GiveawayEventsRepositoryRestreamImpl(
                streamableId = diModule.provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                livestreamDetailsRepository = diModule.provide(
                    createKey("", LivestreamDetailsRepository::class.java),
                    ParametersHolder()
                ),
                replayActionsRepository = diModule.provide(
                    createKey("", LivestreamReplayActionsRepository::class.java),
                    ParametersHolder()
                ),
                logger = LivestreamLogger("Restream", "Giveaway")
            )
        } else {
            null
        }
    }
}

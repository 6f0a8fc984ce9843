/*
 * Supplies the trivia giveaway repository for restreams. It combines the feedElementId stream id,
 * the livestream details, the replay actions, a logger tagged Replay/TriviaGiveaway and the store
 * of answered trivia giveaways. It mirrors the giveaway restream factory but adds the answered
 * data store, and it has no live branch of its own: an instance built with isRestream false yields
 * null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.triviagiveaway.data.datastore.TriviaGiveawayAnsweredDataStore
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.data.TriviaGiveawayEventsRepositoryRestreamImpl

internal class TriviaGiveawayEventsRestreamFactory(
    private val isRestream: Boolean,
    private val diModule: DiModule
) : (ParametersHolder) -> TriviaGiveawayEventsRepository? {
    // Only restreams get this repository; otherwise nothing is provided.
    override fun invoke(it: ParametersHolder): TriviaGiveawayEventsRepository? {
        // isRestream comes from the constructor, so the branch taken is fixed per instance; the
        // incoming parameters are never read.
        return if (isRestream) {
            TriviaGiveawayEventsRepositoryRestreamImpl(
                streamableId = diModule.provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                livestreamDetailsRepository = diModule.provide(
                    createKey("", LivestreamDetailsRepository::class.java),
                    ParametersHolder()
                ),
                replayActionsRepository = diModule.provide(
                    createKey("", LivestreamReplayActionsRepository::class.java),
                    ParametersHolder()
                ),
                logger = LivestreamLogger("Replay", "TriviaGiveaway"),
                dataStore = diModule.provide(
                    createKey("", TriviaGiveawayAnsweredDataStore::class.java),
                    ParametersHolder()
                )
            )
        } else {
            // Any consumer of this binding must accept a null result when the factory was built
            // for a live stream.
            null
        }
    }
}

/*
 * Builds the live trivia giveaway events repository from three dependencies resolved out of
 * thisModule: the livestream trivia giveaway data source, the interaction service and the
 * answered-state data store. Unlike LinkEventsRepositoryFactory, this factory has no restream
 * switch and always returns the live implementation.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.triviagiveaway.data.datastore.TriviaGiveawayAnsweredDataStore
import com.zendevia.player.common.widget.triviagiveaway.data.service.TriviaGiveawayInteractionService
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.data.TriviaGiveawayEventsRepositoryLiveImpl


internal class TriviaGiveawayEventsRepositoryFactory(
    private val thisModule: DiModule
) : Function1<ParametersHolder, TriviaGiveawayEventsRepository> {

    override fun invoke(it: ParametersHolder): TriviaGiveawayEventsRepository {
        // Each invocation constructs a new repository; the ParametersHolder passed in is ignored,
        // and every lookup receives a new empty one.
        return TriviaGiveawayEventsRepositoryLiveImpl(
            thisModule.provide(createKey("", LivestreamTriviaGiveawayDataSource::class.java), ParametersHolder()),
            thisModule.provide(createKey("", TriviaGiveawayInteractionService::class.java), ParametersHolder()),
            thisModule.provide(createKey("", TriviaGiveawayAnsweredDataStore::class.java), ParametersHolder())
        )
    }
}

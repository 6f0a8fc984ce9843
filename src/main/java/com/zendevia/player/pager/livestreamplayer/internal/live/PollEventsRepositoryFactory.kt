/*
 * Assembles the live poll events repository from the livestream poll data source and the
 * PollInteractedDataStore, both resolved from the DiModule.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.poll.LivestreamPollDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data.PollEventsRepositoryLiveImpl

internal class PollEventsRepositoryFactory(
    private val diModule: DiModule
) : (ParametersHolder) -> PollEventsRepository {

    /**
     * Each call builds a new PollEventsRepositoryLiveImpl and resolves both dependencies again,
     * ignoring the parameters passed in.
     */
    override fun invoke(it: ParametersHolder): PollEventsRepository = PollEventsRepositoryLiveImpl(
        livestreamPollDataSource = diModule.provide(
            createKey("", LivestreamPollDataSource::class.java),
            ParametersHolder()
        ),
        dataStore = diModule.provide(
            createKey("", PollInteractedDataStore::class.java),
            ParametersHolder()
        )
    )
}

/*
 * Creates the live giveaway events repository from two module bindings: the livestream giveaway
 * data source and the store of answered giveaways.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.giveaway.LivestreamGiveawayDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.giveaway.data.datastore.GiveawayAnsweredDataStore
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data.GiveawayEventsRepositoryLiveImpl

internal class GiveawayEventsRepositoryFactory(
    private val diModule: DiModule
) : (ParametersHolder) -> GiveawayEventsRepository {

    /**
     * Ignores its parameters and resolves both dependencies anew on each call, passing each lookup
     * a ParametersHolder built with no arguments. Nothing is cached here, so every request
     * produces a fresh repository.
     */
    override fun invoke(it: ParametersHolder): GiveawayEventsRepository {
        return GiveawayEventsRepositoryLiveImpl(
            livestreamGiveawayDataSource = diModule.provide(
                createKey("", LivestreamGiveawayDataSource::class.java),
                ParametersHolder()
            ),
            dataStore = diModule.provide(
                createKey("", GiveawayAnsweredDataStore::class.java),
                ParametersHolder()
            )
        )
    }
}

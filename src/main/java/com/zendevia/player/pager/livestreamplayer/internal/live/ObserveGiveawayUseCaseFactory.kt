/*
 * Wraps whatever GiveawayEventsRepository the module resolves in an ObserveGiveawayUseCase; this
 * factory does not choose an implementation itself.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase

internal class ObserveGiveawayUseCaseFactory(
    private val diModule: DiModule
) : (ParametersHolder) -> ObserveGiveawayUseCase {

    /**
     * A fresh lookup is made on every call, and the incoming parameters are unused.
     */
    override fun invoke(it: ParametersHolder): ObserveGiveawayUseCase {
        return ObserveGiveawayUseCase(
            giveawayEventsRepository = diModule.provide(
                createKey("", GiveawayEventsRepository::class.java),
                ParametersHolder()
            )
        )
    }
}

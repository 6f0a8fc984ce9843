/*
 * Produces an ObserveTriviaGiveawayUseCase from the module's TriviaGiveawayEventsRepository
 * binding.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.usecase.ObserveTriviaGiveawayUseCase

internal class ObserveTriviaGiveawayUseCaseFactory(
    private val diModule: DiModule
) : (ParametersHolder) -> ObserveTriviaGiveawayUseCase {

    /**
     * The repository is looked up on every invocation rather than held in a field, and the
     * ParametersHolder argument is not forwarded to that lookup.
     */
    override fun invoke(it: ParametersHolder): ObserveTriviaGiveawayUseCase {
        return ObserveTriviaGiveawayUseCase(
            triviaGiveawayEventsRepository = diModule.provide(
                createKey("", TriviaGiveawayEventsRepository::class.java),
                ParametersHolder()
            )
        )
    }
}

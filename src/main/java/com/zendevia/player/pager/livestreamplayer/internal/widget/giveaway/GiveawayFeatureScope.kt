/*
 * Builds a DiScope with one module. Both use cases are registered by type under an empty name and
 * get their dependencies from provide: the giveaway repository, a String named feedElementId and
 * the player logger. The view model entry is a factory function keyed by GiveawayViewModel.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase
import com.zendevia.player.common.widget.giveaway.domain.usecase.SendGiveawayAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation.GiveawayViewModel

/**
 * The giveaway view's scope: its two use cases over the giveaway repository of the page's scope,
 * and the view model factory.
 */
internal fun giveawayFeatureScope(): DiScope = scope {
    module {
        factoryProvide(ObserveGiveawayUseCase::class.java, "") {
            ObserveGiveawayUseCase(provide(createKey("", GiveawayEventsRepository::class.java), ParametersHolder()))
        }

        factoryProvide(SendGiveawayAnswerUseCase::class.java, "") {
            // The feed element id is looked up as a String under the name feedElementId, so that
            // binding must be resolvable from this scope when the use case is built.
            SendGiveawayAnswerUseCase(
                feedElementId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                giveawayEventsRepository = provide(createKey("", GiveawayEventsRepository::class.java), ParametersHolder()),
                logger = provide(createKey("", PlayerLogger::class.java), ParametersHolder())
            )
        }

        // Takes the caller's ParametersHolder and hands it, together with this module, to
        // GiveawayViewModelFactory.
        factories[createKey("", GiveawayViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            GiveawayViewModelFactory(paramsHolder, this)
        }
    }
}

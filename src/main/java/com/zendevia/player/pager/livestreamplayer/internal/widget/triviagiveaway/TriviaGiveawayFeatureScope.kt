/*
 * Builds the DI scope for the trivia giveaway view with one module of two bindings. The
 * send-answer use case is assembled from the feed element id, the trivia events repository and the
 * logger. The view model is then built from that use case plus the video info, observe use case,
 * username repository and livestream. Every dependency is looked up by class key with new, empty
 * parameters.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.usecase.ObserveTriviaGiveawayUseCase
import com.zendevia.player.common.widget.triviagiveaway.domain.usecase.SendTriviaGiveawayAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation.TriviaGiveawayViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

/**
 * The trivia giveaway view's scope: the send use case over the trivia repository of the page's
 * scope, and the view model the view injects (its observe use case comes from the page's scope).
 */
internal fun triviaGiveawayFeatureScope(): DiScope = scope {
    module {
        // Registered as a factory, not a single. The feed element id is the one dependency here
        // looked up under a name as well as a type.
        factoryProvide(SendTriviaGiveawayAnswerUseCase::class.java, "") {
            SendTriviaGiveawayAnswerUseCase(
                feedElementId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                triviaGiveawayEventsRepository = provide(createKey("", TriviaGiveawayEventsRepository::class.java), ParametersHolder()),
                logger = provide(createKey("", PlayerLogger::class.java), ParametersHolder())
            )
        }
        singleProvide(TriviaGiveawayViewModel::class.java, "") {
            // Registered with singleProvide. The restream repository goes through provideOrNull
            // under its own named key, so the view model gets null, not a failed lookup, when no
            // such repository is bound.
            TriviaGiveawayViewModel(
                videoInfo = provide(createKey("", VideoInfo::class.java), ParametersHolder()),
                observeTriviaGiveawayUseCase = provide(createKey("", ObserveTriviaGiveawayUseCase::class.java), ParametersHolder()),
                restreamTriviaGiveawayEventsRepository = provideOrNull(
                    createKey("TRIVIAL_GIVEAWAY_EVENTS_RESTREAM_REPOSITORY", TriviaGiveawayEventsRepository::class.java),
                    ParametersHolder()
                ),
                sendGiveawayAnswerUseCase = provide(createKey("", SendTriviaGiveawayAnswerUseCase::class.java), ParametersHolder()),
                usernameRepository = provide(createKey("", UsernameRepository::class.java), ParametersHolder()),
                livestreamImpl = provide(createKey("", LivestreamImpl::class.java), ParametersHolder()),
            )
        }
    }
}

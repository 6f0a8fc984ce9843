package com.zendevia.player.common.widget.poll

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import com.zendevia.player.common.widget.poll.presentation.PollViewModelForVideoV2
import com.zendevia.player.common.widget.poll.presentation.PollViewModelV1

/**
 * The video poll view's scope: its use cases over the PollEventsRepository of the enclosing video
 * page, and its view model; a [isPermanent] poll keeps its tally shown after it collapses.
 */
internal fun videoPollFeatureScopeV2(isPermanent: Boolean): DiScope = scope {
    module {
        factoryProvide<ObservePollUseCase> { ObservePollUseCase(get()) }
        factoryProvide<SendPollInteractionUseCase> { SendPollInteractionUseCase(get()) }
        factories[createKey("", PollViewModelForVideoV2::class.java)] = {
            viewModelFactory {
                initializer { PollViewModelForVideoV2(isPermanent, get(), get()) }
            }
        }
    }
}

/** The poll view's scope on the first video page and the replay: as [videoPollFeatureScopeV2], with the first view model. */
internal fun pollFeatureScopeV1(isPermanent: Boolean): DiScope = scope {
    module {
        factoryProvide<ObservePollUseCase> { ObservePollUseCase(get()) }
        factoryProvide<SendPollInteractionUseCase> { SendPollInteractionUseCase(get()) }
        factories[createKey("", PollViewModelV1::class.java)] = {
            viewModelFactory {
                initializer { PollViewModelV1(isPermanent, get(), get()) }
            }
        }
    }
}

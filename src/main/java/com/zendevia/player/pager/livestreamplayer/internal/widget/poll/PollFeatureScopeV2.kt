package com.zendevia.player.pager.livestreamplayer.internal.widget.poll

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation.PollViewModelV2

/**
 * The livestream poll view's scope: its use cases over the PollEventsRepository of the page's
 * scope, and its view model (which shows a poll until it is closed, [isPermanent] or not).
 */
internal fun pollFeatureScopeV2(@Suppress("UNUSED_PARAMETER") isPermanent: Boolean): DiScope = scope {
    module {
        factoryProvide<ObservePollUseCase> { ObservePollUseCase(get()) }
        factoryProvide<SendPollInteractionUseCase> { SendPollInteractionUseCase(get()) }
        factories[createKey("", PollViewModelV2::class.java)] = {
            viewModelFactory {
                initializer { PollViewModelV2(get(), get(), get(), get()) }
            }
        }
    }
}

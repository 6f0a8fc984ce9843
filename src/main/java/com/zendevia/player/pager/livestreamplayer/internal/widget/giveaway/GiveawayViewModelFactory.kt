/*
 * Builds GiveawayViewModel instances for the ViewModelProvider API by resolving the view model's
 * six dependencies from a DiModule each time create runs. Every lookup builds its key with
 * createKey from a qualifier string and a class, and passes a new ParametersHolder.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase
import com.zendevia.player.common.widget.giveaway.domain.usecase.SendGiveawayAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation.GiveawayViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

internal class GiveawayViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Five dependencies come from provide, while the events repository alone is looked up with
        // provideOrNull under the GIVEAWAY_EVENTS_RESTREAM_REPOSITORY qualifier. The cast to T is
        // unchecked, so callers must request GiveawayViewModel or one of its supertypes.
        return GiveawayViewModel(
            videoInfo = module.provide(createKey("", VideoInfo::class.java), ParametersHolder()),
            observeGiveawayUseCase = module.provide(createKey("", ObserveGiveawayUseCase::class.java), ParametersHolder()),
            sendGiveawayAnswerUseCase = module.provide(createKey("", SendGiveawayAnswerUseCase::class.java), ParametersHolder()),
            usernameRepository = module.provide(createKey("", UsernameRepository::class.java), ParametersHolder()),
            livestreamImpl = module.provide(createKey("", LivestreamImpl::class.java), ParametersHolder()),
            giveawayEventsRepository = module.provideOrNull(createKey("GIVEAWAY_EVENTS_RESTREAM_REPOSITORY", GiveawayEventsRepository::class.java), ParametersHolder())
        ) as T
    }
}

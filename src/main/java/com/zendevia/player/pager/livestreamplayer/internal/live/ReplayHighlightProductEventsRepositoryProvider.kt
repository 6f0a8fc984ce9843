/*
 * Always produces the replay highlight repository, whatever the page type. It resolves
 * LivestreamReplayActionsRepository from the module when called and wraps it in
 * HighlightProductEventsRepositoryReplayImpl.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.HighlightProductEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository

internal class ReplayHighlightProductEventsRepositoryProvider(private val thisModule: DiModule) : (ParametersHolder) -> HighlightProductEventsRepository {
    override fun invoke(parameters: ParametersHolder): HighlightProductEventsRepository {
        // This matches the restream branch of HighlightProductEventsRepositoryProvider without the
        // isRestream check, so on a restream both highlight bindings build the same kind of
        // repository.
        val repository: LivestreamReplayActionsRepository =
            thisModule.provide(createKey("", LivestreamReplayActionsRepository::class.java), ParametersHolder())
        return HighlightProductEventsRepositoryReplayImpl(repository)
    }
}

/*
 * Chooses which HighlightProductEventsRepository the page gets, based on the isRestream flag fixed
 * at construction. A restreamed page reads highlight events through
 * LivestreamReplayActionsRepository, while a live page reads them from
 * LivestreamProductDataSource. Both dependencies are resolved from the same module, and only when
 * invoke runs.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.HighlightProductEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.HighlightProductEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository

internal class HighlightProductEventsRepositoryProvider(
    private val isRestream: Boolean,
    private val thisModule: DiModule,
) : (ParametersHolder) -> HighlightProductEventsRepository {
    override fun invoke(parameters: ParametersHolder): HighlightProductEventsRepository {
        // Only the branch taken resolves its dependency, so a live page never asks for the replay
        // actions repository and a restream never asks for the product data source.
        return if (isRestream) {
            val repository: LivestreamReplayActionsRepository =
                thisModule.provide(createKey("", LivestreamReplayActionsRepository::class.java), ParametersHolder())
            HighlightProductEventsRepositoryReplayImpl(repository)
        } else {
            val dataSource: LivestreamProductDataSource =
                thisModule.provide(createKey("", LivestreamProductDataSource::class.java), ParametersHolder())
            HighlightProductEventsRepositoryLiveImpl(dataSource)
        }
    }
}

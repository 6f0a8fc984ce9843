/*
 * Builds the sold-out product events repository with its live implementation only, resolving
 * LivestreamProductDataSource from the module at call time. Unlike
 * HighlightProductEventsRepositoryProvider, it has no restream branch.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.SoldOutProductEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository

internal class SoldOutProductEventsRepositoryProvider(private val thisModule: DiModule) :
    (ParametersHolder) -> SoldOutProductEventsRepository {
    override fun invoke(parameters: ParametersHolder): SoldOutProductEventsRepository {
        val dataSource: LivestreamProductDataSource =
            thisModule.provide(createKey("", LivestreamProductDataSource::class.java), ParametersHolder())
        // The same LivestreamProductDataSource binding also feeds the live highlight repository,
        // so both product event repositories read from one data source type.
        return SoldOutProductEventsRepositoryLiveImpl(dataSource = dataSource)
    }
}

/*
 * Builds the product update events repository around the livestream product data source taken from
 * the DiModule.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.UpdateProductEventsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository

internal class UpdateProductEventsRepositoryFactory(
    private val diModule: DiModule
) : (ParametersHolder) -> UpdateProductEventsRepository {

    /**
     * The data source is passed positionally as the only constructor argument; it is resolved
     * again on each call, and the given parameters are ignored.
     */
    override fun invoke(it: ParametersHolder): UpdateProductEventsRepository {
        return UpdateProductEventsRepositoryImpl(
            diModule.provide(createKey("", LivestreamProductDataSource::class.java), ParametersHolder())
        )
    }
}

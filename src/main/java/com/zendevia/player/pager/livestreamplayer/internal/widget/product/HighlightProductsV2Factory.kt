/*
 * Builds HighlightProductsViewModelV2 from six dependencies resolved out of the DiModule that the
 * highlighted products scope hands in, each lookup with a fresh empty ParametersHolder. Unlike the
 * V1 factory, it also resolves a LocaleProvider and a SoldOutProductEventsRepository, and it
 * passes the feed element repository as playerRepository.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewModelV2

/**
 * The scope registers this factory only when built for LivestreamPlayerVersion.V2, so all six keys
 * must resolve in that scope.
 */
internal class HighlightProductsV2Factory(
    @Suppress("unused") private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the result is an unchecked cast to T. Only the
     * UpdateProductEventsRepository lookup uses provideOrNull. Every key has an empty qualifier
     * except feedElementId and HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HighlightProductsViewModelV2(
        feedElementId = module.provide(
            createKey("feedElementId", String::class.java), ParametersHolder()
        ),
        locale = module.provide(
            createKey("", LocaleProvider::class.java), ParametersHolder()
        ),
        updateProductEventsRepository = module.provideOrNull<UpdateProductEventsRepository>(
            createKey("", UpdateProductEventsRepository::class.java),
            ParametersHolder()
        ),
        highlightProductEventsRepository = module.provide(
            createKey("HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY", HighlightProductEventsRepository::class.java),
            ParametersHolder(),
        ),
        soldOutProductEventsRepository = module.provide(
            createKey("", SoldOutProductEventsRepository::class.java),
            ParametersHolder(),
        ),
        playerRepository = module.provide(
            createKey("", PlayerFeedElementRepository::class.java),
            ParametersHolder(),
        )
    ) as T
}

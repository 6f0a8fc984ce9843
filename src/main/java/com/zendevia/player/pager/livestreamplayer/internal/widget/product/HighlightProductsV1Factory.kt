/*
 * Builds HighlightProductsViewModel by resolving each dependency from the DiModule that the
 * highlighted products scope hands in, using a fresh empty ParametersHolder for every lookup.
 * Nothing is kept between calls, so each create call repeats all four lookups against the module.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewModel

/**
 * The String bound under the feedElementId qualifier becomes livestreamId.
 * UpdateProductEventsRepository alone goes through provideOrNull. The events repository needs the
 * HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY qualifier, and the rest use an empty one, so each must be
 * bound under exactly that key.
 */
internal class HighlightProductsV1Factory(
    @Suppress("unused") private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the result is an unchecked cast, so asking for any class other
     * than HighlightProductsViewModel fails at the caller's use site.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HighlightProductsViewModel(
        livestreamId = module.provide(
            createKey("feedElementId", String::class.java), ParametersHolder()
        ),
        updateProductEventsRepository = module.provideOrNull<UpdateProductEventsRepository>(
            createKey("", UpdateProductEventsRepository::class.java),
            ParametersHolder()
        ),
        highlightProductEventsRepository = module.provide(
            createKey("HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY", HighlightProductEventsRepository::class.java),
            ParametersHolder(),
        ),
        feedElementRepository = module.provide(
            createKey("", PlayerFeedElementRepository::class.java),
            ParametersHolder(),
        )
    ) as T
}

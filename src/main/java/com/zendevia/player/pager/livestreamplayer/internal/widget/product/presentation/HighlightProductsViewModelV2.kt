package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.Product
import com.zendevia.player.common.BasicFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository

/**
 * The second live page's highlighted products: the first page's highlighting, plus the page's
 * product updates handed in by the view and the highlighted products it reports. The locale and
 * sold-out events are taken as HighlightProductsV2Factory hands them; the cards show neither.
 */
@Suppress("UNUSED_PARAMETER")
internal class HighlightProductsViewModelV2(
    feedElementId: String,
    locale: LocaleProvider,
    updateProductEventsRepository: UpdateProductEventsRepository?,
    highlightProductEventsRepository: HighlightProductEventsRepository,
    soldOutProductEventsRepository: SoldOutProductEventsRepository,
    playerRepository: BasicFeedElementRepository,
) : HighlightProductsViewModel(feedElementId, updateProductEventsRepository, highlightProductEventsRepository, playerRepository) {

    fun onProductsUpdated(products: List<Product>) {
        this.products = products
    }

    /** The products behind the highlighted items, in the items' order. */
    fun highlightedProducts(): List<Product> =
        uiState.value.highlightedItems.mapNotNull { item -> products.firstOrNull { it.internalId == item.id } }
}

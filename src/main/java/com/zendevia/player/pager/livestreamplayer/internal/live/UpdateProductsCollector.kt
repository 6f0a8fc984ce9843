/*
 * Replaces the view model's products with each incoming list, then asks the UI to hydrate shopping
 * with the result.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UpdateProductsCollector(
    private val viewModel: LiveViewModel
) : FlowCollector<List<Product>> {

    override suspend fun emit(value: List<Product>) {
        // currentProducts is ignored, so the incoming list replaces the old one and isDisabled is
        // recomputed. For example, with disabledEntityIds {2}, internalIds 1 and 2 give 1 as
        // enabled and 2 as disabled.
        viewModel.products.update { currentProducts ->
            value.map { product ->
                product.copy(
                    isDisabled = product.internalId in viewModel.disabledEntityIds
                )
            }
        }

        // This reads products.value after the update, so the request carries the recomputed list.
        val event =  LiveUiAction.RequestShoppingHydration(
            products = viewModel.products.value
        )

        viewModel.sendUiAction(event)
    }
}

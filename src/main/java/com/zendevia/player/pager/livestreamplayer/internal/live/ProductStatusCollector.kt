/*
 * Turns each product list into a shopping UI action on the view model.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.FlowCollector

internal class ProductStatusCollector(private val viewModel: LiveViewModel) : FlowCollector<List<Product>> {
    override suspend fun emit(value: List<Product>) {
        viewModel.sendUiAction(
            if (!viewModel.wasShoppingInit) {
                viewModel.wasShoppingInit = true
                LiveUiAction.PrepareShopping(value)
            } else {
                LiveUiAction.UpdateShoppingProducts(value)
            }
        )
    }
}

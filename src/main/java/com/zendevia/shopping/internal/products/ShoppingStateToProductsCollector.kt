/*
 * Turns each shared shopping state into a ProductsState and passes it to the wrapped collector.
 * The locale, key moments and theme are read from the view model on every emission.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.common.product.Product
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.getPriceLabelsForLivestream
import com.zendevia.shopping.internal.shared.ShoppingState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the shared shopping state to the list items shown on the products screen.
 */
internal class ShoppingStateToProductsCollector(
    private val collector: FlowCollector<ProductsState>,
    val viewModel: ProductsViewModel
) :
    FlowCollector<ShoppingState?> {
    /**
     * This runs once per upstream state and rebuilds every item, so a change to one product
     * re-emits the full list.
     */
    override suspend fun emit(value: ShoppingState?) {
        val locale = viewModel.localeProvider.locale
        // A null state gives an empty list; a product whose hidden flag is null counts as visible,
        // so only hidden == true is dropped.
        val producList =
            value?.productsList?.filterNot { it.hidden ?: false } ?: emptyList<Product>()
        val keyMoments = viewModel.sharedViewModel.productKeyMoments
        val highlightedProductIds = value?.highlightedProductIds ?: emptyList()
        // When isLightTheme is set, LIGHT is forced; otherwise the theme comes from the options
        // read when the view model was built.
        val theme = if (viewModel.isLightTheme) {
            ShoppingTheme.LIGHT
        } else {
            viewModel.shoppingOptions.theme
        }
        collector.emit(
            ProductsState(
                producList.map { product ->
                    val keyMoment = keyMoments.firstOrNull { it.product.id == product.id }

                    ProductListItem(
                        productName = product.name,
                        productSubtitle = product.subtitle,
                        product.getPriceLabelsForLivestream(locale),
                        iconUrl = product.mainProductImage?.url,
                        product = product,
                        hidePrice = product.hidePrice,
                        theme = theme,
                        hasKeyMoment = keyMoment != null,
                        onKeyMomentClicked = (keyMoment?.onClicked ?: null),
                        hidden = product.hidden ?: false,
                        isHighlighted = highlightedProductIds.contains(product.internalId)
                    )
                }
            )
        )
    }

}

/*
 * Exposes the products list as a state flow derived from the shared shopping store, and keeps
 * impression reports from repeating. Sharing starts eagerly in viewModelScope, so the flow holds
 * an empty list until the first mapped state arrives. Reported products are remembered in
 * impressedProducts for as long as this view model lives.
 */
package com.zendevia.shopping.internal.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.Product
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingViewOptions
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import com.zendevia.shopping.internal.toProductPayload
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class ProductsViewModel(
    val isLightTheme: Boolean,
    val sharedViewModel: ShoppingStateStore,
    val localeProvider: LocaleProvider,
    shoppingImpl: ShoppingImpl
) : ViewModel() {
    /**
     * This is read once at construction, so later changes to the options flow are not picked up
     * here.
     */
    val shoppingOptions: ShoppingViewOptions =
        shoppingImpl.viewOptionsFlow.value

    val productsState: StateFlow<ProductsState> =
        ProductsFlow(sharedViewModel.productStateFlow, this).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ProductsState(emptyList()),
        )

    internal val impressedProducts = mutableSetOf<Product>()
    val impressionEvents = sharedViewModel.publicEvents

    fun checkImpressionsAlreadyReported(products: List<Product>) {
        // With [A, B] passed and A already stored, only B is emitted and then stored; an empty or
        // fully seen list emits nothing.
        val toReportProducts = products.filter { it !in impressedProducts }
        val hiddenImpressionPayloads = toReportProducts.map { it.toProductPayload().toMap() }

        if (toReportProducts.isNotEmpty()) {
            sharedViewModel.emitShoppingEvent(
                ShoppingEvent.ProductListImpression(
                    hiddenImpressionPayloads,
                    toReportProducts
                )
            )
            impressedProducts.addAll(toReportProducts)
        }
    }
}

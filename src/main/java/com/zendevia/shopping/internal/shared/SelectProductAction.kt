/*
 * Selects a product when invoked as a plain function: it builds the product's state, stores it,
 * pushes the animated details screen onto the stack, then emits a CloseEvent.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.update

internal class SelectProductAction(
    private val store: ShoppingStateStore,
    private val product: Product
) : () -> Unit {

    override fun invoke() {
        val newState = store.buildProductState(product)
        store.productState.update { newState }
        store.pushScreen(screen = ShoppingScreen.PRODUCT_DETAILS, animate = true)
        store.emitUiEvent(CloseEvent)
    }
}

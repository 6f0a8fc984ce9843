/*
 * Resets the store to one product. It swaps in a freshly built product state, clears the screen
 * stack, pushes the details screen and then emits a close event.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product

internal class ProductDetailsReset(private val owner: ShoppingStateStore, val product: Product) :
    () -> Unit {
    override operator fun invoke() {
        while (true) {
            val state = owner.productState.value
            if (owner.productState.compareAndSet(state, owner.buildProductState(product))) {
                break
            }
        }
        owner.screenStack.clear()
        owner.pushScreen(ShoppingScreen.PRODUCT_DETAILS, false)
        owner.emitUiEvent(CloseEvent)
    }
}

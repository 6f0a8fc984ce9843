package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.ShoppingEvent
import kotlinx.coroutines.flow.FlowCollector

/** Hands each shopping event of the sheet's pages to the overlay's shopping event listener. */
internal class SharedStateCollector(
    private val sheet: ShoppingBottomSheet,
) : FlowCollector<ShoppingEvent> {
    override suspend fun emit(value: ShoppingEvent) {
        sheet.onShoppingEventListener(value)
    }
}

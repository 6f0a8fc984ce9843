package com.zendevia.shopping.internal.shared

import kotlinx.coroutines.CoroutineScope

/**
 * Collects and processes shopping-related data for updating the shopping state store.
 */
internal class ShoppingStateCollector(private val owner: ShoppingStateStore) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the events flow runs, handing each event to
        // ProductsFlowCollector.
        owner.shoppingImpl.shoppingEventsFlow.collect(ProductsFlowCollector(owner))
    }
}

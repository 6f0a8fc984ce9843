package com.zendevia.shopping.internal.shared

import kotlinx.coroutines.CoroutineScope

/**
 * Collects and processes shopping-related data for updating the shopping state store.
 */
internal class ShoppingStateCollector(private val owner: ShoppingStateStore) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the sheet is shown, running each of the host's requests
        // (dismiss, open the cart) on this sheet's store.
        owner.shoppingImpl.sheetRequests.collect { request -> owner.request() }
    }
}

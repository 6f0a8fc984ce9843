package com.zendevia.shopping.internal.shared

import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.toProductPayload

/**
 * Handles the tracking of impressions on product details pages, ensuring distinct tracking only.
 */
internal class ProductDetailsImpressionTracker(private val owner: ShoppingStateStore) : suspend (ScreenState, Int) -> Unit {
    override suspend fun invoke(screenState: ScreenState, sheetState: Int) {
        // Only sheet states 3, 6 and 4 can record an impression.
        val validSheetStates = listOf(3, 6, 4)
        val isInValidSheetState = validSheetStates.contains(sheetState)

        val internalProductId = owner.productStateFlow.value?.currentProduct?.internalId

        // A product without an internal id is never remembered, so it reports an impression every
        // time.
        val isFirstTimeSeen = if (internalProductId != null) {
            !owner.visibleProductIds.contains(internalProductId)
        } else {
            true
        }

        if (screenState.screen == ShoppingScreen.PRODUCT_DETAILS &&
            isInValidSheetState &&
            isFirstTimeSeen
        ) {
            owner.productStateFlow.value?.let { product ->
                owner.emitShoppingEvent(
                    ShoppingEvent.ProductDetailsImpression(
                        product.toProductPayload()
                    )
                )
            }
            // Recording the id after emitting stops later calls for the same product from emitting
            // again.
            if (internalProductId != null) {
                owner.visibleProductIds.add(internalProductId)
            }
        }
    }
}

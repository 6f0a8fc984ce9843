/*
 * Records a product-details impression once per product id. When the details screen is showing and
 * the bottom sheet is expanded, half-expanded or collapsed, it emits an impression event for the
 * current product and adds that product's id to the store's shared set of seen ids.
 */
package com.zendevia.shopping.internal.shared

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.toProductPayload

/**
 * Handles the tracking of impressions on product details pages, ensuring distinct tracking only.
 */
internal class ProductDetailsImpressionTracker(private val owner: ShoppingStateStore) : suspend (ScreenState, Int) -> Unit {
    override suspend fun invoke(screenState: ScreenState, sheetState: Int) {
        // Only an expanded, half-expanded or collapsed sheet can record an impression.
        val validSheetStates = listOf(
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED
        )
        val isInValidSheetState = validSheetStates.contains(sheetState)

        val internalProductId = owner.productStateFlow.value?.currentProduct?.internalId

        // A product without an internal id counts as unseen every time, so its impression can be
        // emitted on each qualifying call.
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
            // The id is added only after the event is sent, so a later call for the same product
            // fails the first-time check; for example, expanding the sheet again emits nothing.
            if (internalProductId != null) {
                owner.visibleProductIds.add(internalProductId)
            }
        }
    }
}

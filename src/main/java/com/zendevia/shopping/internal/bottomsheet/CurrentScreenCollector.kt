/*
 * Turns each emitted screen state into a pager page change on the sheet, with or without animation
 * as the state asks.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.internal.shared.ScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentScreenCollector(
    private val sheet: ShoppingBottomSheet,
) : FlowCollector<ScreenState> {
    override suspend fun emit(value: ScreenState) {
        onScreenChanged(screen = value)
    }

    private fun onScreenChanged(screen: ScreenState) {
        // The pager update is posted to the sheet's mainHandler, so it runs on that handler's
        // looper and not directly in the collecting coroutine.
        sheet.mainHandler.post {
            // The enum ordinal is used as the pager index, so the screen enum's order must match
            // the pager's page order. For example, ordinal 0 selects the first page.
            sheet.binding.bottomSheetPager.setCurrentItem(screen.screen.ordinal, screen.animate)
        }
    }
}

/*
 * Turns bottom sheet behavior callbacks into shared view model updates and listener calls. Every
 * state change is recorded in bottomSheetState. Expanding on the first pager page emits a
 * selection event, the same way PageChangeListener does. Dismissal hides the sheet, sends a
 * dismiss tracking event with the current product, resets the screen stack to the products screen,
 * starts hydration, notifies the listener and finally sets the view to GONE.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.view.View
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.shared.EmitHydrationEvent
import com.zendevia.shopping.internal.shared.EmitSelectionEvent
import com.zendevia.shopping.internal.shared.ShoppingScreen
import com.zendevia.shopping.internal.toProductPayload
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

internal class SheetStateCallback(
    private val sheet: ShoppingBottomSheet
) : BottomSheetListener {

    override fun onStateChanged(newState: Int) {
        // viewTrackingEvent later compares the recorded state with STATE_EXPANDED.
        sheet.viewModel.sharedViewModel.bottomSheetState.value = newState
    }

    override fun onExpanded() {
        sheet.listener?.onExpanded()
        // The same event fires when the sheet opens on page 0, so reaching the first page counts
        // as a selection whether the user swipes to it or expands the sheet there.
        if (sheet.binding.bottomSheetPager.currentItem == 0) {
            sheet.sharedViewModel.scope.launch {
                EmitSelectionEvent(sheet.sharedViewModel)(this)
            }
        }
    }

    /**
     * Order: the hidden state is requested first, then tracking and the reset run, then the
     * listener is told, and only then is the view set to GONE.
     */
    override fun onDismissed() {
        sheet.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        viewTrackingEvent()
        sheet.listener?.onDismissed()
        sheet.visibility = View.GONE
    }

    override fun onCollapsed() {
        sheet.listener?.onCollapsed()
    }

    /**
     * A touch outside the sheet only requests the hidden state. Anything else is left to the
     * behavior and to the callbacks that follow.
     */
    override fun onTouchOutside() {
        sheet.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun viewTrackingEvent() {
        val viewModel = sheet.sharedViewModel
        val product = viewModel.productStateFlow.value
        // With no current product, dismissal sends no tracking event and leaves the screen stack
        // and hydration untouched.
        if (product != null) {
            viewModel.emitShoppingEvent(
                event = ShoppingEvent.DismissProductSummary(
                    productPayload = product.toProductPayload(),
                    drawerState = if (viewModel.bottomSheetState.value ==
                        BottomSheetBehavior.STATE_EXPANDED
                    ) {
                        // FULL only when the recorded state is exactly STATE_EXPANDED.
                        // Half-expanded, collapsed and every other value count as PARTIAL.
                        EventTrackingDrawerState.FULL
                    } else {
                        EventTrackingDrawerState.PARTIAL
                    }
                )
            )
            // Resets to the products screen without animation, so the pager jump is not animated.
            viewModel.pushScreen(
                screen = ShoppingScreen.PRODUCTS,
                animate = false
            )
            // Hydration is launched in the view model's scope, so onDismissed returns without
            // waiting for it.
            viewModel.scope.launch {
                EmitHydrationEvent(viewModel)(this)
            }
        }
    }
}

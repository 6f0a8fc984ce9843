/*
 * Pager callback that fires the shared selection event when the first page becomes selected, but
 * only while the sheet is fully or half expanded.
 */
package com.zendevia.shopping.internal.bottomsheet

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendevia.shopping.internal.shared.EmitSelectionEvent
import kotlinx.coroutines.launch

internal class PageChangeListener(
    private val sheet: ShoppingBottomSheet
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A null behavior gives a null state, which equals neither constant, so it returns early
        // just like the hidden, collapsed, dragging and settling states.
        if (sheet.behavior?.state != BottomSheetBehavior.STATE_EXPANDED &&
            sheet.behavior?.state != BottomSheetBehavior.STATE_HALF_EXPANDED
        ) {
            return
        }

        // only the first page of the pager triggers the event
        if (position == 0) {
            val viewModel = sheet.sharedViewModel
            // EmitSelectionEvent is invoked with the launched coroutine's scope as its argument,
            // so the event runs in the shared view model's scope and not on the pager callback.
            viewModel.scope.launch {
                EmitSelectionEvent(viewModel)(this)
            }
        }
    }
}

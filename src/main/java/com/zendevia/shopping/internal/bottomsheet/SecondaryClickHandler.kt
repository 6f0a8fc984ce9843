/*
 * Click handler for the secondary control that forwards the click to the shared view model's
 * onCartClick.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.view.View

internal class SecondaryClickHandler(
    private val sheet: ShoppingBottomSheet
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.viewModel.sharedViewModel.onCartClick()
    }
}

/*
 * Click handler that asks the sheet's shared view model to navigate back one screen.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.view.View

internal class BackClickHandler(
    private val sheet: ShoppingBottomSheet
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.viewModel.sharedViewModel.navigateBack()
    }
}

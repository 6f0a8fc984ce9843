package com.zendevia.shopping.internal.products

import com.zendevia.shopping.internal.shared.BackDestination
import com.zendevia.shopping.view.OverscrollRecyclerView

/** Pulling the product list down from its top closes the sheet. */
internal class ProductsOverscrollListener(
    private val fragment: ProductsFragment,
) : OverscrollRecyclerView.OverScrollListener {
    override fun onOverScrolledAtTop() {
        fragment.sharedViewModel.emitUiEvent(BackDestination)
    }
}

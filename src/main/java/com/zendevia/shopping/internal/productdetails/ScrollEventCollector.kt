/*
 * Reacts to view model events by smoothly scrolling the product details list. Integer events are
 * taken as target row positions, and events of any other type are ignored.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.recyclerview.widget.RecyclerView
import com.zendevia.shopping.databinding.FwShoppingFragmentProductDetailsBinding
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollEventCollector(private val fragment: ProductDetailsFragment) :
    FlowCollector<Any> {

    /** The view model emits the position of the row to scroll to. */
    override suspend fun emit(scrollEvent: Any) {
        if (scrollEvent is Int) {
            // The binding is forced non-null, so an event that arrives while the fragment has no
            // binding throws.
            val binding: FwShoppingFragmentProductDetailsBinding = fragment.binding!!
            val targetPosition: Int = scrollEvent
            val rv: RecyclerView = binding.rvProductDetails
            val scroller = PositionSmoothScroller(rv.context, -1)
            scroller.targetPosition = targetPosition
            val layoutManager: RecyclerView.LayoutManager? = rv.layoutManager
            // When the list has no layout manager, the scroll is skipped.
            layoutManager?.startSmoothScroll(scroller)
        }
    }
}

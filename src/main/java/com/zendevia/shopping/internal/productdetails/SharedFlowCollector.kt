/*
 * Sends every event from the view model's event flow to a ScrollEventCollector. The call suspends
 * until collection ends or is cancelled.
 */
package com.zendevia.shopping.internal.productdetails

internal class SharedFlowCollector(private val fragment: ProductDetailsFragment) {

    suspend fun collectEvents() {
        fragment.viewModel.eventFlow.collect(ScrollEventCollector(fragment))
    }
}

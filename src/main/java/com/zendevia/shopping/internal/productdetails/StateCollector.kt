/*
 * Passes each value of the view model's state flow to a StateFlowCollector, suspending while it
 * collects.
 */
package com.zendevia.shopping.internal.productdetails

internal class StateCollector(private val fragment: ProductDetailsFragment) {
    suspend fun collectState() {
        fragment.viewModel.state.collect(StateFlowCollector(fragment))
    }
}

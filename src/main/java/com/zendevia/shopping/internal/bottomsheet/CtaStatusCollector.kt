/*
 * Cancels and clears the view model's pending load job as soon as the CTA button status is
 * anything other than Loading.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.Shopping
import kotlinx.coroutines.flow.FlowCollector

internal class CtaStatusCollector(
    private val viewModel: BottomSheetViewModel,
) : FlowCollector<Shopping.CtaButtonStatus> {
    override suspend fun emit(value: Shopping.CtaButtonStatus) {
        // Any non-Loading status ends the wait. Later non-Loading values do nothing more, because
        // loadJob is already null and the safe call skips cancel.
        if (value != Shopping.CtaButtonStatus.Loading) {
            viewModel.loadJob?.cancel()
            viewModel.loadJob = null
        }
    }
}

/*
 * Launches a coroutine in the given scope that passes every CTA button status from shoppingImpl to
 * a CtaStatusCollector for this view model.
 */
package com.zendevia.shopping.internal.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun BottomSheetViewModel.collectCtaStatus(scope: CoroutineScope) {
    scope.launch {
        shoppingImpl.ctaButtonStatusFlow.collect(
            collector = CtaStatusCollector(viewModel = this@collectCtaStatus)
        )
    }
}

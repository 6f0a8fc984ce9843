/*
 * Launches a coroutine in the given scope that feeds the shared view model's uiEventsFlow into a
 * SharedStateCollector for this sheet.
 */
package com.zendevia.shopping.internal.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ShoppingBottomSheet.collectSharedState(scope: CoroutineScope) {
    scope.launch {
        this@collectSharedState.sharedViewModel.uiEventsFlow.collect(
            collector = SharedStateCollector(this@collectSharedState)
        )
    }
}

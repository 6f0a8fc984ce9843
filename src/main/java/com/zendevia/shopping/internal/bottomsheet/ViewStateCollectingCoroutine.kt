/*
 * Launches a coroutine in the given scope that applies each emitted view state to this sheet
 * through a ViewStateCollector.
 */
package com.zendevia.shopping.internal.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ShoppingBottomSheet.collectViewState(scope: CoroutineScope) {
    scope.launch {
        viewModel.uiStateFlow.collect(
            collector = ViewStateCollector(sheet = this@collectViewState)
        )
    }
}

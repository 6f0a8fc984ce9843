/*
 * Launches a coroutine in the given scope that feeds the view model's shared screen state into a
 * CurrentScreenCollector for this sheet.
 */
package com.zendevia.shopping.internal.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ShoppingBottomSheet.collectCurrentScreen(scope: CoroutineScope) {
    scope.launch {
        this@collectCurrentScreen.viewModel.sharedStateFlow.collect(
            collector = CurrentScreenCollector(this@collectCurrentScreen)
        )
    }
}

/*
 * Launches a coroutine in the given scope that feeds the shared view model's public events into a
 * SharedEventCollector for this sheet.
 */
package com.zendevia.shopping.internal.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ShoppingBottomSheet.collectSharedEvents(scope: CoroutineScope) {
    scope.launch {
        this@collectSharedEvents.sharedViewModel.publicEvents.collect(
            collector = SharedEventCollector(this@collectSharedEvents)
        )
    }
}

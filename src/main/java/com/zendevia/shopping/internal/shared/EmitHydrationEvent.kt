package com.zendevia.shopping.internal.shared

import kotlinx.coroutines.CoroutineScope

/**
 * Emits [ClearSelectionEvent] into the store's event flow.
 */
internal class EmitHydrationEvent(private val owner: ShoppingStateStore) {
    suspend operator fun invoke(emitScope: CoroutineScope) {
        // Suspends until the store's event flow accepts the event.
        owner.events.emit(ClearSelectionEvent)
    }
}

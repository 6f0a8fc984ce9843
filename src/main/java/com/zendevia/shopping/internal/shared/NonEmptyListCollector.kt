/*
 * Forwards only non-empty lists to the wrapped downstream collector, silently dropping every empty
 * list emitted to it.
 */
package com.zendevia.shopping.internal.shared

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyListCollector<T>(private val downstream: FlowCollector<List<T>>) :
    FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}

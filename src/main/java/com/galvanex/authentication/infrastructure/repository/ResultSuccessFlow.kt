/*
 * Collects its upstream through ResultSuccessCollector, so its collectors receive only the
 * Result.Success values.
 */
package com.galvanex.authentication.infrastructure.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultSuccessFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ResultSuccessCollector<Any?>(collector))
    }
}

/*
 * Passes on to the downstream collector only values that are Result.Success. Every other value,
 * including null, is dropped without emitting.
 */
package com.galvanex.authentication.infrastructure.repository

import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.FlowCollector

class ResultSuccessCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is Result.Success<*> -> downstream.emit(value)
        }
    }
}

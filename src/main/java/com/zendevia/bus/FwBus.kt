package com.zendevia.bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The stream of analytics events the host app can listen to. */
interface FwReadOnlyBus {
    val events: SharedFlow<Any>
}

/** The SDK's side of the bus: it posts events. */
class FwBus : FwReadOnlyBus {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    override val events: SharedFlow<Any> = flow.asSharedFlow()

    fun post(event: Any) {
        flow.tryEmit(event)
    }
}

/*
 * Read-only contract exposing the current cast state as an observable StateFlow.
 */
package com.renrirex.cast.state

import kotlinx.coroutines.flow.StateFlow

interface CastStateHolder {
    val castState: StateFlow<CastState>
}

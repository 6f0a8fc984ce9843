/*
 * Exposes a screen's current UiState as an observable StateFlow.
 */
package com.renrirex.core.presentation

import kotlinx.coroutines.flow.StateFlow

interface StateProvider<T : UiState> {
    val screenState: StateFlow<T>
}

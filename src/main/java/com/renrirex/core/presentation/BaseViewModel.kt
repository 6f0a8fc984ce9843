/*
 * Base class for screen ViewModels that publish a UiState through a StateFlow. The public setEvent
 * forwards each event to the subclass's onEvent. onCleared cancels the scope that the subclass
 * supplies.
 */
package com.renrirex.core.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

abstract class BaseViewModel<T: UiState>: ViewModel() {
    abstract val viewState: StateFlow<T>
    abstract val viewModelScope: CoroutineScope

    fun setEvent(event: Event) = onEvent(event)

    protected abstract fun onEvent(event: Event)

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}

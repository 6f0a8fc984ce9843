/*
 * Holds the state obtained from the provider at construction and forwards events to the
 * dispatcher.
 */
package com.renrirex.myGBN.screens.saved

import base.BaseViewModel
import base.Event
import base.StateProvider
import dispatcher.Dispatcher
import dispatcher.EventDispatcher
import kotlinx.coroutines.CoroutineScope

class SavedScreenViewModel(
    stateProvider: StateProvider,
    val dispatcher: Dispatcher,
    override val viewModelScope: CoroutineScope,
) : BaseViewModel() {

    val state = stateProvider.provideState()

    /**
     * Precondition: the dispatcher must be an EventDispatcher at runtime, or this cast throws
     * ClassCastException.
     */
    fun dispatch(event: Event) {
        (dispatcher as EventDispatcher).dispatch(event)
    }
}

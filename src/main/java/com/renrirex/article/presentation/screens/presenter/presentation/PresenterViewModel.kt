package com.renrirex.article.presentation.screens.presenter.presentation

import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel responsible for presenter screen logic, state provisioning, and event dispatching.
 *
 * @param dispatcher Dispatcher responsible for handling dispatching various events.
 * @param viewModelScope The coroutine scope tied to the lifecycle of the ViewModel.
 * @param stateProvider StateProvider responsible for providing [PresenterState].
 */
internal class PresenterViewModel @Inject constructor (
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<PresenterState>
) : BaseViewModel<PresenterState>() {

    /**
     * Public read-only state flow exposing the current UI state of the presenter screen.
     */
    override val viewState: StateFlow<PresenterState> = stateProvider.screenState


    /**
     * Handles a UI event by dispatching it to the registered handlers.
     *
     * @param event The [Event] triggered by the user or system.
     */
    override fun onEvent(event: Event) {
        // No event logic lives here. Each event goes to the dispatcher unchanged. viewState is the
        // provider's screenState itself, so the screen changes only when that provider's state
        // changes.
        dispatcher.dispatchEvent(event)
    }
}

/*
 * View model for the author screen that holds no logic of its own. It exposes the injected state
 * provider's screenState as its view state and forwards every UI event unchanged to the events
 * dispatcher. The coroutine scope is injected rather than created here.
 */
package com.renrirex.article.presentation.screens.author.presentation

import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class AuthorViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<AuthorState>,
) : BaseViewModel<AuthorState>() {

    override val viewState: StateFlow<AuthorState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}

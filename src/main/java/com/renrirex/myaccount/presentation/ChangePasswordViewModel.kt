/*
 * Holds no logic for the change-password screen itself: it exposes the injected provider's
 * screenState as viewState and hands every UI event to the dispatcher. Both collaborators come
 * from injection, along with the coroutine scope.
 */
package com.renrirex.myaccount.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ChangePasswordViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<ChangePasswordState>,
) : BaseViewModel<ChangePasswordState>() {

    override val viewState: StateFlow<ChangePasswordState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        // Events go through unchanged and unfiltered, so handling lives entirely behind
        // EventsDispatcher.
        dispatcher.dispatchEvent(event)
    }
}

/*
 * View model that shows the text size state from its provider and forwards every event to a
 * dispatcher.
 */
package com.renrirex.screens.textSize.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.screens.textSize.presentation.state.TextSizeOptionsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class TextSizeOptionsViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<TextSizeOptionsState>,
) : BaseViewModel<TextSizeOptionsState>() {
    /**
     * Exposes the provider's flow unchanged, so loading and updates are all decided by the
     * provider.
     */
    override val viewState: StateFlow<TextSizeOptionsState> = stateProvider.screenState
    /**
     * No handling here: every event goes to the dispatcher as received.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}

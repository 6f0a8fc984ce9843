/*
 * View model of the edit-my-feed screen. Its view state is the injected state provider's
 * screenState, passed through unchanged. Every event goes unchanged to
 * EventsDispatcher.dispatchEvent. The view model adds no logic of its own between the screen and
 * the dispatcher.
 */
package com.renrirex.myGBN.screens.editMyFeed

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class GBNEditMyFeedViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<GBNEditMyFeedState>,
) : BaseViewModel<GBNEditMyFeedState>() {
    /**
     * Assigned once at construction. Collectors see the provider's own flow, with no extra stage
     * in between.
     */
    override val viewState: StateFlow<GBNEditMyFeedState> = stateProvider.screenState

    /**
     * Handlers for this screen are registered by event class in GBNEditMyFeedModule.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}

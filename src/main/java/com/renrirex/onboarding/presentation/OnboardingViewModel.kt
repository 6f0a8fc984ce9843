/*
 * View model for the onboarding screen that holds no state of its own: it exposes the provider's
 * screen state flow and forwards every incoming event to the injected events dispatcher.
 */
package com.renrirex.onboarding.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.onboarding.presentation.state.OnboardingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<OnboardingState>,
) : BaseViewModel<OnboardingState>() {

    /**
     * The provider's flow is read once, at construction.
     */
    override val viewState: StateFlow<OnboardingState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        // Each event is passed on unchanged and unfiltered, so this class adds no event handling
        // itself.
        dispatcher.dispatchEvent(event)
    }
}

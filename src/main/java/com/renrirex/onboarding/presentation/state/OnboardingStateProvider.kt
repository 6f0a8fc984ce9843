/*
 * Exposes onboarding screen state as a StateProvider by handing out the injected state holder's
 * flow, so readers see whatever that holder emits.
 */
package com.renrirex.onboarding.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.onboarding.presentation.state.ui.OnboardingUiComponentsStateHolder

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class OnboardingStateProvider @Inject constructor(
    onboardingUiComponentsStateHolder: OnboardingUiComponentsStateHolder
) : StateProvider<OnboardingState> {
    /**
     * This is read once at construction, and the same StateFlow reference is shared.
     */
    override val screenState: StateFlow<OnboardingState> = onboardingUiComponentsStateHolder.screenState
}

/*
 * Owns the onboarding state by seeding a mutable flow with one factory-built state at construction
 * and publishing it to readers only as a read-only view.
 */
package com.renrirex.onboarding.presentation.state.ui

import com.renrirex.onboarding.presentation.state.OnboardingState
import com.renrirex.onboarding.presentation.state.factory.OnboardingStateFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OnboardingUiComponentsStateHolderImpl @Inject constructor(
    factory: OnboardingStateFactory
) : OnboardingUiComponentsStateHolder {
    /**
     * Nothing in this class writes to the flow after creation, so collectors only get the
     * factory's initial value.
     */
    private val _screenState = MutableStateFlow(value = factory.create())
    override val screenState: StateFlow<OnboardingState> = _screenState.asStateFlow()
}

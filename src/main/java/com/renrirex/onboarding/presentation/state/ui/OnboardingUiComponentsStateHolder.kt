/*
 * Contract for the owner of onboarding state, exposed as a read-only flow.
 */
package com.renrirex.onboarding.presentation.state.ui

import com.renrirex.onboarding.presentation.state.OnboardingState

import kotlinx.coroutines.flow.StateFlow

interface OnboardingUiComponentsStateHolder {
    val screenState: StateFlow<OnboardingState>
}

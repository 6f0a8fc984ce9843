/*
 * Abstracts how the initial OnboardingState is built.
 */
package com.renrirex.onboarding.presentation.state.factory

import com.renrirex.onboarding.presentation.state.OnboardingState

interface OnboardingStateFactory {
    fun create(): OnboardingState
}

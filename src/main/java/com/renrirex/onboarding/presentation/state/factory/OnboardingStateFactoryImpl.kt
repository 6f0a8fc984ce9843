/*
 * Default factory with no dependencies that returns a new OnboardingState with the default page
 * count on each call.
 */
package com.renrirex.onboarding.presentation.state.factory

import com.renrirex.onboarding.presentation.state.OnboardingState

import javax.inject.Inject

class OnboardingStateFactoryImpl @Inject constructor() : OnboardingStateFactory {
    override fun create(): OnboardingState {
        return OnboardingState()
    }
}

/*
 * Exposes the flow view model's personalization refresh as a no-argument function value.
 */
package com.renrirex.onboarding.navigation

import com.renrirex.onboarding.presentation.NewOnboardingFlowViewModel

private class RefreshPersonalizationPreferences(private val flowViewModel: NewOnboardingFlowViewModel) : () -> Unit {
    override fun invoke() {
        flowViewModel.refreshPersonalizationPreferences()
    }
}

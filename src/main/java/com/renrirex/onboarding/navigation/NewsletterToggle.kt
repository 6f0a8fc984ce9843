/*
 * Exposes the view model's newsletter toggle as a function value, forwarding the id and enabled
 * state unchanged.
 */
package com.renrirex.onboarding.navigation

import com.renrirex.onboarding.presentation.NewOnboardingFlowViewModel

private class NewsletterToggle(private val flowViewModel: NewOnboardingFlowViewModel) : (String, Boolean) -> Unit {
    override fun invoke(newsletterId: String, isEnabled: Boolean) {
        flowViewModel.onNewsletterToggle(newsletterId, isEnabled)
    }
}

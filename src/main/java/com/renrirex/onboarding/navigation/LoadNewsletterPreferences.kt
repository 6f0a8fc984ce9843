/*
 * Wraps the flow view model's newsletter preference load as a suspend function value, and the
 * CoroutineScope it receives goes unused.
 */
package com.renrirex.onboarding.navigation

import com.renrirex.onboarding.presentation.NewOnboardingFlowViewModel
import kotlinx.coroutines.CoroutineScope

private class LoadNewsletterPreferences(
    private val flowViewModel: NewOnboardingFlowViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flowViewModel.loadNewsletterPreferences()
    }
}

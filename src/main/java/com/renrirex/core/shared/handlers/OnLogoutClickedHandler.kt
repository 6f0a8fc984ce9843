/*
 * Reacts to a logout click by reading both auth tokens and then running the manual logout use case
 * with a block that logs a logout analytics event and records whether each token was present. Even
 * if that logging fails, the block then resets onboarding state. Under the new onboarding flow, it
 * also sends the user to onboarding when an activity is available.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.onboarding.OnboardingFeatureFlags
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnLogoutClicked
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.usecases.ManualLogoutUserUseCase
import com.renrirex.stacktrace.ConditionTracker
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class OnLogoutClickedHandler @Inject constructor(
    private val logoutUser: ManualLogoutUserUseCase,
    private val analyticsLogger: AnalyticsLogger,
    private val onboardingPreferences: OnboardingPreferences,
    private val mainNavigator: MainNavigator,
    private val authDataStore: AuthDataStore,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnLogoutClicked) return
        viewModelScope.launch {
            // Both tokens are read before logout is invoked. firstOrNull suspends for the flow's
            // first value and yields null only if the flow completes without emitting.
            val sessionToken = authDataStore.sessionToken.firstOrNull()
            val accessToken = authDataStore.accessToken.firstOrNull()
            logoutUser {
                try {
                    analyticsLogger.log(
                        AnalyticsEvent.LogoutIssue(
                            source = LogoutIssueSource.MY_ACCOUNT_FEATURE,
                            reason = LogoutIssueReason.MANUAL_LOGOUT,
                        ),
                    )
                    // Only record whether the tokens were present, never their values
                    ConditionTracker.record("sessionToken", (sessionToken != null).toString())
                    ConditionTracker.record("accessToken", (accessToken != null).toString())
                } finally {
                    // This sits in finally so the onboarding reset still happens if the analytics
                    // log or token recording throws.
                    if (OnboardingFeatureFlags.useNewOnboardingFlow()) {
                        onboardingPreferences.clearLastNewOnboardingRoute()
                        val activity = event.activity
                        // With no activity, the stored route is still cleared but no navigation
                        // happens. The start-from-auth-gateway mark is only set together with
                        // navigation.
                        if (activity != null) {
                            onboardingPreferences.markNewOnboardingStartFromAuthGateway()
                            mainNavigator.navigateToOnboarding(activity)
                        }
                    }
                }
            }
        }
    }
}

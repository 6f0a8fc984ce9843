/*
 * Exposes the main graph's navigation actions under this fragment's name, and each function
 * forwards directly to NavGraphMainDirections with its arguments unchanged. Callers get
 * NavDirections objects to pass to a NavController.
 */
package com.renrirex.onboarding.presentation

import androidx.navigation.NavDirections
import com.renrirex.selrivik.NavGraphMainDirections

/**
 * The private constructor keeps this a holder for companion functions, so no instance is ever
 * created.
 */
class OnboardingFragmentDirections private constructor() {
    companion object {
        /**
         * With no argument, entryPoint is "login".
         */
        fun actionNavigateToAuthenticationFromMenu(entryPoint: String = "login"): NavDirections =
            NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(entryPoint)

        /**
         * A null deeplink is passed through as is, both here and in actionNavigateToMain.
         */
        fun actionNavigateToMainNoBack(deeplink: String? = null): NavDirections =
            NavGraphMainDirections.actionNavigateToMainNoBack(deeplink)

        fun actionNavigateToOnboarding(): NavDirections =
            NavGraphMainDirections.actionNavigateToOnboarding()

        fun actionNavigateToSettings(): NavDirections =
            NavGraphMainDirections.actionNavigateToSettings()

        fun actionNavigateToSubscription(): NavDirections =
            NavGraphMainDirections.actionNavigateToSubscription()

        fun actionNavigateToSubscriptionReminder(): NavDirections =
            NavGraphMainDirections.actionNavigateToSubscriptionReminder()

        fun actionNavigateToMain(deeplink: String? = null): NavDirections =
            NavGraphMainDirections.actionNavigateToMain(deeplink)

        fun actionNavigateToComments(): NavDirections =
            NavGraphMainDirections.actionNavigateToComments()

        fun actionNavigateToNewComment(): NavDirections =
            NavGraphMainDirections.actionNavigateToNewComment()

        fun actionNavigateToCommentsProfile(): NavDirections =
            NavGraphMainDirections.actionNavigateToCommentsProfile()
    }
}

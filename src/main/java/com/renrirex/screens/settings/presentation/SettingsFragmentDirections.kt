/*
 * Exposes the main navigation graph's actions under this fragment's name, with each function
 * returning the matching NavGraphMainDirections action unchanged.
 */
package com.renrirex.screens.settings.presentation

import androidx.navigation.NavDirections
import com.renrirex.selrivik.NavGraphMainDirections

/**
 * The private constructor leaves the companion as the only entry point, and no instances are ever
 * created.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * Without an argument, the authentication action gets the entry point "login".
         */
        fun actionNavigateToAuthenticationFromMenu(entryPoint: String = "login"): NavDirections =
            NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(entryPoint)

        /**
         * deeplink defaults to null here and in actionNavigateToMain, so callers may omit it and
         * null is passed through to the graph action.
         */
        fun actionNavigateToMainNoBack(deeplink: String? = null): NavDirections =
            NavGraphMainDirections.actionNavigateToMainNoBack(deeplink)

        fun actionNavigateToOnboarding(): NavDirections = NavGraphMainDirections.actionNavigateToOnboarding()
        fun actionNavigateToSettings(): NavDirections = NavGraphMainDirections.actionNavigateToSettings()
        fun actionNavigateToSubscription(): NavDirections = NavGraphMainDirections.actionNavigateToSubscription()
        fun actionNavigateToSubscriptionReminder(): NavDirections =
            NavGraphMainDirections.actionNavigateToSubscriptionReminder()

        fun actionNavigateToMain(deeplink: String? = null): NavDirections =
            NavGraphMainDirections.actionNavigateToMain(deeplink)

        fun actionNavigateToComments(): NavDirections = NavGraphMainDirections.actionNavigateToComments()
        fun actionNavigateToNewComment(): NavDirections = NavGraphMainDirections.actionNavigateToNewComment()
        fun actionNavigateToCommentsProfile(): NavDirections =
            NavGraphMainDirections.actionNavigateToCommentsProfile()
    }
}

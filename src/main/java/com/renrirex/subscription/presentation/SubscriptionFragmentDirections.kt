/*
 * Each companion function forwards to the NavGraphMainDirections method of the same name and
 * returns its NavDirections, so this screen can reach the shared global actions without referring
 * to the main graph. The defaults are filled in here before forwarding: the authentication entry
 * point defaults to "login", and both main-screen deeplinks default to null.
 */
package com.renrirex.subscription.presentation

import androidx.navigation.NavDirections
import com.renrirex.selrivik.NavGraphMainDirections

/**
 * The private constructor means the class is never instantiated, so callers use the companion
 * functions only.
 */
class SubscriptionFragmentDirections private constructor() {
    companion object {
        fun actionNavigateToAuthenticationFromMenu(entryPoint: String = "login"): NavDirections =
            NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(entryPoint)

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

/*
 * Lists the navigation actions available from the subscription reminder screen. Each one hands off
 * to the matching action on the main navigation graph, so this class defines no destinations of
 * its own.
 */
package com.galvanex.authentication.presentation.subscriptionreminder

import androidx.navigation.NavDirections
import com.renrirex.selrivik.NavGraphMainDirections

/**
 * The private constructor leaves only the companion functions for callers to use.
 */
class SubscriptionReminderFragmentDirections private constructor() {
  companion object {
    /**
     * When no entry point is passed, the authentication screen is opened with "login".
     */
    public fun actionNavigateToAuthenticationFromMenu(entryPoint: String = "login"): NavDirections
        = NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(entryPoint)

    /**
     * A null deeplink opens main with no link to follow. The same default applies to
     * actionNavigateToMain below.
     */
    public fun actionNavigateToMainNoBack(deeplink: String? = null): NavDirections =
        NavGraphMainDirections.actionNavigateToMainNoBack(deeplink)

    public fun actionNavigateToOnboarding(): NavDirections =
        NavGraphMainDirections.actionNavigateToOnboarding()

    public fun actionNavigateToSettings(): NavDirections =
        NavGraphMainDirections.actionNavigateToSettings()

    public fun actionNavigateToSubscription(): NavDirections =
        NavGraphMainDirections.actionNavigateToSubscription()

    /**
     * Returns the action for this same reminder screen, taken from the main graph.
     */
    public fun actionNavigateToSubscriptionReminder(): NavDirections =
        NavGraphMainDirections.actionNavigateToSubscriptionReminder()

    public fun actionNavigateToMain(deeplink: String? = null): NavDirections =
        NavGraphMainDirections.actionNavigateToMain(deeplink)

    public fun actionNavigateToComments(): NavDirections =
        NavGraphMainDirections.actionNavigateToComments()

    public fun actionNavigateToNewComment(): NavDirections =
        NavGraphMainDirections.actionNavigateToNewComment()

    public fun actionNavigateToCommentsProfile(): NavDirections =
        NavGraphMainDirections.actionNavigateToCommentsProfile()
  }
}

/*
 * Exposes the navigation actions available from the comments screen. Each one is a thin delegate
 * that returns the NavDirections built by NavGraphMainDirections from the same arguments, so this
 * class and the main graph stay in step.
 */
package com.renrirex.comments.presentation

import androidx.navigation.NavDirections

import com.renrirex.selrivik.NavGraphMainDirections

/**
 * The private constructor leaves the companion object as the only way in, so the class itself is
 * never instantiated.
 */
class CommentsFragmentDirections private constructor() {
  public companion object {
    /**
     * A caller that passes no entry point gets "login".
     */
    public fun actionNavigateToAuthenticationFromMenu(entryPoint: String = "login"): NavDirections =
        NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(entryPoint)

    /**
     * A null deeplink is the default and is passed through unchanged. actionNavigateToMain below
     * does the same.
     */
    public fun actionNavigateToMainNoBack(deeplink: String? = null): NavDirections =
        NavGraphMainDirections.actionNavigateToMainNoBack(deeplink)

    public fun actionNavigateToOnboarding(): NavDirections =
        NavGraphMainDirections.actionNavigateToOnboarding()

    public fun actionNavigateToSettings(): NavDirections =
        NavGraphMainDirections.actionNavigateToSettings()

    public fun actionNavigateToSubscription(): NavDirections =
        NavGraphMainDirections.actionNavigateToSubscription()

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

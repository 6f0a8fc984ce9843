/*
 * Exposes the main navigation graph's global actions under this screen's name. Each function
 * forwards its arguments unchanged to the NavGraphMainDirections function with the same name.
 */
package com.renrirex.comments.presentation

import com.renrirex.selrivik.NavGraphMainDirections

/**
 * The private constructor means callers use only the companion functions.
 */
class NewCommentFragmentDirections private constructor() {
    companion object {
        /**
         * When no entry point is passed, "login" is used; the deeplink parameters below default to
         * null.
         */
        fun actionNavigateToAuthenticationFromMenu(entryPoint: String = "login") = NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(entryPoint)

        fun actionNavigateToMainNoBack(deeplink: String? = null) = NavGraphMainDirections.actionNavigateToMainNoBack(deeplink)

        fun actionNavigateToOnboarding() = NavGraphMainDirections.actionNavigateToOnboarding()

        fun actionNavigateToSettings() = NavGraphMainDirections.actionNavigateToSettings()

        fun actionNavigateToSubscription() = NavGraphMainDirections.actionNavigateToSubscription()

        fun actionNavigateToSubscriptionReminder() = NavGraphMainDirections.actionNavigateToSubscriptionReminder()

        fun actionNavigateToMain(deeplink: String? = null) = NavGraphMainDirections.actionNavigateToMain(deeplink)

        fun actionNavigateToComments() = NavGraphMainDirections.actionNavigateToComments()

        fun actionNavigateToNewComment() = NavGraphMainDirections.actionNavigateToNewComment()

        fun actionNavigateToCommentsProfile() = NavGraphMainDirections.actionNavigateToCommentsProfile()
    }
}

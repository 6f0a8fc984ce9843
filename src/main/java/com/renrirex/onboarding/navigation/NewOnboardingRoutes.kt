/*
 * Holds the route strings of the new onboarding flow, which NewOnboardingPianoPageDisplay matches
 * on to pick analytics page names.
 */
package com.renrirex.onboarding.navigation

object NewOnboardingRoutes {
    /**
     * START and WELCOME share one value, so they name the same destination and are interchangeable
     * in route comparisons.
     */
    const val START = "new_onboarding_welcome"

    const val WELCOME = "new_onboarding_welcome"
    const val LEGAL = "new_onboarding_legal"
    const val AUTH_GATEWAY = "new_onboarding_auth_gateway"
    const val SHOWS = "new_onboarding_shows"
    const val NEWSLETTERS = "new_onboarding_newsletters"
    const val IDENTITY_SIGNUP = "new_onboarding_identity_signup"
    const val IDENTITY_LOGIN = "new_onboarding_identity_login"

    const val WHATS_NEW = "new_onboarding_whats_new"
    const val MEMBER_THANK_YOU = "new_onboarding_member_thank_you"
    const val UNLOCK = "new_onboarding_unlock"
    const val FRIEND = "new_onboarding_friend"
    const val TOPICS = "new_onboarding_topics"
    const val PRESENTERS = "new_onboarding_presenters"
}

/*
 * Turns an onboarding route into a page display analytics event. forRoute looks up a fixed title
 * and path segment for the route. pageDisplayEvent wraps them in a static-page event under the
 * shared onboarding channel. An unknown route yields null at both steps, so no event is built for
 * it.
 */
package com.renrirex.onboarding.navigation

import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType

/**
 * Maps onboarding routes to the page title and path segment of a Piano page display event.
 */
object NewOnboardingPianoPageDisplay {
    data class PianoPageDisplay(
        val pageTitle: String,
        /** Appended to channel `onboarding` in the page path. */
        val pathSegment: String,
    )

    /** Channel shared by all new-onboarding page views. */
    const val CHANNEL: String = "onboarding"

    /**
     * Matching is by exact string, so a route carrying arguments or a different casing finds no
     * entry.
     */
    fun forRoute(route: String): PianoPageDisplay? =
        when (route) {
            // WELCOME has the same value as START, so it also lands on this branch.
            NewOnboardingRoutes.START ->
                PianoPageDisplay("Onboarding: Welcome", "welcome")
            NewOnboardingRoutes.LEGAL ->
                PianoPageDisplay("Onboarding: Legal & cookies", "legal")
            NewOnboardingRoutes.AUTH_GATEWAY ->
                PianoPageDisplay("Onboarding: Sign in or sign up", "auth_gateway")
            NewOnboardingRoutes.SHOWS ->
                PianoPageDisplay("Onboarding: Choose shows", "shows")
            NewOnboardingRoutes.NEWSLETTERS ->
                PianoPageDisplay("Onboarding: Choose newsletters", "newsletters")
            NewOnboardingRoutes.IDENTITY_SIGNUP ->
                PianoPageDisplay("Onboarding: Create account", "identity_signup")
            NewOnboardingRoutes.IDENTITY_LOGIN ->
                PianoPageDisplay("Onboarding: Log in", "identity_login")
            NewOnboardingRoutes.WHATS_NEW ->
                PianoPageDisplay("Onboarding: What's new", "whats_new")
            NewOnboardingRoutes.MEMBER_THANK_YOU ->
                PianoPageDisplay("Onboarding: Thank you (member)", "member_thank_you")
            NewOnboardingRoutes.UNLOCK ->
                PianoPageDisplay("Onboarding: Unlock full access", "unlock")
            NewOnboardingRoutes.FRIEND ->
                PianoPageDisplay("Onboarding: Refer a friend", "friend")
            NewOnboardingRoutes.TOPICS ->
                PianoPageDisplay("Onboarding: Choose topics", "topics")
            NewOnboardingRoutes.PRESENTERS ->
                PianoPageDisplay("Onboarding: Choose presenters", "presenters")
            else -> null
        }

    /**
     * Example: NewOnboardingRoutes.SHOWS gives pageId "Onboarding: Choose shows" and
     * pageCategories ["onboarding", "shows"], while a route outside the table gives null.
     */
    fun pageDisplayEvent(route: String): AnalyticsEvent.PageDisplay? {
        // pageId receives the readable title, and the path segment goes only into the categories.
        val display = forRoute(route) ?: return null
        return AnalyticsEvent.PageDisplay(
            channelName = CHANNEL,
            contentType = ContentType.STATIC_PAGE,
            pageId = display.pageTitle,
            pageCategories = listOf(CHANNEL, display.pathSegment),
        )
    }
}

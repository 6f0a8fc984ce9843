/*
 * Fixed set of three onboarding preference sections.
 */
package com.renrirex.onboarding.presentation

enum class OnboardingPreferenceSection {
    TOPICS,
    PRESENTERS,
    SHOWS
}

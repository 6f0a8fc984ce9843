/*
 * Lists the three kinds an onboarding personalization item can be.
 */
package com.renrirex.domain.models

enum class OnboardingPersonalizationType {
    TOPIC,
    PRESENTER,
    SHOW,
}

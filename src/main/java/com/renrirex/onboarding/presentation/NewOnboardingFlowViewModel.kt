package com.renrirex.onboarding.presentation

private const val OnboardingDefaultNewsletterKeyNews = "news"
private const val OnboardingDefaultNewsletterKeyForYou = "for_you"
private const val OnboardingDefaultNewsletterKeyPromotions = "promotions"

private const val PersonalizationItemsMaxAttempts = 3
/**
 * Milliseconds, so 1_000L is one second.
 */
private const val PersonalizationItemsRetryDelayMs = 1_000L

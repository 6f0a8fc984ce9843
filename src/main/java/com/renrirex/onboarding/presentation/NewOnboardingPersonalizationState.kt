/*
 * Holds what the personalization screens show: the loaded items of three kinds, the selections per
 * kind and the subscribed newsletter tags.
 */
package com.renrirex.onboarding.presentation

import com.renrirex.domain.models.OnboardingPersonalizationItem

/**
 * isLoading starts true; the view model sets it false once a load succeeds or fails.
 */
data class NewOnboardingPersonalizationState(
    val topics: List<OnboardingPersonalizationItem> = emptyList(),
    val presenters: List<OnboardingPersonalizationItem> = emptyList(),
    val shows: List<OnboardingPersonalizationItem> = emptyList(),
    val selectedNewsletterTags: Set<String> = emptySet(),
    val selectedTopicIds: Set<Long> = emptySet(),
    val selectedPresenterIds: Set<Long> = emptySet(),
    val selectedShowIds: Set<Long> = emptySet(),
    val isLoading: Boolean = true
)

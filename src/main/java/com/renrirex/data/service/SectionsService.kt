/*
 * Groups suspending calls for section details, onboarding personalization items, article ids by
 * primary section, and newsletter tags and preferences looked up by user email, with each outcome
 * wrapped in a Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.OnboardingPersonalizationItem
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result

interface SectionsService {
    suspend fun getSectionsDetails(): Result<List<SectionDetails>>
    suspend fun getOnboardingPersonalizationItems(): Result<List<OnboardingPersonalizationItem>>
    suspend fun getArticleIdsWithPrimarySection(
        sectionId: Long,
        limit: Int
    ): Result<List<Long>>
    suspend fun getNewsletterTags(userEmail: String): Result<List<String>>

    /**
     * Sets or clears one newsletter for the given email according to selected, and carries only
     * Unit on success.
     */
    suspend fun updateNewsletterPreference(
        userEmail: String,
        newsletter: String,
        selected: Boolean
    ): Result<Unit>
    }

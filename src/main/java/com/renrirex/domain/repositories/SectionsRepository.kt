/*
 * Manages the list of sections as a StateFlow and handles newsletter tags and preferences for a
 * user email. It also returns onboarding personalization items, with each direct call wrapped in
 * Result.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.OnboardingPersonalizationItem
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface SectionsRepository {
    val sections: StateFlow<Result<List<SectionDetails>>>

    suspend fun syncSections()

    /**
     * saveSections takes a ready list of sections, so callers can store data they obtained without
     * going through syncSections.
     */
    suspend fun saveSections(result: List<SectionDetails>)

    suspend fun saveSectionsError()

    suspend fun getNewsletterTags(userEmail: String): Result<List<String>>

    suspend fun updateNewsletterPreference(
        userEmail: String,
        newsletter: String,
        selected: Boolean,
    ): Result<Unit>

    suspend fun getOnboardingPersonalizationItems(): Result<List<OnboardingPersonalizationItem>>
}

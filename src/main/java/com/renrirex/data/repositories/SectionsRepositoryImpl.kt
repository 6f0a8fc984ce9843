/*
 * Passes onboarding, newsletter and section-detail requests straight to the sections service. The
 * section list itself lives in a cache service, and callers observe it through sections.
 * syncSections marks the cache as loading, asks the service for section details, and then stores
 * either the list or an error flag. If the service answers Loading, nothing more is written.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.SectionsCacheService
import com.renrirex.data.service.SectionsService
import com.renrirex.domain.models.OnboardingPersonalizationItem
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.SectionsRepository
import javax.inject.Inject

class SectionsRepositoryImpl @Inject constructor(
    private val sectionsCacheService: SectionsCacheService,
    private val sectionsService: SectionsService
) : SectionsRepository {
    override suspend fun getOnboardingPersonalizationItems(): Result<List<OnboardingPersonalizationItem>> {
        return sectionsService.getOnboardingPersonalizationItems()
    }

    override suspend fun getNewsletterTags(userEmail: String): Result<List<String>> {
        return sectionsService.getNewsletterTags(userEmail)
    }

    override suspend fun updateNewsletterPreference(
        userEmail: String,
        newsletter: String,
        selected: Boolean
    ): Result<Unit> {
        return sectionsService.updateNewsletterPreference(userEmail, newsletter, selected)
    }

    /**
     * This is the cache's own flow, so it reflects the loading mark, saveSections and
     * saveSectionsError as soon as the cache records them.
     */
    override val sections = sectionsCacheService.sections

    override suspend fun syncSections() {
        // Marking loading before the request lets observers see that a sync is running. If the
        // service returns Loading, this call writes nothing after it.
        sectionsCacheService.setSectionsLoading()

        with(sectionsService.getSectionsDetails()) {
            when (this) {
                is Result.Error -> {
                    saveSectionsError()
                }

                is Result.Success -> {
                    saveSections(data)
                }

                is Result.Loading -> {
                    // nothing to store while still loading
                }
            }
        }
    }

    override suspend fun saveSections(result: List<SectionDetails>) {
        // Wraps the list in Result.Success before handing it to the cache.
        sectionsCacheService.saveAllSections(Result.Success(result))
    }

    override suspend fun saveSectionsError() {
        sectionsCacheService.setSectionsError()
    }
}

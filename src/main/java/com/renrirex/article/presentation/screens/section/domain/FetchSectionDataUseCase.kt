/*
 * Use case that asks the section data repository to fetch data for one section, with a limit of
 * ten unless the caller passes another.
 */
package com.renrirex.article.presentation.screens.section.domain

import com.renrirex.domain.repositories.SectionDataRepository

import javax.inject.Inject

class FetchSectionDataUseCase @Inject constructor(private val sectionDataRepository: SectionDataRepository) {

    suspend operator fun invoke(sectionId: Long, limit: Int = DEFAULT_LIMIT) {
        sectionDataRepository.fetchSectionData(sectionId, limit)
    }

    private companion object {
        const val DEFAULT_LIMIT = 10
    }
}

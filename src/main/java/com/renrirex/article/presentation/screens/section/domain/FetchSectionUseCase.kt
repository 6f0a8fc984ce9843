/*
 * Use case that loads a section by calling the repository twice in sequence, first for its details
 * and then for the section itself.
 */
package com.renrirex.article.presentation.screens.section.domain

import com.renrirex.domain.repositories.SectionRepository

import javax.inject.Inject

class FetchSectionUseCase @Inject constructor(private val sectionRepository: SectionRepository) {

    suspend operator fun invoke(sectionId: Long) {
        sectionRepository.fetchSectionDetails(sectionId)
        // This runs only after fetchSectionDetails returns, so an exception there skips this call.
        sectionRepository.fetchSection(sectionId)
    }
}

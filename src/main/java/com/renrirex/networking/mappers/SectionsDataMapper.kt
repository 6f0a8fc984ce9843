/*
 * Builds one domain Section from a sections response by converting its three lists of entries into
 * SectionData. The main module and more news lists share one conversion, while latest clips use a
 * second one for their own response type. Both conversions keep list order and copy the same
 * eleven fields, renaming postId to id. They differ only in badge handling: standard entries turn
 * badge into a string with toString(), while clip entries pass badge through as it is.
 */
package com.renrirex.networking.mappers

import com.renrirex.domain.models.Section
import com.renrirex.domain.models.SectionData
import com.renrirex.networking.models.response.SectionLatestClipsResponse
import com.renrirex.networking.models.response.SectionResponse
import com.renrirex.networking.models.response.SectionsDataResponse
import javax.inject.Inject

class SectionsDataMapper @Inject constructor() {

    /**
     * id and name are copied directly; mainModule and moreNews both go through mapSectionData, and
     * latestClips goes through mapLatestClipsResponseData.
     */
    fun mapToDomainModel(sectionsResponse: SectionsDataResponse) =
        Section(
            id = sectionsResponse.id,
            name = sectionsResponse.name,
            mainModule = mapSectionData(sectionsResponse = sectionsResponse.mainModule),
            latestClips = mapLatestClipsResponseData(sectionLatestClipsResponse = sectionsResponse.latestClips),
            moreNews = mapSectionData(sectionsResponse = sectionsResponse.moreNews),
        )

    /**
     * Yields one SectionData per SectionResponse in input order, or an empty list for empty input.
     */
    private fun mapSectionData(sectionsResponse: List<SectionResponse>): List<SectionData> {
        val listOfSectionData = mutableListOf<SectionData>()
        // The entry's postId becomes the domain id, and badge is converted with toString() before
        // it is stored.
        sectionsResponse.map {
            listOfSectionData.add(
                SectionData(
                    id = it.postId,
                    postType = it.postType,
                    headline = it.headline,
                    sectionLabel = it.sectionLabel,
                    badge = it.badge.toString(),
                    teaserImageUrl = it.teaserImageUrl,
                    isBreakingNews = it.isBreakingNews,
                    isLive = it.isLive,
                    isExclusive = it.isExclusive,
                    isGbnMember = it.isGbnMember,
                    isAnalysis = it.isAnalysis,
                )
            )
        }
        return listOfSectionData
    }

    /**
     * Mirrors mapSectionData for clip entries, with the same field mapping except that badge is
     * stored without conversion.
     */
    private fun mapLatestClipsResponseData(sectionLatestClipsResponse: List<SectionLatestClipsResponse>): List<SectionData> {
        val listOfSectionData = mutableListOf<SectionData>()
        sectionLatestClipsResponse.map {
            listOfSectionData.add(
                SectionData(
                    id = it.postId,
                    postType = it.postType,
                    headline = it.headline,
                    sectionLabel = it.sectionLabel,
                    badge = it.badge,
                    teaserImageUrl = it.teaserImageUrl,
                    isBreakingNews = it.isBreakingNews,
                    isLive = it.isLive,
                    isExclusive = it.isExclusive,
                    isGbnMember = it.isGbnMember,
                    isAnalysis = it.isAnalysis,
                )
            )
        }
        return listOfSectionData
    }
}

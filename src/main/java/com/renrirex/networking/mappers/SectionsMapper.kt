/*
 * Converts section responses into domain models. Plain sections become SectionDetails, with
 * optional extras reduced by mapShowExtras. Onboarding sections become personalization items only
 * when their type is recognized and both id and title are present; all others are dropped, so the
 * output can be shorter than the input.
 */
package com.renrirex.networking.mappers

import com.renrirex.domain.models.OnboardingPersonalizationItem
import com.renrirex.domain.models.OnboardingPersonalizationType
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.SectionDetailsExtras
import com.renrirex.networking.models.response.Extras
import com.renrirex.networking.models.response.OnboardingSectionsResponse
import com.renrirex.networking.models.response.SectionsResponse
import javax.inject.Inject

class SectionsMapper @Inject constructor() {

    /**
     * Gives exactly one SectionDetails per input, in order; extras stays null when the response
     * has none.
     */
    fun mapSectionsResponseToDomainModel(sectionsResponse: List<SectionsResponse>) =
        sectionsResponse.map {
            SectionDetails(
                id = it.id,
                parentId = it.parentId,
                status = it.status,
                title = it.title,
                urlHeaderImage = it.urlHeaderImage,
                extras = it.extras?.let { mapShowExtras(it) }
            )
        }

    /**
     * mapNotNull drops every entry whose lambda returns null, so rejected entries leave no gap in
     * the result.
     */
    fun mapOnboardingSectionsResponseToDomainModel(sectionsResponse: List<OnboardingSectionsResponse>) = sectionsResponse.mapNotNull {
        // The type is compared in lower case. For example, "Show" maps to SHOW, while "video" or a
        // null type falls through to null.
        val mappedType = when (it.type?.lowercase()) {
            "section" -> OnboardingPersonalizationType.TOPIC
            "show" -> OnboardingPersonalizationType.SHOW
            "presenter" -> OnboardingPersonalizationType.PRESENTER
            else -> null
        }
        // All three checks must pass. An entry with type "section" but a null title is still
        // dropped.
        if (mappedType != null && it.id != null && it.title != null) {
            OnboardingPersonalizationItem(
                id = it.id,
                title = it.title,
                imageUrl = it.urlHeaderImage,
                simpleStreamId = it.simpleStreamId,
                type = mappedType,
            )
        } else {
            null
        }
    }

    /**
     * featuredText is kept, and featuredImage1 becomes featuredImage.
     */
    private fun mapShowExtras(extras: Extras) =
        SectionDetailsExtras(
            featuredText = extras.featuredText,
            featuredImage = extras.featuredImage1
        )
}

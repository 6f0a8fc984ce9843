/*
 * Moshi-parsed content item that nests the other ContentDeliveryApi response models for roar
 * specific data, images, sections, authors and listicle. Only id, headline and sections are
 * non-null, so a payload missing any of them fails to parse; other fields may be null or absent.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An empty sections array parses fine; only a missing or null one is rejected.
 */
@JsonClass(generateAdapter = true)
data class ContentDeliveryApiDataResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "headline")
    val headline: String,
    @Json(name = "frontpage_headline")
    val frontpageHeadline: String? = null,
    @Json(name = "subheadline")
    val subHeadline: String? = null,
    @Json(name = "roar_specific_data")
    val roarSpecificData: ContentDeliveryApiRoarSpecificDataResponse? = null,
    @Json(name = "teaser_image")
    val teaserImage: ContentDeliveryApiTeaserImage?,
    @Json(name = "image")
    val image: ContentDeliveryApiImage?,
    @Json(name = "sections")
    val sections: List<ContentDeliveryApiSectionResponse>,
    @Json(name = "primary_section")
    val primarySection: ContentDeliveryApiPrimarySectionResponse? = null,
    @Json(name = "video")
    val video: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "authors")
    val authors: List<ContentDeliveryApiAuthorResponse>? = null,
    @Json(name = "listicle")
    val listicle: ContentDeliveryApiListicleResponse? = null
)

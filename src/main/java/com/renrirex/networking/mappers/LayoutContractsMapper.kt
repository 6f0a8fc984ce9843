/*
 * Converts network responses into domain models in two flows. A layout-contracts response becomes
 * layouts, menu and sections URL, and a content-delivery response becomes a list of ContentData.
 * Fixed section ids mark each content item as member-only, clip or show. Those flags then pick the
 * headline, the description source, the tag type and the action type. Show descriptions are read
 * from the shared shows cache, so the result depends on what that cache holds at mapping time, and
 * live items get a latest update from their listicle instead of a sub-headline.
 */
package com.renrirex.networking.mappers

import android.text.Html
import android.util.Log

import com.renrirex.data.cachesservices.ShowsCacheService
import com.renrirex.domain.models.Children
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.ContentImages
import com.renrirex.domain.models.ContentLatestUpdate
import com.renrirex.domain.models.ContentPrimarySection
import com.renrirex.domain.models.ContentSection
import com.renrirex.domain.models.ContentTeaserImage
import com.renrirex.domain.models.HeadlineLink
import com.renrirex.domain.models.LayoutConfigElement
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.Menu
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.TagType.ContentType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.models.response.ChildrenResponse
import com.renrirex.networking.models.response.ContentDeliveryApiDataResponse
import com.renrirex.networking.models.response.ContentDeliveryApiDeliveryImages
import com.renrirex.networking.models.response.ContentDeliveryApiListicleResponse
import com.renrirex.networking.models.response.ContentDeliveryApiResponse
import com.renrirex.networking.models.response.ContentDeliveryApiRoarSpecificDataResponse
import com.renrirex.networking.models.response.ElementResponse
import com.renrirex.networking.models.response.HeadlineLinkResponse
import com.renrirex.networking.models.response.LayoutContractsResponse
import com.renrirex.networking.models.response.LayoutsConfigResponse
import com.renrirex.networking.models.response.MenuResponse

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException

import javax.inject.Inject

/**
 * The shows cache is used only to look up show descriptions while mapping content items.
 */
class LayoutContractsMapper @Inject constructor(
    private val showsCacheService: ShowsCacheService,
) {

    /**
     * Maps the layout response field by field; menu children and element headline links are mapped
     * only when the response includes them.
     */
    fun mapLayoutContractsToDomainModel(response: LayoutContractsResponse): LayoutContracts {
        return LayoutContracts(
            mapLayoutsConfig(response.layoutsConfig),
            mapMenu(response.menu),
            response.sectionsURL
        )
    }

    private fun mapMenu(menuResponse: List<MenuResponse>): List<Menu> {
        return menuResponse.map { menu ->
            Menu(
                menu.children?.let { mapChildren(it) },
                menu.id,
                menu.title,
                menu.type,
                menu.url
            )
        }
    }

    /**
     * Missing child fields become -1 for the id and empty strings for title and type, so a mapped
     * Children never holds nulls.
     */
    private fun mapChildren(children: List<ChildrenResponse>): List<Children> {
        return children.map { child ->
            Children(
                id = child.id ?: -1L,
                title = child.title ?: "",
                type = child.type ?: ""
            )
        }
    }

    private fun mapHeadlineLink(headlineLinkResponse: HeadlineLinkResponse): HeadlineLink {
        return HeadlineLink(
            headlineLinkResponse.id,
            headlineLinkResponse.title,
            headlineLinkResponse.type
        )
    }

    private fun mapLayoutsConfig(layoutsConfig: List<LayoutsConfigResponse>): List<LayoutsConfig> {
        return layoutsConfig.map { configResponse ->
            LayoutsConfig(
                configResponse.layoutName,
                mapElements(configResponse.elements)
            )
        }
    }

    /**
     * Absent flags default to false and a missing item count to 0; every other element field
     * passes through unchanged, nullable exactly as in the response.
     */
    private fun mapElements(elements: List<ElementResponse>): List<LayoutConfigElement> {
        return elements.map { element ->
            LayoutConfigElement(
                action = element.action,
                bodyPosition = element.bodyPosition,
                enableLoadMore = element.enableLoadMore ?: false,
                isItalic = element.isItalic,
                items = element.items ?: 0,
                isPartOfInfiniteScroll = element.isPartOfInfiniteScroll ?: false,
                playerID = element.playerID,
                size = element.size,
                sourceType = element.sourceType,
                sourceURL = element.sourceURL,
                text = element.text,
                title = element.title,
                type = element.type,
                headlineLink = element.headlineLink?.let { mapHeadlineLink(it) }
            )
        }
    }

    /**
     * An overload with the same name but a content-delivery response; only its data list is
     * mapped.
     */
    fun mapLayoutContractsToDomainModel(response: ContentDeliveryApiResponse): List<ContentData> {
        return mapContentDeliveryApiResponse(response.data)
    }

    /**
     * Section ids that classify content; a section list matches when any of its entries carries
     * one of these ids.
     */
    private companion object {
        const val MEMBER_ONLY_SECTION_ID = 2226583401L
        const val CLIPS_ID = 586304663L
        const val CATCH_UP_ID = 586304656L
    }

    /**
     * Maps each item, then writes one debug log line per mapped item under the "ArticleKV" tag
     * before returning the list unchanged.
     */
    private fun mapContentDeliveryApiResponse(response: List<ContentDeliveryApiDataResponse>): List<ContentData> {
        val mapped = response.map { content ->
            val sections = content.sections.map { section ->
                ContentSection(
                    id = section.id,
                    title = section.title ?: ""
                )
            }
            // Show items keep the plain headline; every other item prefers the frontpage headline
            // and falls back to the plain headline when it is null.
            val headline = if (isShow(sections)) {
                content.headline
            } else {
                content.frontpageHeadline ?: content.headline
            }
            // The arguments up to the author avatar are positional, so their order must match
            // ContentData's parameter order.
            ContentData(
                content.id,
                content.headline,
                headline,
                getTag(content.roarSpecificData, sections, content.primarySection?.title ?: ""),
                sections,
                content.primarySection?.let {
                    ContentPrimarySection(
                        id = it.id,
                        title = it.title
                    )
                },
                ContentTeaserImage(
                    images = mapImageResolution(
                        content.teaserImage?.images,
                        content.image?.images
                    )
                ),
                content.video,
                if (isShow(sections)) {
                    // The cache's current value is read once; if it is not a Success at this
                    // moment, a show item gets an empty description even when the content has its
                    // own.
                    val details = showsCacheService.shows.value
                    when (details) {
                        is Result.Success -> {
                            // A show matches when its parentId or its own id equals the primary
                            // section id, and the first match in the cached list wins.
                            val show = details.data.firstOrNull {
                                it.parentId == content.primarySection?.id || it.id == content.primarySection?.id
                            }
                            // The show's featured text wins, then the content description, then an
                            // empty string.
                            val foundShowDesc = show?.extras?.featuredText
                            foundShowDesc ?: content.description ?: ""
                        }
                        else -> ""
                    }
                } else {
                    // Non-show items keep the content description as is, which may be null.
                    content.description
                },
                isClip(sections),
                isShow(sections),
                content.authors?.firstOrNull()?.id,
                content.authors?.firstOrNull()?.title,
                content.authors?.firstOrNull()?.avatar,
                latestUpdate = if (content.roarSpecificData?.isLive == true) {
                    // Only live items get a latest update; all others get null.
                    mapLatestUpdate(content.listicle)
                } else {
                    null
                },
                imageCaption = content.image?.caption
                    ?.let { htmlToPlainText(it) }
                    ?.takeIf { it.isNotBlank() },
                subHeadline = if (content.roarSpecificData?.isLive == true) {
                    // Live items never carry a sub-headline; for the rest it becomes plain text,
                    // or null when nothing but whitespace remains.
                    null
                } else {
                    content.subHeadline
                        ?.let { htmlToPlainText(it) }
                        ?.takeIf { it.isNotBlank() }
                }
            )
        }
        // Each line logs the final ContentData fields, including the chosen headline, image and
        // tag, which helps compare mapping results per item.
        mapped.forEachIndexed { index, content ->
            Log.d(
                "ArticleKV",
                "#$index id=${content.id} frontpageHeadline=${content.frontpageHeadline} " +
                    "image=${content.teaserImage.images.image} description=${content.description} " +
                    "contentType=${content.contentType} memberOnly=${content.contentType.isMemberOnly} " +
                    "primarySection=${content.primarySection} isClip=${content.isClip} isShow=${content.isShow} " +
                    "authorId=${content.authorId} authorName=${content.authorName} authorAvatar=${content.authorAvatar}"
            )
        }
        return mapped
    }

    /**
     * Picks the most recently published listicle item with a non-blank headline. Returns null
     * when the listicle is absent or has no such items.
     */
    private fun mapLatestUpdate(listicle: ContentDeliveryApiListicleResponse?): ContentLatestUpdate? {
        val items = listicle?.items ?: return null
        val withHeadline = items.filter { !it.headline.isNullOrBlank() }
        // maxByOrNull keeps the first maximum, so among several undated entries, or entries
        // sharing the latest timestamp, the earliest one in the list is returned.
        return withHeadline
            .map { ContentLatestUpdate(it.headline.orEmpty().trim(), it.publishedAt?.let(::parsePublishedAt)) }
            // Entries without a timestamp rank lowest, so any dated entry wins over an undated one.
            .maxByOrNull { it.publishedTs ?: Long.MIN_VALUE }
    }

    /** Parses an ISO-8601 local date-time, interpreted as UTC, to epoch seconds. Null if unparseable. */
    private fun parsePublishedAt(publishedAt: String): Long? {
        return try {
            // Only an offset-free local date-time parses here; a value with a trailing "Z" or a
            // zone offset fails and yields null.
            LocalDateTime.parse(publishedAt)
                .toEpochSecond(ZoneOffset.UTC)
        } catch (_: DateTimeParseException) {
            null
        }
    }

    /** Converts HTML rich text (caption, subHeadline) to trimmed plain text. */
    private fun htmlToPlainText(html: String): String {
        // Tags are stripped and entities decoded, compact mode separates block elements with
        // single line breaks, and trim removes the leading and trailing whitespace this leaves.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            .toString()
            .trim()
    }

    private fun mapImageResolution(
        teaserImage: ContentDeliveryApiDeliveryImages?,
        image: ContentDeliveryApiDeliveryImages?
    ): ContentImages {
        // A non-null teaser image set is used even when all its sizes are null; the main image is
        // consulted only when the teaser image set itself is null.
        val images = when {
            teaserImage != null -> createImageList(teaserImage)
            image != null -> createImageList(image)
            else -> emptyList()
        }
        // The first non-null entry in createImageList order is chosen; if there is none, the fixed
        // string "Missing value" is stored as the image.
        return ContentImages(
            image = images.firstOrNull { it != null } ?: "Missing value"
        )
    }

    private fun createImageList(images: ContentDeliveryApiDeliveryImages): List<String?> {
        // List order sets priority: the 1000x750 variant is chosen whenever present, and origin is
        // used only when every listed size is null.
        return listOf(
            images.image1000x750,
            images.image1200x400,
            images.image1200x600,

            images.image1200x800,
            images.image1245x700,
            images.image1500x2000,

            images.image2000x1500,
            images.image210x,
            images.image300x,

            images.image300x300,
            images.image35x35,
            images.image600x,

            images.image600x200,
            images.image600x300,
            images.image600x400,

            images.image600x600,
            images.image700x1245,
            images.image750x1000,

            images.image980x,
            images.origin

        )
    }

    /**
     * The flags are checked in the order live, breaking news, analysis, exclusive, and the first
     * true one wins, so an item that is both live and breaking is tagged Live; a null flag counts
     * as false.
     */
    private fun getTag(
        roarSpecificData: ContentDeliveryApiRoarSpecificDataResponse?,
        sections: List<ContentSection>,
        primarySectionTitle: String
    ): TagType.ContentType {
        val actionType = setActionType(sections)
        val memberOnly = isMemberOnly(sections)
        return if (roarSpecificData != null) {
            when (roarSpecificData.isLive) {
                true -> ContentType.Live(actionType, memberOnly)
                else -> when (roarSpecificData.isBreakingNews) {
                    true -> ContentType.BreakingNews(actionType, memberOnly)
                    else -> when (roarSpecificData.isAnalysis) {
                        true -> ContentType.Analysis(actionType, memberOnly)
                        else -> {
                            when (roarSpecificData.isExclusive) {
                                true -> ContentType.Exclusive(actionType, memberOnly)
                                else -> ContentType.Section(actionType, memberOnly, primarySectionTitle)
                            }
                        }
                    }
                }
            }
        } else {
            // Without Roar-specific data, the tag is always a Section carrying the primary section
            // title, which is empty when there is no primary section.
            ContentType.Section(actionType, memberOnly, primarySectionTitle)
        }
    }

    private fun setActionType(sections: List<ContentSection>): TagType.ActionType {
        // Both clips and catch-up sections get the blue Watch action, although isClip matches only
        // the clips id.
        val isClipOrShow = sections.any { it.id == CLIPS_ID || it.id == CATCH_UP_ID }
        return if (isClipOrShow) TagType.ActionType.Watch.Blue else TagType.ActionType.None
    }

    private fun isMemberOnly(sections: List<ContentSection>): Boolean =
        sections.any { it.id == MEMBER_ONLY_SECTION_ID }

    private fun isClip(sections: List<ContentSection>): Boolean =
        sections.any { it.id == CLIPS_ID }

    /** True when any of the sections is the Catch Up section, matched by id. */
    private fun isShow(sections: List<ContentSection>): Boolean =
        sections.any { it.id == CATCH_UP_ID }
}

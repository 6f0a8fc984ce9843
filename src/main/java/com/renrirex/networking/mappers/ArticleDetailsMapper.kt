/*
 * Converts an article-details network response into the domain ArticleDetails model.
 * mapToDomainModel is the single entry point: it maps the body blocks first, then builds the model
 * field by field and hands nested objects to private helpers. Missing strings become empty
 * strings, and missing nested objects stay null. The lead image falls back to the first image
 * block in the mapped body. Body media types and the live-blog flag come from exact string
 * comparison against the companion constants.
 */
package com.renrirex.networking.mappers

import com.renrirex.domain.models.ArticleAuthor
import com.renrirex.domain.models.ArticleBody
import com.renrirex.domain.models.ArticleDetails
import com.renrirex.domain.models.ArticleImageInfo
import com.renrirex.domain.models.ArticleLabels
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.domain.models.ArticlePrimarySection
import com.renrirex.domain.models.ArticleSections
import com.renrirex.domain.utils.decodeVideoUrlToVideoType
import com.renrirex.networking.models.response.ArticleAuthorResponse
import com.renrirex.networking.models.response.ArticleBodyResponse
import com.renrirex.networking.models.response.ArticleDetailsResponse
import com.renrirex.networking.models.response.ArticleImageInfoResponse
import com.renrirex.networking.models.response.ArticleLabelsResponse
import com.renrirex.networking.models.response.ArticlePrimarySectionResponse
import com.renrirex.networking.models.response.ArticleSectionsResponse
import javax.inject.Inject

class ArticleDetailsMapper @Inject constructor() {

    /**
     * Absent headline, URLs, captions and credits become empty strings, and an absent
     * sensitiveContent flag becomes false. Author, primarySection and labels stay null when the
     * response omits them.
     */
    fun mapToDomainModel(response: ArticleDetailsResponse): ArticleDetails {
        // The body is mapped before the model is built because the image fallback searches these
        // mapped blocks; a null body yields an empty list.
        val articleBodyList = response.body?.let { mapBodyData(it) } ?: listOf()
        // The built model gets videoUrl decoded into a video type, while videoUrl keeps the raw
        // value.
        return ArticleDetails(
            id = response.id,
            postUrl = response.postUrl ?: "",
            postType = response.postType ?: "",
            headline = response.headline ?: "",
            subHeadline = response.subHeadline ?: "",
            imageInfo = mapImageInfoDataWithFallback(response.imageInfo, articleBodyList),
            videoType = response.videoUrl.decodeVideoUrlToVideoType(),
            videoUrl = response.videoUrl,
            imageCaption = response.imageCaption ?: "",
            imageCredit = response.imageCredit ?: "",
            tldr = response.tldr,
            author = response.author?.let { mapAuthorData(it) },
            createdTs = response.createdTs,
            updatedTs = response.updatedTs,
            primarySection = response.primarySection?.let { mapPrimarySectionData(it) },
            sections = mapSectionsData(response.sections),
            labels = response.labels?.let { mapLabelsData(it) },
            body = articleBodyList,
            isLiveBlog = checkIfArticleIsLiveBlog(response.sections),
            sensitiveContent = response.sensitiveContent ?: false
        )
    }

    /**
     * Returns true when at least one section is named exactly "Live Blog", compared
     * case-sensitively; an empty section list gives false. Once set, the flag is never reset by
     * later sections.
     */
    private fun checkIfArticleIsLiveBlog(articleSectionsResponse: List<ArticleSectionsResponse>): Boolean {
        var isLiveBlog = false
        articleSectionsResponse.forEach {
            if (it.name == LIVE_BLOG) {
                isLiveBlog = true
                return@forEach
            }
        }
        return isLiveBlog
    }

    /**
     * The domain authorId prefers forPresenterId and uses the response authorId only when
     * forPresenterId is null, so forPresenterId 7 with authorId 3 maps to authorId 7.
     */
    private fun mapAuthorData(articleAuthorResponse: ArticleAuthorResponse): ArticleAuthor =
        ArticleAuthor(
            avatar = articleAuthorResponse.avatar ?: "",
            name = articleAuthorResponse.name ?: "",
            authorId = articleAuthorResponse.forPresenterId
                ?: articleAuthorResponse.authorId,
            forPresenter = articleAuthorResponse.forPresenter,
            forPresenterId = articleAuthorResponse.forPresenterId,
        )

    private fun mapPrimarySectionData(articlePrimarySectionResponse: ArticlePrimarySectionResponse): ArticlePrimarySection =
        ArticlePrimarySection(
            name = articlePrimarySectionResponse.name ?: "",
            id = articlePrimarySectionResponse.id
        )

    /**
     * Keeps the response order and count of sections, replacing a null name with an empty string.
     */
    private fun mapSectionsData(articleSectionsResponse: List<ArticleSectionsResponse>): List<ArticleSections> =
        articleSectionsResponse.map {
            ArticleSections(
                name = it.name ?: "",
                id = it.id
            )
        }

    private fun mapLabelsData(articleLabelsResponse: ArticleLabelsResponse): ArticleLabels =
        ArticleLabels(
            isAnalysis = articleLabelsResponse.isAnalysis,
            isBreakingNews = articleLabelsResponse.isBreakingNews,
            isExclusive = articleLabelsResponse.isExclusive,
            isLive = articleLabelsResponse.isLive
        )

    /**
     * Picks the first non-null rendition in the fixed order listed, so 1245x700 wins and origin is
     * the last resort; with only image600x400 and origin set, image600x400 is chosen. A null
     * response or all-null renditions give an empty string, which the caller treats as no image.
     */
    private fun mapImageInfoData(image: ArticleImageInfoResponse?): ArticleImageInfo {
        val list = listOf(
            image?.image1245x700,
            image?.image1000x750,
            image?.image1200x400,
            image?.image1200x600,
            image?.image1200x800,
            image?.image1500x2000,
            image?.image2000x1500,
            image?.image210x,
            image?.image300x,
            image?.image300x300,
            image?.image35x35,
            image?.image600x,
            image?.image600x200,
            image?.image600x300,
            image?.image600x400,
            image?.image600x600,
            image?.image700x1245,
            image?.image750x1000,
            image?.image980x,
            image?.origin
        )
        return ArticleImageInfo(list.firstOrNull { it != null } ?: "")
    }

    /**
     * A non-empty image from the response renditions is returned unchanged. Otherwise the first
     * RebelMouseImage body block with a non-blank mediaUrl supplies the image, and with no such
     * block the image is an empty string.
     */
    private fun mapImageInfoDataWithFallback(
        image: ArticleImageInfoResponse?,
        body: List<ArticleBody>
    ): ArticleImageInfo {
        val mapped = mapImageInfoData(image)
        if (mapped.image.isNotEmpty()) return mapped
        val fallback = body.firstOrNull {
            it.mediaType == ArticleMediaType.RebelMouseImage && !it.mediaUrl.isNullOrBlank()
        }?.mediaUrl.orEmpty()
        return ArticleImageInfo(fallback)
    }

    /**
     * Maps each block in order; only body and source are defaulted to empty strings, while the
     * other fields pass through as they are, possibly null.
     */
    private fun mapBodyData(
        articleBodyResponse: List<ArticleBodyResponse>
    ): List<ArticleBody> =
        articleBodyResponse.map {
            ArticleBody(
                headline = it.headline,
                mediaUrl = it.mediaUrl,
                mediaHtml = it.mediaHtml,
                mediaType = mediaTypeMapper(it.mediaType),
                mediaCaption = it.mediaCaption,
                mediaCredit = it.mediaCredit,
                body = it.body ?: "",
                source = it.source ?: "",
                publishedAt = it.publishedAt
            )
        }

    /**
     * Matches the raw type exactly and case-sensitively against the companion constants; null or
     * any unrecognised value, such as "Youtube", maps to Empty.
     */
    private fun mediaTypeMapper(articleBodyMediaType: String?): ArticleMediaType =
        when (articleBodyMediaType) {
            REBEL_MOUSE_IMAGE -> ArticleMediaType.RebelMouseImage
            LATEST -> ArticleMediaType.Latest
            SIMPLE_STREAM -> ArticleMediaType.SimpleStream
            MOST_READ -> ArticleMediaType.MostRead
            DONT_MISS -> ArticleMediaType.DontMiss
            YOUTUBE_EMBED -> ArticleMediaType.MediaEmbed.YoutubeEmbed
            IFRAME_EMBED -> ArticleMediaType.MediaEmbed.IFrameEmbed
            OPINARY_WIDGET_EMBED -> ArticleMediaType.MediaEmbed.OpinaryWidgetEmbed
            INSTAGRAM_EMBED -> ArticleMediaType.MediaEmbed.InstagramEmbed
            TWITTER_EMBED -> ArticleMediaType.MediaEmbed.TwitterEmbed
            else -> ArticleMediaType.Empty
        }

    /**
     * Wire values from the response: the media-type strings are compared with body block types,
     * and LIVE_BLOG with section names.
     */
    companion object {
        const val REBEL_MOUSE_IMAGE = "rebelmouse-image"
        const val YOUTUBE_EMBED = "youtube"
        const val LATEST = "shortcode-embed-latest"
        const val MOST_READ = "shortcode-embed-mostread"
        const val SIMPLE_STREAM = "simplestream"
        const val IFRAME_EMBED = "iframe"
        const val TWITTER_EMBED = "twitterembed"
        const val OPINARY_WIDGET_EMBED = "opinary-widget-embed"
        const val INSTAGRAM_EMBED = "instagram"
        const val DONT_MISS = "shortcode-embed-dontmiss"
        const val LIVE_BLOG = "Live Blog"
    }
}

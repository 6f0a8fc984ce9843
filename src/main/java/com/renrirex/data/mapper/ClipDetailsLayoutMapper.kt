package com.renrirex.data.mapper

import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetails
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.AuthorByLineLight
import com.renrirex.domain.models.HeadlineVideoOrImage
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.usecases.GetStreamResponseUseCase
import com.renrirex.domain.usecases.GetStreamThumbnailUseCase
import com.renrirex.domain.utils.VideoType
import com.renrirex.domain.utils.extractDirectVideoStreamUrl
import com.renrirex.domain.utils.isSimpleStreamVideoUrl

import javax.inject.Inject

/**
 * Builds the clip detail layout. The video value comes from the stream use case or from a direct
 * stream URL found in the article's video URL.
 */
class ClipDetailsLayoutMapper @Inject constructor(
    private val getStreamResponseUseCase: GetStreamResponseUseCase,
    private val getStreamThumbnail: GetStreamThumbnailUseCase
) {

    suspend fun mapToClipDetailsLayout(
        articleDetails: ArticleDetails,
        layoutComponents: List<ArticleBodyComponent>
    ): ArticleDetailsLayout {

        // The stream use case handles any simple-stream URL and any non-Empty video type. Only an
        // Empty type with some other URL tries a direct stream first.
        val ads = if(isSimpleStreamVideoUrl(articleDetails.videoUrl) || articleDetails.videoType != VideoType.Empty) {
            getStreamResponseUseCase.invoke(articleDetails.videoType)
        } else {
            val directVideoStreamUrl = extractDirectVideoStreamUrl(articleDetails.videoUrl)
            if(directVideoStreamUrl != null) {
                // A direct stream URL found in the video URL is used as is, with null as the
                // second value.
                SimpleStreamAds(directVideoStreamUrl, null)
            } else {
                // No direct stream could be extracted, so this falls back to the use case, still
                // passing the Empty type.
                getStreamResponseUseCase.invoke(articleDetails.videoType)
            }
        }

        // With no primary section, articleType is an empty string. With no author, the byline is
        // null. moreAbout is always empty here.
        return ArticleDetailsLayout(
            id = articleDetails.id,
            articleType = articleDetails.primarySection?.name ?: "",
            headline = articleDetails.headline,
            subHeadline = articleDetails.subHeadline,
            headlineImageCta = HeadlineVideoOrImage(
                imageUrl = articleDetails.imageInfo.image,
                videoUrl = ads,
                previewVideo = getStreamThumbnail(articleDetails.videoType),
                imageTitle = articleDetails.imageCaption,
                imageCredit = articleDetails.imageCredit,
                videoType = articleDetails.videoType
            ),
            authorByLine = articleDetails.author?.let { author ->
                AuthorByLineLight(
                    avatarUrl = author.avatar,
                    authorName = author.name,
                    authorId = author.authorId,
                    articleCreatedAt = articleDetails.createdTs,
                    articleUpdatedAt = articleDetails.updatedTs,
                    isPresenter = !author.forPresenter.isNullOrEmpty()
                )
            },
            tldr = articleDetails.tldr.orEmpty(),
            articleBodyComponent = layoutComponents,
            moreAbout = emptyList(),
            articleUrl = articleDetails.postUrl,
            postType = articleDetails.postType,
            isLiveBlog = articleDetails.isLiveBlog,
            isMemberOnly = articleDetails.sections.any { it.name.lowercase() == "membership" },
            isSensitive = articleDetails.sensitiveContent
        )

    }

    /**
     * Wraps each item one to one and keeps the input order.
     */
    fun mapLayoutComponentContentDataListToArticleBodyComponentList(elements: List<LayoutComponentContentData>): List<ArticleBodyComponent> = elements.map { mapLayoutComponentContentDataToArticleBodyComponent(it) }

    private fun mapLayoutComponentContentDataToArticleBodyComponent(item: LayoutComponentContentData): ArticleBodyComponent {
        return ArticleBodyComponent.DeliveryContentBodyComponent(
            item,
            null
        )
    }

}

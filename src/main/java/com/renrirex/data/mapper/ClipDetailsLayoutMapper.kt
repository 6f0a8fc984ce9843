/*
 * Builds the clip detail screen model from an article. It picks a video stream source, asks the
 * thumbnail use case for a thumbnail, and copies headline, author, timestamps and flags into an
 * ArticleDetailsLayout. The body components come from the caller, and the second public method
 * produces them by wrapping each LayoutComponentContentData in a DeliveryContentBodyComponent.
 */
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

class ClipDetailsLayoutMapper @Inject constructor(
    private val getStreamResponseUseCase: GetStreamResponseUseCase,
    private val getStreamThumbnail: GetStreamThumbnailUseCase
) {

    suspend fun mapToClipDetailsLayout(
        articleDetails: ArticleDetails,
        layoutComponents: List<ArticleBodyComponent>
    ): ArticleDetailsLayout {

        // The stream use case is used when the URL is recognised as a simple stream URL or when a
        // video type is set. Only a plain URL with an Empty type takes the direct-URL path below.
        val ads = if(articleDetails.videoUrl.isSimpleStreamVideoUrl() || articleDetails.videoType != VideoType.Empty) {
            getStreamResponseUseCase.invoke(articleDetails.videoType)
        } else {
            // The type is Empty here, so a direct stream URL taken from the video URL is wrapped
            // as SimpleStreamAds with a null second field. When none can be extracted, the use
            // case is still called, with the Empty type.
            val directVideoStreamUrl = articleDetails.videoUrl.extractDirectVideoStreamUrl()
            if(directVideoStreamUrl != null) {
                SimpleStreamAds(directVideoStreamUrl, null)
            } else {
                getStreamResponseUseCase.invoke(articleDetails.videoType)
            }
        }

        // Missing values get defaults: no primary section gives an empty title, no author gives a
        // null byline, and a null tldr becomes empty. isPresenter is true only for a non-null,
        // non-empty forPresenter. membersOnly is set when any section name, lowercased, equals
        // membership.
        return ArticleDetailsLayout(
            articleId = articleDetails.id,
            topBarTitle = articleDetails.primarySection?.name ?: "",
            headline = articleDetails.headline,
            subHeadline = articleDetails.subHeadline,
            headlineVideoOrImage = HeadlineVideoOrImage(
                imageUrl = articleDetails.imageInfo.image,
                video = ads,
                thumbnailUrl = getStreamThumbnail(articleDetails.videoType),
                imageCaption = articleDetails.imageCaption,
                imageCredit = articleDetails.imageCredit,
                videoType = articleDetails.videoType
            ),
            authorByLineLight = articleDetails.author?.let { author ->
                AuthorByLineLight(
                    avatar = author.avatar,
                    name = author.name,
                    authorId = author.authorId,
                    createdTs = articleDetails.createdTs,
                    updatedTs = articleDetails.updatedTs,
                    isPresenter = !author.forPresenter.isNullOrEmpty()
                )
            },
            tDLROpinion = articleDetails.tldr.orEmpty(),
            articleBody = layoutComponents,
            moreAbout = emptyList(),
            postUrl = articleDetails.postUrl,
            postType = articleDetails.postType,
            isLiveBlog = articleDetails.isLiveBlog,
            membersOnly = articleDetails.sections.any { it.name.lowercase() == "membership" },
            sensitiveContent = articleDetails.sensitiveContent
        )

    }

    /**
     * The output keeps the input order and size, one component per element, so an empty list maps
     * to an empty list.
     */
    fun mapLayoutComponentContentDataListToArticleBodyComponentList(elements: List<LayoutComponentContentData>): List<ArticleBodyComponent> = elements.map { mapLayoutComponentContentDataToArticleBodyComponent(it) }

    private fun mapLayoutComponentContentDataToArticleBodyComponent(item: LayoutComponentContentData): ArticleBodyComponent {
        return ArticleBodyComponent.DeliveryContentBodyComponent(
            item,
            null
        )
    }

}

/*
 * Builds the article-details screen model from the fetched article, its already-parsed body
 * components and the list of known sections. It first decides where the headline video comes from,
 * either the stream response use case or a direct stream URL pulled from the article's video URL.
 * It then copies and reshapes the article's fields into ArticleDetailsLayout. The thumbnail is
 * always requested from the video type alone, whichever video branch was taken.
 */
package com.renrirex.data.mapper

import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetails
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.AuthorByLineLight
import com.renrirex.domain.models.HeadlineVideoOrImage
import com.renrirex.domain.models.MoreAbout
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.usecases.GetStreamResponseUseCase
import com.renrirex.domain.usecases.GetStreamThumbnailUseCase
import com.renrirex.domain.utils.VideoType
import com.renrirex.domain.utils.extractDirectVideoStreamUrl
import com.renrirex.domain.utils.isSimpleStreamVideoUrl

import javax.inject.Inject

/**
 * Holds no state beyond the two use cases, so one instance can map any number of articles.
 */
class ArticleDetailsLayoutMapper @Inject constructor(
    private val getStreamResponseUseCase: GetStreamResponseUseCase,
    private val getStreamThumbnail: GetStreamThumbnailUseCase,
) {
    /**
     * articleComponents is passed through unchanged and in order. sectionList is searched linearly
     * for each article section, so cost grows with both list sizes.
     */
    suspend fun mapToArticleDetailsLayout(
        articleDetails: ArticleDetails,
        articleComponents: List<ArticleBodyComponent>,
        sectionList: List<SectionDetails>,
    ): ArticleDetailsLayout {

        // Example: a simple-stream URL, or any video type other than Empty, goes to the use case.
        // With type Empty and a URL from which extractDirectVideoStreamUrl returns a value, that
        // value is wrapped directly. With neither, the use case is still called, with Empty.
        val streamAds = when {
            articleDetails.videoUrl.isSimpleStreamVideoUrl() || articleDetails.videoType != VideoType.Empty -> {
                getStreamResponseUseCase.invoke(articleDetails.videoType)
            }
            else -> {
                // A direct stream URL is used as is; otherwise fall back to the stream response
                val directStreamUrl = articleDetails.videoUrl.extractDirectVideoStreamUrl()
                if (directStreamUrl != null) {
                    SimpleStreamAds(directStreamUrl, null)
                } else {
                    getStreamResponseUseCase.invoke(articleDetails.videoType)
                }
            }
        }

        // moreAbout keeps only article sections whose id matches a sectionList entry with status
        // 2. A section missing from sectionList, or with any other status, is dropped. membersOnly
        // is true when any section name, lowercased, equals "membership", so "Membership" also
        // counts. A missing primary section gives an empty topBarTitle, and a null tldr becomes
        // empty.
        return ArticleDetailsLayout(
            articleId = articleDetails.id,
            topBarTitle = articleDetails.primarySection?.name.orEmpty(),
            headline = articleDetails.headline,
            subHeadline = articleDetails.subHeadline,
            headlineVideoOrImage = HeadlineVideoOrImage(
                imageUrl = articleDetails.imageInfo.image,
                video = streamAds,
                thumbnailUrl = getStreamThumbnail.invoke(articleDetails.videoType),
                imageCaption = articleDetails.imageCaption,
                imageCredit = articleDetails.imageCredit,
                videoType = articleDetails.videoType,
            ),
            authorByLineLight = articleDetails.author?.let {
                // Built only when the article has an author, otherwise the byline is null.
                // isPresenter is true when forPresenter is neither null nor empty. The timestamps
                // come from the article, not the author.
                AuthorByLineLight(
                    avatar = it.avatar,
                    name = it.name,
                    authorId = it.authorId,
                    createdTs = articleDetails.createdTs,
                    updatedTs = articleDetails.updatedTs,
                    isPresenter = !it.forPresenter.isNullOrEmpty(),
                )
            },
            tDLROpinion = articleDetails.tldr.orEmpty(),
            articleBody = articleComponents,
            moreAbout = articleDetails.sections.mapNotNull { articleSection ->
                sectionList.find { it.id == articleSection.id }?.status
                    .takeIf { it == 2 }
                    ?.let { articleSection }
                    ?.let { sections ->
                        MoreAbout(
                            name = sections.name,
                            id = sections.id
                        )
                    }
            },
            postUrl = articleDetails.postUrl,
            postType = articleDetails.postType,
            isLiveBlog = articleDetails.isLiveBlog,
            membersOnly = articleDetails.sections.firstOrNull { it.name.lowercase() == "membership" } != null,
            sensitiveContent = articleDetails.sensitiveContent,
        )
    }
}

package com.renrirex.article.presentation.screens.article.presentation

import android.util.Log
import androidx.compose.runtime.Composable
import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnAuthorClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnMoreAboutSectionClicked
import com.renrirex.article.presentation.screens.components.HeadlineImage
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.PuzzleEmbedHeuristics
import com.renrirex.core.utils.convertTimestampIntoAuthorDate
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.MoreAbout
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.ImageSource
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

@Composable
private fun ArticleHeaderSection(
    layoutDetails: ArticleDetailsLayout,
    textSizeFactor: Double,
    onEvent: (Event) -> Unit,
) {
    // A headline image is drawn only when there is no video stream, either because there is no
    // video or because its stream is null. When a stream is present, nothing for the headline is
    // drawn in this function.
    if (layoutDetails.headlineVideoOrImage.video?.stream == null) {
        HeadlineImage(
            layoutDetails.headlineVideoOrImage,
            onEvent = onEvent,
            textSizeFactor = textSizeFactor
        )
    }
    // The puzzle check takes the post type, URL and body together. When it says the article is
    // likely a puzzle, the author byline below is left out completely.
    val puzzleArticle = PuzzleEmbedHeuristics.isLikelyPuzzleArticle(
        layoutDetails.postType,
        layoutDetails.postUrl,
        layoutDetails.articleBody
    )
    if (!puzzleArticle) {
        // With no byline there is no author row. The update date is shown only when updatedTs
        // differs from createdTs, so an article that was never edited shows a single date.
        layoutDetails.authorByLineLight?.let { byline ->
            SelriVikArticle.AuthorByLineLight(
                date = convertTimestampIntoAuthorDate(byline.createdTs),
                updateDate = if (byline.updatedTs != byline.createdTs) convertTimestampIntoAuthorDate(
                    byline.updatedTs
                ) else null,
                author = byline.name,
                authorImage = ImageSource.Url(byline.avatar),
                textSizeFactor = textSizeFactor,
                onClick = {
                    val authorIdValue = byline.authorId
                    if (authorIdValue != null) {
                        // This log runs only for clicks whose byline has an authorId. A click on a
                        // byline with a null authorId sends no analytics and no navigation event.
                        Log.d(
                            "ArticleAuthorNav",
                            "Article byline click -> authorId=" + authorIdValue + " isPresenter=" + byline.isPresenter + " articleId=" + layoutDetails.articleId
                        )
                        // The analytics event goes through the same onEvent as the navigation
                        // event and is sent first. A handler therefore always sees the click
                        // tracked before OnAuthorClicked arrives.
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    screenName = layoutDetails.authorByLineLight?.name,
                                    assetId = layoutDetails.articleId,
                                    updatedDate = layoutDetails.authorByLineLight?.updatedTs,
                                    publishDate = layoutDetails.authorByLineLight?.createdTs,
                                    tags = layoutDetails.moreAbout.map { it.name },
                                    title = layoutDetails.headline,
                                    uvid = layoutDetails.headlineVideoOrImage.videoType.uvid,
                                    broadcastingType = BroadcastingType.ARTICLE.value,
                                    isLiveStream = false,
                                    linkText = layoutDetails.authorByLineLight?.name,
                                    linkUrl = layoutDetails.headline,
                                    authorName = layoutDetails.authorByLineLight?.name?.let { listOf(it) },
                                    packageDateTimeStamp = layoutDetails.authorByLineLight?.createdTs,
                                    contentType = ContentType.AUTHOR,
                                    assetName = layoutDetails.headline,
                                    pageName = listOf(PageType.TOP_STORIES.value, layoutDetails.topBarTitle, layoutDetails.headline),
                                    searchedKeyword = byline.name,
                                    buttonWording = "text link",
                                    customParam = "author"
                                )
                            )
                        )
                        // isPresenter is passed along with the id so the handler can tell
                        // presenter authors from other authors.
                        onEvent(OnAuthorClicked(authorIdValue, isPresenter = byline.isPresenter))
                    }
                })
        }
    }
    // The summary and opinion block is always drawn, whether or not the article is a puzzle and
    // whether or not it has a byline or image.
    SelriVikArticle.TDLROpinion(
        subHeadline = layoutDetails.subHeadline,
        tdlrOpinion = layoutDetails.tDLROpinion,
        textSizeFactor = textSizeFactor
    )
}

/**
 * Here textSizeFactor is optional and defaults to null, unlike the header section, which requires
 * it.
 */
@Composable
private fun ArticleBottomSection(
    moreAboutList: List<MoreAbout>,
    articleUrl: String,
    layoutDetails: ArticleDetailsLayout,
    isTaboolaEnabled: Boolean,
    showNonStickyAds: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    textSizeFactor: Double? = null,
    onEvent: (Event) -> Unit
) {
    // Keywords with a null id are dropped from the list shown to the user. The analytics tags
    // still come from layoutDetails.moreAbout, not from moreAboutList, so they include every name,
    // even ones with no id.
    SelriVikArticle.MoreAbout(
        header = "More about: ",
        keyWordList = moreAboutList.mapNotNull { keyWords ->
            keyWords.id?.let { id ->
                SelriVikArticle.AnnotatedTextPart(
                    keywords = keyWords.name,
                    keywordId = id
                )
            }
        },
        onItemClickListener = { id, searchedKeyWord ->
            onEvent(
                OnAnalyticsEvent(
                    AnalyticsEvent.ClickAction(
                        screenName = layoutDetails.authorByLineLight?.name,
                        assetId = layoutDetails.articleId,
                        updatedDate = layoutDetails.authorByLineLight?.updatedTs,
                        publishDate = layoutDetails.authorByLineLight?.createdTs,
                        tags = layoutDetails.moreAbout.map { it.name },
                        title = layoutDetails.headline,
                        uvid = layoutDetails.headlineVideoOrImage.videoType.uvid,
                        broadcastingType = BroadcastingType.ARTICLE.value,
                        isLiveStream = false,
                        linkText = searchedKeyWord,
                        linkUrl = layoutDetails.headline,
                        authorName = layoutDetails.authorByLineLight?.name?.let { listOf(it) },
                        packageDateTimeStamp = layoutDetails.authorByLineLight?.createdTs,
                        contentType = ContentType.TOPIC_PAGE,
                        assetName = layoutDetails.headline,
                        pageName = listOf(
                            PageType.TOP_STORIES.value,
                            layoutDetails.topBarTitle,
                            layoutDetails.headline
                        ),
                        searchedKeyword = searchedKeyWord,
                        buttonWording = "text link",
                        customParam = "topics",
                    )
                )
            )
            onEvent(OnMoreAboutSectionClicked(id))
        },
        textSizeFactor = textSizeFactor
    )
    // When showNonStickyAds is false, no Taboola grid is composed at all. isTaboolaEnabled only
    // matters for a grid that is actually drawn.
    if (showNonStickyAds)
        SelriVikAds.TaboolaGrid(
            url = articleUrl,
            isEnabled = isTaboolaEnabled,
            onTaboolaAdsCallBacks = {
                OnAnalyticsEvent(
                    AnalyticsEvent.ClickAction(
                        screenName = layoutDetails.authorByLineLight?.name,
                        assetId = layoutDetails.articleId,
                        updatedDate = layoutDetails.authorByLineLight?.updatedTs,
                        publishDate = layoutDetails.authorByLineLight?.createdTs,
                        tags = layoutDetails.moreAbout.map { it.name },
                        title = layoutDetails.headline,
                        uvid = layoutDetails.headlineVideoOrImage.videoType.uvid,
                        broadcastingType = BroadcastingType.ARTICLE.value,
                        isLiveStream = false,
                        linkText = layoutDetails.topBarTitle,
                        linkUrl = layoutDetails.headline,
                        authorName = layoutDetails.authorByLineLight?.name?.let { listOf(it) },
                        packageDateTimeStamp = layoutDetails.authorByLineLight?.createdTs,
                        contentType = ContentType.ARTICLE,
                        assetName = layoutDetails.headline,
                        pageName = listOf(
                            PageType.TOP_STORIES.value,
                            layoutDetails.topBarTitle,
                            layoutDetails.headline
                        ),
                        searchedKeyword = "taboola",
                        buttonWording = "module",
                        customParam = "taboola",
                        externalLink = "internal (traffic.)",
                    )
                )
            },
            onArticleLinkClicked = {
                onEvent(OnArticleLinkClicked(it))
            },
        )
}

package com.renrirex.article.presentation.screens.clip.presentation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.renrirex.ads.AdsConfiguration
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAuthorClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipClicked
import com.renrirex.article.presentation.screens.components.HeadlineImage
import com.renrirex.cast.state.CastState
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.ClipLayoutContractContentLoaded
import com.renrirex.core.presentation.layoutContractContent.PuzzleEmbedHeuristics
import com.renrirex.core.utils.convertTimestampIntoAuthorDate
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.UiContentItem
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.ImageSource
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.VideoContentType

@Composable
private fun ArticleBodyForDeliveryContent(
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    onEvent: (Event) -> Unit,
    configuration: AdsConfiguration,
    textSizeFactor: Double? = null,
    nextClipMpuUnitId: (() -> String?)? = null,
) {
    // Only clip taps are wired here. The other click handlers and the next-clip title are passed
    // as null.
    ClipLayoutContractContentLoaded(
        component = component,
        onVideoClick = null,
        onGalleryClick = null,
        onCasinoOfferClick = null,
        onRelatedArticleClick = null,
        onClipClick = { item: UiContentItem ->
            onEvent(OnClipClicked(item.itemId, item.primarySectionId, item.memberOnly))
        },
        onOEmbedLinkClick = null,
        onWrestlingStatsClick = null,
        adsConfiguration = configuration,
        nextClipTitle = null,
        textSizeFactor = textSizeFactor,
        nextClipMpuUnitId = nextClipMpuUnitId,
    )
}

@Composable
private fun ClipHeaderSection(
    clip: ArticleDetailsLayout,
    textSizeFactor: Double,
    onEvent: (Event) -> Unit,
) {
    // The headline image is drawn only when the clip has no video stream. A clip with a stream
    // shows no image in this header.
    if (clip.headlineVideoOrImage.video?.stream == null) {
        HeadlineImage(
            headlineVideoOrImage = clip.headlineVideoOrImage,
            textSizeFactor = textSizeFactor,
            onEvent = onEvent,
        )
    }
    // The byline is left out for anything the puzzle heuristic flags, judged from the post type,
    // URL and body.
    if (!PuzzleEmbedHeuristics.isLikelyPuzzleArticle(
            articleTypeId = clip.postType,
            articleWebPageUrl = clip.postUrl,
            delivery = clip.articleBody,
        )
    ) {
        clip.authorByLineLight?.let { author ->
            val date = convertTimestampIntoAuthorDate(author.createdTs)
            // The updated date is passed only when it differs from the creation timestamp, so an
            // unedited clip shows a single date.
            val updatedDate = if (author.updatedTs != author.createdTs) {
                convertTimestampIntoAuthorDate(author.updatedTs)
            } else {
                null
            }
            SelriVikArticle.AuthorByLineLight(
                updatedDate,
                date,
                author.name,
                ImageSource.Url(author.avatar),
                textSizeFactor,
                onAuthorClick = {
                    author.authorId?.let { authorId ->
                        Log.d(
                            "ArticleAuthorNav",
                            "Clip byline click -> authorId=$authorId isPresenter=${author.isPresenter} clipId=${clip.articleId}",
                        )
                        // This runs only when the author has an id. A byline without one does
                        // nothing on click: no log, no analytics, no navigation.
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    authorName = author.name,
                                    articleId = clip.articleId,
                                    articleUpdatedDate = clip.authorByLineLight?.updatedTs,
                                    firstPublishedDate = clip.authorByLineLight?.createdTs,
                                    section = clip.moreAbout.map { it.name },
                                    overtitle = clip.headline,
                                    uvid = clip.headlineVideoOrImage.videoType.uvid,
                                    labelledBy = BroadcastingType.ARTICLE.value,
                                    videoName = author.name,
                                    mpeListingTitle = clip.headline,
                                    participants = listOf(author.name),
                                    firstPublishedDateUk = clip.authorByLineLight?.createdTs,
                                    videoType = ContentType.AUTHOR,
                                    url = author.name,
                                    type = listOf(PageType.AUTHOR.value, author.name),
                                    category = author.name,
                                    link = "text link",
                                    sectionTag = "author",
                                ),
                            ),
                        )
                        // Navigation is dispatched after the analytics event, so the click is
                        // reported before the screen changes.
                        onEvent(OnAuthorClicked(authorId, author.isPresenter))
                    }
                },
            )
        }
    }
    // The sub-headline and opinion block always render, whatever the heuristic or video state.
    SelriVikArticle.TDLROpinion(
        subHeadline = clip.subHeadline,
        TDLROpinion = clip.TDLROpinion,
        textSizeFactor = textSizeFactor,
    )
}

private fun logPlayerEvent(
    event: PlaybackEventData,
    onEvent: (Event) -> Unit,
    clip: ArticleDetailsLayout,
) {
    // If `shouldAutoPlay` is null, the event reports playback as not wanted (false). The category
    // holds three entries: the clip page type, the top bar title and the headline.
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.PlayerEvent(
                uvid = clip.headlineVideoOrImage.videoType.uvid,
                overtitle = clip.headlineVideoOrImage.videoType.videoTypeName,
                videoLength = event.videoDuration,
                videoType = VideoContentType.CLIP,
                articleId = clip.articleId,
                videoName = clip.headline,
                authorName = clip.authorByLineLight?.name,
                articleUpdatedDate = clip.authorByLineLight?.updatedTs,
                firstPublishedDate = clip.authorByLineLight?.createdTs,
                type = ContentType.CLIPS,
                participants = clip.authorByLineLight?.let { listOf(it.name) },
                firstPublishedDateUk = clip.authorByLineLight?.createdTs,
                url = clip.topBarTitle,
                overtitleDetails = clip.headline,
                category = listOf(
                    PageType.CLIP.value,
                    clip.topBarTitle,
                    clip.headline,
                ),
                playbackEventData = event,
                isPlaybackWantedAnalytic = event.shouldAutoPlay ?: false,
            ),
        ),
    )
}

/**
 * Returns the value at call time. When called during composition, the read is tracked, so later
 * changes to the state recompose the caller.
 */
fun ClipSuccessScreen_castStateValue(state: State<CastState>): CastState = state.value

private fun ClipSuccessScreen_booleanStateValue(state: State<Boolean>): Boolean = state.value

/**
 * Writing `intValue` notifies every reader of this state and can trigger recomposition.
 */
private fun ClipSuccessScreen_setIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

package com.renrirex.article.presentation.screens.clip.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.LatestDevelopmentsHeading
import com.renrirex.article.presentation.screens.article.presentation.isLatestDevelopmentsHeading
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.components.ArticleImageWithDescription
import com.renrirex.article.presentation.screens.components.ArticleVideoPlayer
import com.renrirex.article.presentation.screens.components.clipEmbeddedVideoKey
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikHtmlText
import com.renrirex.uicomponents.HtmlTextTypes
import com.renrirex.uicomponents.ImageSource
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventData

/**
 * Renders one body component of a clip. Delivery content and single components take different
 * parameters, so each branch only receives the values it uses.
 */
@Composable
private fun ClipSections(
    player: PlayerProvider,
    clip: ArticleDetailsLayout,
    articleBodyComponent: ArticleBodyComponent,
    onEvent: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    textSizeFactor: Double? = null,
    autoPlayMediaCondition: Int,
    onPlayingEvent: (PlaybackEventData) -> Unit,
    nextClipMpuUnitId: (() -> String)? = null,
) {
    // Any component that is not DeliveryContentBodyComponent is cast to SingleComponent. Callers
    // must pass only these two kinds, or the cast throws ClassCastException.
    when (articleBodyComponent) {
        is ArticleBodyComponent.DeliveryContentBodyComponent -> ArticleBodyForDeliveryContent(
            component = articleBodyComponent,
            onEvent = onEvent,
            adsConfiguration = adsConfiguration,
            textSizeFactor = textSizeFactor,
            nextClipMpuUnitId = nextClipMpuUnitId,
        )

        else -> ArticleBodyForSingleComponent(
            player = player,
            clip = clip,
            articleBodyComponent = articleBodyComponent as ArticleBodyComponent.SingleComponent,
            autoPlayMediaCondition = autoPlayMediaCondition,
            onEvent = onEvent,
            onPlayingEvent = onPlayingEvent,
            textSizeFactor = textSizeFactor,
        )
    }
}

/**
 * Draws the parts of a single component in a fixed order: the headline (or latest-developments
 * heading), then its media if any, then the body.
 */
@Composable
private fun ArticleBodyForSingleComponent(
    player: PlayerProvider,
    clip: ArticleDetailsLayout,
    articleBodyComponent: ArticleBodyComponent.SingleComponent,
    autoPlayMediaCondition: Int,
    onEvent: (Event) -> Unit,
    onPlayingEvent: (PlaybackEventData) -> Unit,
    textSizeFactor: Double? = null,
) {
    // Checks both headline and body. The result chooses how the headline is drawn and drops the
    // top padding of the body further down.
    val latestDevelopmentsMode = isLatestDevelopmentsHeading(
        headline = articleBodyComponent.headline,
        body = articleBodyComponent.body,
    )
    if (latestDevelopmentsMode) {
        // A null headline is passed through orEmpty, because the heading takes a non-null string.
        LatestDevelopmentsHeading(
            headline = articleBodyComponent.headline.orEmpty(),
            textSizeFactor = textSizeFactor,
        )
    } else if (!articleBodyComponent.headline.isNullOrEmpty()) {
        // A headline is drawn only when it is non-empty. A link click first emits the analytics
        // ClickAction and then OnArticleLinkClicked, so onEvent always sees them in that order.
        // With no textSizeFactor, the plain paragraph style is used.
        SelriVikHtmlText(
            modifier = Modifier.padding(gridPadding.grid_5),
            htmlText = articleBodyComponent.headline.orEmpty(),
            style = textSizeFactor?.let { SelriVikType.textStyleWithSizeFactor(SelriVikType.paragraph, it) }
                ?: SelriVikType.paragraph,
            htmlTextTypes = HtmlTextTypes.TextBlock,
            linkColor = SelriVikColors.tertiaryBlue,
            onLinkClicked = { link ->
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            videoCreator = clip.authorByLineLight?.name,
                            videoId = clip.articleId,
                            lastUpdated = clip.authorByLineLight?.updatedTs,
                            createdAt = clip.authorByLineLight?.createdTs,
                            videoCategories = clip.moreAbout.map { it.name },
                            videoTitle = clip.headline,
                            videoUvid = clip.headlineVideoOrImage.videoType.uvid,
                            videoContentTypeAlt = BroadcastingType.ARTICLE.value,
                            collectionName = clip.topBarTitle,
                            playlistTitle = clip.headline,
                            playlistCreator = clip.authorByLineLight?.name?.let { listOf(it) },
                            playlistCreatedAt = clip.authorByLineLight?.createdTs,
                            clickType = ContentType.LINKOUT,
                            user = clip.headline,
                            currentPageContext = listOf(
                                PageType.CLIP.value,
                                clip.topBarTitle,
                                clip.headline
                            ),
                            itemClicked = link,
                            menuLabelSection = "text link",
                            menuLabelBlock = "inline link",
                            menuLabelText = link,
                        )
                    )
                )
                onEvent(OnArticleLinkClicked(url = link))
            },
        )
    }
    // Render articleBodyComponent.mediaType, either Rebel Mouse or Simple Stream
    when (articleBodyComponent.mediaType) {
        is ArticleMediaType.RebelMouseImage -> {
            // Caption and credit are joined with one space, even when either is missing. For
            // example, "Crowd outside" and "PA" give "Crowd outside PA", and a missing credit
            // leaves a trailing space.
            val captionAndCredit =
                articleBodyComponent.mediaCaption.orEmpty() + " " + articleBodyComponent.mediaCredit.orEmpty()
            // mediaHtml is used as the image URL here, not mediaUrl.
            ArticleImageWithDescription(
                source = ImageSource.Url(articleBodyComponent.mediaHtml.orEmpty()),
                caption = captionAndCredit,
                textSizeFactor = textSizeFactor,
                onEvent = onEvent,
            )
        }

        is ArticleMediaType.SimpleStream -> {
            // For Simple Stream, mediaUrl is the uvid. The player runs with no ads, overlays or
            // control icons. The key combines the clip's article id with this media url, so embeds
            // of different media in one clip pass different inputs. Media types other than these
            // two render nothing.
            ArticleVideoPlayer(
                player = player,
                simpleStreamAds = SimpleStreamAds(
                    uvid = articleBodyComponent.mediaUrl.orEmpty(),
                    ads = null,
                ),
                caption = articleBodyComponent.mediaCaption.orEmpty() + " " + articleBodyComponent.mediaCredit.orEmpty(),
                textSizeFactor = textSizeFactor,
                backActionId = null,
                withOverlays = false,
                popupIsPortrait = false,
                displayControlIcons = false,
                autoPlayMediaCondition = autoPlayMediaCondition,
                onPlayingEvent = onPlayingEvent,
                playerKey = clipEmbeddedVideoKey(
                    articleId = clip.articleId,
                    mediaUrl = articleBodyComponent.mediaUrl.orEmpty()
                ),
            )
        }

        else -> Unit
    }
    // The body is drawn in every mode, after any media, and shares the headline's style, link
    // colour and click handling.
    SelriVikHtmlText(
        modifier = if (latestDevelopmentsMode) {
            // Without top padding, the body sits directly under the latest-developments heading.
            Modifier.padding(
                start = gridPadding.grid_5,
                end = gridPadding.grid_5,
                bottom = gridPadding.grid_5,
            )
        } else {
            // The normal layout pads the body equally on all sides.
            Modifier.padding(gridPadding.grid_5)
        },
        htmlText = articleBodyComponent.body,
        style = textSizeFactor?.let { SelriVikType.textStyleWithSizeFactor(SelriVikType.paragraph, it) }
            ?: SelriVikType.paragraph,
        htmlTextTypes = HtmlTextTypes.TextBlock,
        linkColor = SelriVikColors.tertiaryBlue,
        onLinkClicked = { link ->
            onEvent(
                OnAnalyticsEvent(
                    AnalyticsEvent.ClickAction(
                        videoCreator = clip.authorByLineLight?.name,
                        videoId = clip.articleId,
                        lastUpdated = clip.authorByLineLight?.updatedTs,
                        createdAt = clip.authorByLineLight?.createdTs,
                        videoCategories = clip.moreAbout.map { it.name },
                        videoTitle = clip.headline,
                        videoUvid = clip.headlineVideoOrImage.videoType.uvid,
                        videoContentTypeAlt = BroadcastingType.ARTICLE.value,
                        collectionName = clip.topBarTitle,
                        playlistTitle = clip.headline,
                        playlistCreator = clip.authorByLineLight?.name?.let { listOf(it) },
                        playlistCreatedAt = clip.authorByLineLight?.createdTs,
                        clickType = ContentType.LINKOUT,
                        user = clip.headline,
                        currentPageContext = listOf(
                            PageType.CLIP.value,
                            clip.topBarTitle,
                            clip.headline
                        ),
                        itemClicked = link,
                        menuLabelSection = "text link",
                        menuLabelBlock = "inline link",
                        menuLabelText = link,
                    )
                )
            )
            onEvent(OnArticleLinkClicked(url = link))
        },
    )
}

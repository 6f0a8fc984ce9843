package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.article.presentation.screens.components.ArticleImageWithDescription
import com.renrirex.article.presentation.screens.components.ArticleVideoPlayer
import com.renrirex.article.presentation.screens.components.articleEmbeddedVideoKey
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.MediaEmbedContent
import com.renrirex.core.presentation.layoutContractContent.PuzzleEmbedHeuristics
import com.renrirex.core.shared.events.OnTrackLoyaltyEvent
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

// Renders a single article body component: headline, media and body text.
@Suppress("LongMethod")
@Composable
fun ArticleBodyForSingleComponent(
    player: PlayerProvider,
    article: ArticleDetailsLayout,
    articleBodyComponent: ArticleBodyComponent.SingleComponent,
    textSizeFactor: Double? = null,
    autoPlayMediaCondition: Int,
    onEvent: (Event) -> Unit,
    playerKey: Any?,
    onPlayingEvent: (PlaybackEventData) -> Unit,
) {
    // A null or non-Int key becomes 0. Two such articles then differ in player id only by article
    // ID and video URL.
    val playerKeyInt = playerKey as? Int ?: 0

    // Check whether this is an iFrame embed that looks like a puzzle
    val isIframeEmbedEmpty =
        articleBodyComponent.mediaType is ArticleMediaType.MediaEmbed.IFrameEmbed &&
                PuzzleEmbedHeuristics.looksLikePuzzleEmbed(
                    articleBodyComponent.mediaUrl,
                    articleBodyComponent.mediaHtml
                )
    
    // The result decides both which headline composable is used and whether the body below loses
    // its top padding. The two places must stay in step.
    val isLatestDevelopmentsHeading = isLatestDevelopmentsHeading(
        headline = articleBodyComponent.headline,
        body = articleBodyComponent.body
    )

    // The heading branch renders even when headline is null, passing "" in that case.
    if (isLatestDevelopmentsHeading) {
        LatestDevelopmentsHeading(
            headline = articleBodyComponent.headline ?: "",
            textSizeFactor = textSizeFactor
        )
    } else {
        // A null or empty headline renders nothing here, so the `?: ""` below never applies. The
        // bottom padding shrinks to grid_0_5 when the iFrame check above is true, keeping the
        // headline close to the embed that follows.
        if (!articleBodyComponent.headline.isNullOrEmpty()) {
            // On a link tap the analytics event is sent before OnArticleLinkClicked, so tracking
            // is recorded before any navigation the second event may trigger. The payload matches
            // the body-text link handler except for where the link sat.
            SelriVikHtmlText(
                htmlString = articleBodyComponent.headline ?: "",
                htmlTextTypes = HtmlTextTypes.TextBlock,
                modifier = Modifier.padding(
                    start = gridPadding.grid_5,
                    end = gridPadding.grid_5,
                    top = gridPadding.grid_5,
                    bottom = if (isIframeEmbedEmpty) gridPadding.grid_0_5
                    else gridPadding.grid_5
                ),
                textStyle = textSizeFactor?.let {
                    // A null textSizeFactor keeps the base paragraph style unscaled.
                    SelriVikType.textStyleWithSizeFactor(
                        SelriVikType.paragraph,
                        textSizeFactor
                    )
                } ?: SelriVikType.paragraph,
                color = SelriVikColors.tertiaryBlue,
                linkClick = {
                    onEvent(
                        OnAnalyticsEvent(
                            AnalyticsEvent.ClickAction(
                                author = article.authorByLineLight?.name,
                                articleId = article.articleId,
                            category = article.authorByLineLight?.updatedTs,
                            subCategory = article.authorByLineLight?.createdTs,
                            novaTopic = article.moreAbout.map { ma -> ma.name },
                            premium = article.headline,
                            mediaUvId = article.headlineVideoOrImage.videoType.uvid,
                            type = BroadcastingType.ARTICLE.value,
                            overflowFeature = article.topBarTitle,
                            articleTitle = article.headline,
                            authorList = article.authorByLineLight?.name?.let { listOf(it) },
                            minorCategory = article.authorByLineLight?.createdTs,
                            contentType = ContentType.LINKOUT,
                            pageTitle = article.headline,
                            messageTextSwipe = listOf(
                                PageType.TOP_STORIES.value,
                                article.topBarTitle,
                                article.headline
                            ),
                            identifyCtaMessage = articleBodyComponent.headline ?: "",
                            clickMethod = "text link",
                            ctaType = "inline link",
                            destinationUrl = it
                        )
                        )
                    )
                    onEvent(OnArticleLinkClicked(it))
                }
            )
        }
    }
    // Display appropriate media based on type
    when (val mediaType = articleBodyComponent.mediaType) {
        is ArticleMediaType.RebelMouseImage -> {
            // For this media type the image URL is read from mediaHtml, not mediaUrl. Caption and
            // credit are joined with a single space, so a null credit leaves a trailing space
            // ("Photo" becomes "Photo ") and both null give " ".
            ArticleImageWithDescription(
                imageSource = ImageSource.Url(articleBodyComponent.mediaHtml ?: ""),
                caption = "${articleBodyComponent.mediaCaption ?: ""} ${articleBodyComponent.mediaCredit ?: ""}",
                textSizeFactor = textSizeFactor,
                onEvent = onEvent
            )
        }

        is ArticleMediaType.SimpleStream -> {
            // The player id combines the key, the article ID and the video URL, so two
            // SimpleStream components in one article get different ids only when their URLs
            // differ. A null mediaUrl gives an empty videoGuid and an empty URL part in the id.
            ArticleVideoPlayer(
                simpleStreamAds = SimpleStreamAds(
                    videoGuid = articleBodyComponent.mediaUrl ?: "",
                    null
                ),
                player = player,
                caption = "${articleBodyComponent.mediaCaption ?: ""} ${articleBodyComponent.mediaCredit ?: ""}",
                textSizeFactor = textSizeFactor,
                title = null,
                isLiveStream = false,
                isHeadlineVideo = false,
                isFullScreen = false,
                autoPlay = autoPlayMediaCondition,
                onPlayingEvent = onPlayingEvent,
                playerId = articleEmbeddedVideoKey(
                    playerKey = playerKeyInt,
                    articleId = article.articleId,
                    videoUrl = articleBodyComponent.mediaUrl ?: ""
                )
            )
        }

        is ArticleMediaType.MediaEmbed -> {
            // The poll check looks at the whole article headline, not this embed. In an article
            // whose headline contains "poll of the day" in any case, every embed reports
            // "participate"/"poll" keyed by the article URL, whatever the widget passed in.
            MediaEmbedContent.MediaWidgetEmbedContent(
                mediaTypeArg = mediaType,
                mediaUrl = articleBodyComponent.mediaUrl,
                mediaHtml = articleBodyComponent.mediaHtml,
                onTrackAnalytics = { action, entity, contentId ->
                    // Special handling for "Poll of the day" headlines
                    val isPollOfTheDay = article.headline.contains(
                        "poll of the day",
                        ignoreCase = true
                    )
                    val finalAction = if (isPollOfTheDay) "participate" else action
                    val finalEntity = if (isPollOfTheDay) "poll" else entity
                    val finalContentId = if (isPollOfTheDay) {
                        // For polls, use article URL instead of contentId
                        article.postUrl
                    } else {
                        // For other media embeds, use the contentId, falling back to the article URL when blank
                        contentId.ifBlank { article.postUrl }
                    }

                    onEvent(
                        OnTrackLoyaltyEvent(
                            type = finalAction,
                            entity = finalEntity,
                            id = finalContentId,
                            isSensitiveContent = article.sensitiveContent
                        )
                    )
                }
            )
        }

        else -> Unit
    }


    // An empty body draws nothing, including its padding, so a media-only component ends at the
    // media.
    if (articleBodyComponent.body.isNotEmpty()) {
        // Use reduced padding if this is a "Latest developments:" heading
        val bodyModifier = if (isLatestDevelopmentsHeading) {
            // There is no top padding here, so the body sits directly under the "Latest
            // developments" heading.
            Modifier.padding(
                start = gridPadding.grid_5,
                end = gridPadding.grid_5,
                bottom = gridPadding.grid_5
            )
        } else {
            // Ordinary paragraphs get grid_5 on all four sides.
            Modifier.padding(gridPadding.grid_5)
        }
        // Body links use secondaryBlue and a 1.625f line-height multiplier, unlike the headline
        // text, which sets neither.
        SelriVikHtmlText(
            htmlString = articleBodyComponent.body,
            htmlTextTypes = HtmlTextTypes.TextBlock,
            modifier = bodyModifier,
            textStyle = textSizeFactor?.let {
                // The scale factor applies to ArticleBodyParagraph here, not to
                // SelriVikType.paragraph as in the headline. Changing one does not change the other.
                SelriVikType.textStyleWithSizeFactor(
                    ArticleBodyParagraph,
                    textSizeFactor
                )
            } ?: ArticleBodyParagraph,
            color = SelriVikColors.tertiaryBlue,
            linkColor = SelriVikColors.secondaryBlue,
            lineHeightMultiplier = 1.625f,
            linkClick = {
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            author = article.authorByLineLight?.name,
                            articleId = article.articleId,
                            category = article.authorByLineLight?.updatedTs,
                            subCategory = article.authorByLineLight?.createdTs,
                            novaTopic = article.moreAbout.map { ma -> ma.name },
                            premium = article.headline,
                            mediaUvId = article.headlineVideoOrImage.videoType.uvid,
                            type = BroadcastingType.ARTICLE.value,
                            overflowFeature = article.topBarTitle,
                            articleTitle = article.headline,
                            authorList = article.authorByLineLight?.name?.let { listOf(it) },
                            minorCategory = article.authorByLineLight?.createdTs,
                            contentType = ContentType.LINKOUT,
                            pageTitle = article.headline,
                            messageTextSwipe = listOf(
                                PageType.TOP_STORIES.value,
                                article.topBarTitle,
                                article.headline
                            ),
                            identifyCtaMessage = articleBodyComponent.headline ?: "",
                            clickMethod = "text link",
                            ctaType = "inline link",
                            destinationUrl = it
                        )
                    )
                )
                onEvent(
                    OnArticleLinkClicked(it)
                )
            },
        )
    }
}

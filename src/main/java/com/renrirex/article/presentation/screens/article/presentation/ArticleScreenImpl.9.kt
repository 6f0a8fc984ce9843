package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.renrirex.ads.AdsConfiguration
import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.ArticleContractContentLoaded
import com.renrirex.core.presentation.layoutContractContent.PuzzleEmbedHeuristics
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikHtmlText
import com.renrirex.uicomponents.HtmlTextTypes
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import timber.log.Timber

/**
 * Line-height multiplier passed to the article body paragraph below. At 16sp text it gives 26sp
 * lines.
 */
private const val ONE_AND_HALF_ARTICLE_BODY_SPACE_MULTIPLIER = 1.625f

/**
 * Reports an inline text-link tap as a LINKOUT click, then forwards the link for navigation. The
 * analytics event is always sent first, so the tap is recorded before any navigation handling
 * runs.
 */
private fun onSingleComponentLinkClicked(
    onEvent: (Event) -> Unit,
    layout: ArticleDetailsLayout,
    component: ArticleBodyComponent.SingleComponent,
    link: String,
) {
    // The component's own body text goes into positionInPage. presenters is null when there is no
    // author name, and programmeTxId reuses the author's created timestamp.
    val event = AnalyticsEvent.ClickAction(
        authorName = layout.authorByLineLight?.name,
        cireId = layout.articleId,
        updatedTimeStamp = layout.authorByLineLight?.updatedTs,
        createdTimeStamp = layout.authorByLineLight?.createdTs,
        categoryTags = layout.moreAbout.map { it.name },
        headline = layout.headline,
        uvid = layout.headlineVideoOrImage.videoType.uvid,
        broadcastingType = BroadcastingType.ARTICLE.value,
        pageType = layout.topBarTitle,
        pageTitle = layout.headline,
        presenters = layout.authorByLineLight?.name?.let { listOf(it) },
        programmeTxId = layout.authorByLineLight?.createdTs,
        contentType = ContentType.LINKOUT,
        assetTitle = layout.headline,
        breadcrumbs = listOf(PageType.TOP_STORIES.value, layout.topBarTitle, layout.headline),
        positionInPage = component.body,
        positionOnComponent = "text link",
        componentName = "inline link",
        destinationURL = link
    )
    onEvent(OnAnalyticsEvent(event = event))
    onEvent(OnArticleLinkClicked(link = link))
}

/**
 * Draws one delivery-content block in this order: headline, contract content, then body text. The
 * order of emission is the vertical order on screen. A null textSizeFactor keeps the default text
 * styles.
 */
@Composable
fun ArticleBodyForDeliveryContent(
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    layout: ArticleDetailsLayout,
    showFlavoredItems: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    showTaboolaAds: Boolean = true,
    onEvent: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    textSizeFactor: Double? = null,
    nextArticleMpuUnitId: (() -> String)? = null,
) {
    // This runs on every recomposition, so it can log more than once per block.
    Timber.i("Running Article: ${component.contentData.title}")
    val contentData = component.contentData
    val articleBody = component.body
    // Puzzle iframes sit closer to the headline above them
    val looksLikePuzzleBody = when (articleBody?.mediaType) {
        is ArticleMediaType.MediaEmbed.IFrameEmbed -> PuzzleEmbedHeuristics.looksLikePuzzleEmbed(
            articleBody?.mediaUrl,
            articleBody?.mediaHtml,
        )

        else -> false
    }
    // The latest-developments check wins over the plain headline. When it matches, the headline is
    // not drawn again as HTML text.
    if (isLatestDevelopmentsHeading(articleBody?.headline, articleBody?.body)) {
        LatestDevelopmentsHeading(
            heading = articleBody?.headline.orEmpty(),
            textSizeFactor = textSizeFactor,
        )
    } else if (!articleBody?.headline.isNullOrEmpty()) {
        // Bottom padding shrinks to grid_2 only when the body is an iframe embed that looks like a
        // puzzle. Any other media type keeps grid_5.
        SelriVikHtmlText(
            modifier = Modifier.padding(
                start = gridPadding.grid_5,
                top = gridPadding.grid_5,
                end = gridPadding.grid_5,
                bottom = if (looksLikePuzzleBody) gridPadding.grid_2 else gridPadding.grid_5,
            ),
            text = articleBody?.headline ?: "",
            textType = HtmlTextTypes.TextBlock,
            textColor = SelriVikColors.tertiaryBlue,
            textStyle = textSizeFactor
                ?.let { SelriVikType.textStyleWithSizeFactor(SelriVikType.paragraph, it) }
                ?: SelriVikType.paragraph,
            onLinkClicked = remember(
                onEvent,
                layout,
                component,
            ) {
                { link ->
                    onDeliveryContentLinkClicked(onEvent, layout, component, link)
                }
            },
        )
    }
    // The component is rebuilt with a fresh LayoutComponentContentData that carries only these
    // five fields across.
    ArticleContractContentLoaded(
        component = ArticleBodyComponent.DeliveryContentBodyComponent(
            contentData = LayoutComponentContentData(
                layoutComponentType = contentData.layoutComponentType,
                contentData = contentData.contentData,
                title = contentData.title,
                bodyPosition = contentData.bodyPosition,
                isPartOfInfiniteScroll = contentData.isPartOfInfiniteScroll,
            ),
            body = component.body,
        ),
        postUrl = layout.postUrl,
        showFlavoredItems = showFlavoredItems,
        outbrainInstallationId = outbrainInstallationId,
        taboolaPublisherId = taboolaPublisherId,
        showTaboolaAds = showTaboolaAds,
        onItemClicked = remember(onEvent, layout) {
            { item -> onDeliveryContentItemClicked(onEvent, layout, item) }
        },
        onAdClicked = remember(onEvent, layout) {
            { item -> onDeliveryContentAdClicked(onEvent, layout, item) }
        },
        onMoreClicked = remember(onEvent, layout) {
            { item -> onDeliveryContentMoreClicked(onEvent, layout, item) }
        },
        onAnalytics = remember(onEvent, layout) {
            {
                // Taboola interactions are reported as an ARTICLE click with fixed module labels.
                // The destination is a constant string, not a real URL.
                val event = AnalyticsEvent.ClickAction(
                    authorName = layout.authorByLineLight?.name,
                    cireId = layout.articleId,
                    updatedTimeStamp = layout.authorByLineLight?.updatedTs,
                    createdTimeStamp = layout.authorByLineLight?.createdTs,
                    categoryTags = layout.moreAbout.map { it.name },
                    headline = layout.headline,
                    uvid = layout.headlineVideoOrImage.videoType.uvid,
                    broadcastingType = BroadcastingType.ARTICLE.value,
                    pageType = layout.topBarTitle,
                    pageTitle = layout.headline,
                    presenters = layout.authorByLineLight?.name?.let { listOf(it) },
                    programmeTxId = layout.authorByLineLight?.createdTs,
                    contentType = ContentType.ARTICLE,
                    assetTitle = layout.headline,
                    breadcrumbs = listOf(PageType.TOP_STORIES.value, layout.topBarTitle, layout.headline),
                    positionInPage = "taboola",
                    positionOnComponent = "module",
                    componentName = "taboola",
                    destinationURL = "internal (traffic.)"
                )
                onEvent(OnAnalyticsEvent(event = event))
            }
        },
        adsConfiguration = adsConfiguration,
        textSizeFactor = textSizeFactor,
        nextArticleMpuUnitId = nextArticleMpuUnitId,
    )
    // A null or empty body draws nothing. Because of this check, the empty-string fallback below
    // is never reached.
    if (!component.body?.body.isNullOrEmpty()) {
        SelriVikHtmlText(
            modifier = Modifier.padding(gridPadding.grid_5),
            text = component.body?.body ?: "",
            textStyle = textSizeFactor
                ?.let { SelriVikType.textStyleWithSizeFactor(ArticleBodyParagraph, it) }
                ?: ArticleBodyParagraph,
            textColor = SelriVikColors.tertiaryBlue,
            linkTextColor = SelriVikColors.secondaryBlue,
            textType = HtmlTextTypes.TextBlock,
            onLinkClicked = remember(onEvent, layout, component) {
                { link ->
                    onDeliveryBodyLinkClicked(onEvent, layout, component, link)
                }
            },
            lineHeight = ONE_AND_HALF_ARTICLE_BODY_SPACE_MULTIPLIER,
        )
    }
}

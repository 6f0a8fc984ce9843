package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.rememberShouldShowNonStickyAds
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.utils.ConnectionType
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.SelriVikScreenContainer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.RegexOption.IGNORE_CASE

@Composable
private fun Article(
    player: PlayerProvider,
    castConnectionState: Int,
    castPlayingStatus: Boolean,
    paddingValues: PaddingValues,
    article: ArticleDetailsLayout,
    showFlavoredItems: Boolean,
    showTaboolaAds: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    onEvent: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    autoPlayMediaCondition: Int,
    connectionType: ConnectionType,
    textSizeFactor: Double,
    playerKey: Any,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit,
) {
    // Also passed to the container and used to hide flavour images.
    var isSharePresented by remember { mutableStateOf(false) }

    val lazyListState = rememberLazyListState()

    val scope = rememberCoroutineScope()

    // State holders let long-lived children read the latest article and callback without
    // restarting.
    val articleState = rememberUpdatedState(article)
    val onEventState = rememberUpdatedState(onEvent)

    // Recreated whenever the article or ads configuration changes, so slot state never carries
    // over to another article.
    val articleAdSlotTracker = remember(article.articleId, adsConfiguration) {
        ArticleAdSlotTracker(adsConfiguration)
    }

    // When false, Taboola ads are turned off and the article items render in preview mode.
    val shouldShowNonStickyAds = rememberShouldShowNonStickyAds()

    val focusManager = LocalFocusManager.current
    // Drops the keyboard focus as soon as the user starts scrolling the article.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.isScrollInProgress }
                .collect { isScrolling ->
                    if (isScrolling) {
                        focusManager.clearFocus()
                    }
                }
    }

    // Keyed by article id, so each article gets a fresh flag. compareAndSet in the collector lets
    // the read event fire only once per article, even when the first visible index crosses the
    // threshold repeatedly.
    val hasSentMpuRead = rememberSaveable(article.articleId) { AtomicBoolean(false) }
    // Threshold index for the read event, using integer division: 10 body components give (10 + 2)
    // / 2 = 6, 11 give 6, and an empty body gives 1.
    val readPositionInMPU = (article.articleBody.size + 2) / 2

    // Reports the article as read once, when the list scrolls past its midpoint.
    LaunchedEffect(lazyListState, article.articleId) {
        snapshotFlow { lazyListState.firstVisibleItemIndex }
                .collect { firstVisibleIndex ->
                    if (firstVisibleIndex >= readPositionInMPU && hasSentMpuRead.compareAndSet(false, true)) {
                        onEvent(Event.ArticleRead(article))
                    }
                }
    }

    // Position 3 is the fourth eligible paragraph and 7 the eighth. listOfNotNull drops an ad
    // whose paragraph does not exist, so short articles may get one insertion or none.
    val midArticleInsertions = remember(article.articleId, article.articleBody) {
        listOfNotNull(
            article.articleBody.findMidArticleInsertion(3, MidArticleAd.Mpu),
            article.articleBody.findMidArticleInsertion(7, MidArticleAd.Taboola)
        )
    }

    SelriVikScreenContainer.ScrollableColumnWithStickyHeader(
        modifier = Modifier.padding(paddingValues),
        listState = lazyListState,
        header = {
            SelriVikArticle.Headline(
                headline = article.headline,
                textSizeFactor = textSizeFactor
            )
        },
        content = {
            val isRpp = article.articleLayout == ArticleDetailsLayout.RPP
            val isRppVideoArticle = isRpp && article.articleFlavor == "video"

            if (article.articleHeroImage != null || article.articleHeroVideo != null) {
                SelriVikArticle.Thumbnail(
                        imageUrl =
                                when (article.articleHeroImage) {
                                    // Without a hero image the thumbnail falls back to the video
                                    // thumbnail, then the poster, then an empty string.
                                    null -> article.articleHeroVideo?.thumbnailURL
                                            ?: article.articleHeroVideo?.posterImage
                                            ?: ""
                                    else -> article.articleHeroImage
                                },
                        imageAlt = article.articleHeroImageAltText,
                        onEvent = onEventState.value,
                        flavorImage = getFlavorImage(article, isSharePresented)
                )

                VideoPlayback(
                        videoPlayerState = articleState,
                        connectionType = connectionType,
                        autoPlayMediaCondition = autoPlayMediaCondition,
                        onEvent = onEventState.value,
                        startedByRpp = isRppVideoArticle,
                        playerKey = playerKey,
                        player = player,
                        isPortrait = !isRppVideoArticle && !canDisplayPreRoll,
                        castConnectionState = castConnectionState,
                        castPlayingStatus = castPlayingStatus
                )
            }

            if (canDisplayPreRoll && article.articleHeroImage != null) {
                VideoPreRollPlayback(
                    resumeVideo = article.articleLayout.isNone(),
                    onPreRollDisplayed = onPreRollDisplayed,
                    videoPlayerState = articleState,
                    onEvent = onEventState.value,
                    playerKey = playerKey,
                    player = player,
                )
            }

            Graphics(
                modifier = Modifier,
                imageUrl = when (article.articleLayout) {
                    // Only the NONE layout prefers the hero image. Every other layout uses just
                    // the video poster.
                    ArticleDetailsLayout.NONE -> {
                        article.articleHeroImage
                                ?: article.articleHeroVideo?.posterImage ?: ""
                    }
                    else -> {
                        article.articleHeroVideo?.posterImage ?: ""
                    }
                },
                imageAlt = article.articleHeroImageAltText,
                onEvent = onEventState.value,
                flavorImage = getFlavorImage(article, isSharePresented),
                hasVideoPlaying = isRppVideoArticle
            )

            SharePresentationEffect(
                    article = article,
                    isSharePresented = isSharePresented,
                    onSharePresentedChange = { isSharePresented = it },
                    onEvent = onEventState.value
            )
        },
        isSharePresented = isSharePresented,
        scrollableContent = { articleScope ->
            articleScope.articleItems(
                    articleAdSlotTracker = articleAdSlotTracker,
                    article = article,
                    playerKey = playerKey,
                    autoPlayMediaConditionType = autoPlayMediaCondition,
                    onEvent = onEvent,
                    showTaboolaAds = shouldShowNonStickyAds && showTaboolaAds,
                    isPreviewMode = !shouldShowNonStickyAds,
                    textSizeFactor = textSizeFactor,
                    showFlavoredItems = showFlavoredItems,
                    taboolaPublisherId = taboolaPublisherId,
                    outbrainInstallationId = outbrainInstallationId,
                    player = player,
                    adsConfiguration = adsConfiguration,
                    scope = scope,
                    listState = lazyListState,
                    midArticleInsertions = midArticleInsertions
            )
        }
    )
}

@Composable
private fun getFlavorImage(
    article: ArticleDetailsLayout,
    isSharePresented: Boolean
): String? {
    return when {
        // While sharing is presented, no flavour image is shown.
        isSharePresented -> null
        // Live articles prefer the live stream logo and fall back to the regular flavour image.
        article.articleFlavor == "live" ->
            article.ssrLiveStream?.streamLogo?.flavourImage
                ?: article.articleFlavorImage
        else -> article.articleFlavorImage
    }
}

/**
 * paragraphPosition is zero-based and counts only eligible paragraphs. These are type "P" with
 * non-empty text that has no "addMidStoryPromo" (any case), no ">", and no "#" at the start, after
 * a newline or after "<p>". Returns null when too few paragraphs qualify.
 */
private fun List<ArticleBodyComponent>.findMidArticleInsertion(
    paragraphPosition: Int,
    ad: MidArticleAd
): MidArticleInsertion? =
    withIndex()
        .filter { it.value.gbbc.type == "P" }
        .filter {
            val text = it.value.gbbc.paragraph
            !text.isNullOrEmpty() &&
                    "addMidStoryPromo".toRegex(IGNORE_CASE).containsMatchIn(text).not() &&
                    ">".toRegex().containsMatchIn(text).not() &&
                    "(^|\n|<p>)#".toRegex().containsMatchIn(text).not()
        }
        .elementAtOrNull(paragraphPosition)
        ?.let {
            // The index points into the whole body list, not the filtered one, and + 1 places the
            // ad after the chosen paragraph. For example, a match at body index 5 gives
            // afterBodyIndex 6.
            MidArticleInsertion(afterBodyIndex = it.index + 1, ad = ad)
        }

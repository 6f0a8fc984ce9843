/*
 * Renders a clip article screen and turns the user's actions on it into events. Clip builds a
 * scrollable column with the headline before a sticky header video and a lazy body after it, and
 * hands scroll-end, playback and ad callbacks down to those parts. The top-level helpers first
 * send an analytics click event and then the action itself (comment sheet, save toggle, share,
 * scroll end) through the same onEvent callback. Playback logging reads onEvent and clip through
 * rememberUpdatedState holders, so remembered lambdas always see the newest values.
 */
package com.renrirex.article.presentation.screens.clip.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

import com.renrirex.ads.AdsConfiguration
import com.renrirex.ads.mpuUnitIdForSlot
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.clip.presentation.events.OnSaveClipClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnScrollEndReached
import com.renrirex.article.presentation.screens.clip.presentation.events.OnShareClicked
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.components.ArticleVideoPlayer
import com.renrirex.article.presentation.screens.components.clipStickyVideoKey
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.SelriVikScreenContainer
import com.selrivik.analytics.AdType
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.PlaybackEventType

/**
 * Logs a comment click with the page path [clip page type, topBarTitle, headline], then opens the
 * comment sheet by setting the caller-owned state to true.
 */
internal fun clipSuccessCommentAction(
    onEvent: (Event) -> Unit,
    clip: ArticleDetailsLayout,
    commentSheetVisible: MutableState<Boolean>,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                channelName = clip.topBarTitle,
                contentArticleName = clip.headline,
                pagePath = listOf(PageType.CLIP.value, clip.topBarTitle, clip.headline),
                click = "comment",
                clickChapter1 = "icon link",
                clickChapter2 = "comment",
                clickChapter3 = "comment",
            ),
        ),
    )
    commentSheetVisible.value = true
}

internal fun clipSuccessSaveAction(
    onEvent: (Event) -> Unit,
    clipId: Long,
    state: ClipState.Success,
) {
    // Sends the inverse of the current saved flag, so a saved clip requests unsave and an unsaved
    // one requests save; the id goes out as its decimal string, e.g. 42L becomes "42".
    onEvent(OnSaveClipClicked(clipId.toString(), !state.uiComponentsState.savedClip))
}

internal fun clipSuccessShareAction(
    onEvent: (Event) -> Unit,
    clip: ArticleDetailsLayout,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                channelName = clip.topBarTitle,
                contentArticleName = clip.headline,
                pagePath = listOf(PageType.CLIP.value, clip.topBarTitle, clip.headline),
                click = "share",
                clickChapter1 = "icon link",
                clickChapter2 = "share",
                clickChapter3 = "share",
            ),
        ),
    )
    // The share click is logged before the share event, which carries the clip's postUrl.
    onEvent(OnShareClicked(clip.postUrl))
}

private fun clipScrollEndAction(
    clip: ArticleDetailsLayout,
    onEvent: (Event) -> Unit,
    clipId: Long,
) {
    // Scroll end only asks for more content when at least one delivery-content body block is
    // marked as part of infinite scroll; an empty body or one with no such block sends nothing.
    if (clip.articleBody
            .filterIsInstance<ArticleBodyComponent.DeliveryContentBodyComponent>()
            .any { it.contentData.isPartOfInfiniteScroll }
    ) {
        onEvent(OnScrollEndReached(clipId))
    }
}

@Composable
internal fun Clip(
    player: PlayerProvider,
    castConnectionState: Int,
    castPlayingStatus: Boolean,
    paddingValues: PaddingValues,
    clip: ArticleDetailsLayout,
    clipId: Long,
    onEvent: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    autoPlayMediaCondition: Int,
    textSizeFactor: Double,
    shouldStick: Boolean,
    onShouldStickChanged: (Boolean) -> Unit,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit,
) {
    val mod = Modifier.padding(paddingValues)
    // These holders let lambdas remembered below read the latest onEvent and clip without being
    // rebuilt when either changes.
    val onEventState = rememberUpdatedState(onEvent)
    val clipState = rememberUpdatedState(clip)

    // Rebuilt only when clip, clipId or onEvent changes, so the container gets the same callback
    // across recompositions with equal inputs.
    val onScrollEndReached =
        remember(clip, clipId, onEvent) {
            {
                clipScrollEndAction(clip, onEvent, clipId)
            }
        }

    val headerContent: @Composable () -> Unit =
        {
            SelriVikArticle.Headline(clip.headline, textSizeFactor)
        }

    val headerVideoContent: @Composable () -> Unit =
        {
            val video =
                remember(clip.headlineVideoOrImage.video?.stream) {
                    clip.headlineVideoOrImage.video
                }
            if (video != null) {
                // Keying on the stream resets the player subtree when a different stream arrives
                // instead of reusing the old player state.
                key(video.stream) {
                    // Ensures no other video is in picture-in-picture while this clip plays.
                    player.ClosePictureInPictureOfOtherVideo(clipStickyVideoKey(clip.articleId))
                    ArticleVideoPlayer(
                        player,
                        video,
                        clip.headlineVideoOrImage.imageCaption + " " + clip.headlineVideoOrImage.imageCredit,
                        textSizeFactor,
                        clip.headlineVideoOrImage.thumbnailUrl,
                        onShouldStickChanged,
                        shouldStick,
                        canDisplayPreRoll,
                        castConnectionState,
                        castPlayingStatus,
                        true,
                        autoPlayMediaCondition,
                        remember(onPreRollDisplayed, onEventState, clipState) {
                            { data: PlaybackEventData ->
                                if (data.adEventType == PlaybackEventType.AD_START && data.adType == AdType.PRE_ROLL) {
                                    onPreRollDisplayed()
                                }
                                logPlayerEvent(data, onEventState.value, clipState.value)
                            }
                        },
                        clipStickyVideoKey(clip.articleId),
                    )
                }
            }
        }

    val lazyContent: LazyListScope.() -> Unit = {
        item {
            ClipHeaderSection(clip, textSizeFactor, onEvent)
            // Counts MPU slots so each ad gets the next unit id.
            var mpuCounter = 0
            clip.articleBody.forEach { bodyBlock ->
                val playerEvent =
                    remember(onEventState, clipState) {
                        { data: PlaybackEventData -> logPlayerEvent(data, onEventState.value, clipState.value) }
                    }
                // mpuCounter lives in this item's composition and starts at 0 each time the item
                // recomposes; the pre-increment in the trailing lambda gives slot 1 to the first
                // ad request, slot 2 to the second, and so on in body order.
                ClipSections(
                    player,
                    clip,
                    bodyBlock,
                    onEvent,
                    adsConfiguration,
                    textSizeFactor,
                    autoPlayMediaCondition,
                    playerEvent,
                ) { adsConfiguration.mpuUnitIdForSlot(++mpuCounter) }
            }
        }
    }
    // The header video is the sticky part; shouldStick decides whether it stays pinned, and the
    // player reports changes back through onShouldStickChanged.
    SelriVikScreenContainer.ScrollableColumnWithStickyHeader(
        mod,
        onScrollEndReached = onScrollEndReached,
        preStickyContent = headerContent,
        stickyContent = headerVideoContent,
        shouldStick = shouldStick,
        postStickyContent = lazyContent,
    )
}

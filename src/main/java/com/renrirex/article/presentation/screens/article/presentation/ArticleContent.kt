/*
 * Builds the Compose UI for an article detail screen: a sticky headline video and the items of the
 * article's lazy list. ArticleStickyVideo shows ArticleVideoPlayer when the headline has a stream,
 * or YTPlayer for a YouTube id, and both paths write playback changes back into the shared
 * isVideoPlaying state. articleContent emits a header item first and a bottom section item last.
 * In between it emits either the live blog section or the body components. A component that has
 * mid-article insertions has its HTML cut at paragraph end offsets, so that MPU or Taboola ad
 * items can sit between the pieces.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.core.presentation.Event
import com.renrirex.article.presentation.screens.components.ArticleVideoPlayer
import com.renrirex.article.presentation.screens.components.YTPlayer
import com.renrirex.article.presentation.screens.components.articleStickyVideoKey
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.utils.ConnectionType
import com.renrirex.domain.utils.isConnected
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.renrirex.uicomponents.SelriVikAds
import com.selrivik.analytics.AdType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.PlaybackEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Sticky headline video: the article's own player when a stream exists, otherwise a YouTube player.
@Composable
internal fun ArticleStickyVideo(
    layout: ArticleDetailsLayout,
    provider: PlayerProvider,
    autoPlayOptionIndex: Int,
    connectionType: ConnectionType,
    article: ArticleDetailsLayout,
    pageKey: Any?,
    fontScale: Double,
    canDisplayPreRoll: Boolean,
    castConnectionState: Int,
    castPlayingStatus: Boolean,
    onPreRollStart: () -> Unit,
    onEventState: State<(Event) -> Unit>,
    articleState: State<ArticleDetailsLayout>,
    isVideoPlaying: MutableState<Boolean>,
) {
    val videoType = layout.headlineVideoOrImage.videoType
    // The cached video is recomputed only when the stream of layout's headline changes, but the
    // value itself is read from article.
    val video = remember(layout.headlineVideoOrImage.video?.stream) {
        article.headlineVideoOrImage.video
    }
    if (video != null) {
        // Keying on the stream discards the player subtree and its remembered lambdas whenever the
        // stream changes, so state does not carry over between videos.
        key(video.stream) {
            // The caption is always joined with one space, so an empty credit leaves a trailing
            // space.
            val caption = layout.headlineVideoOrImage.imageCaption + " " +
                    layout.headlineVideoOrImage.imageCredit
            val thumbnailUrl = layout.headlineVideoOrImage.thumbnailUrl
            val playing = isVideoPlaying.value
            // A pageKey that is not an Int falls back to page 0 when building the sticky key.
            val stickyKey = articleStickyVideoKey((pageKey as? Int) ?: 0, article.articleId)
            // This lambda is created once per stream key and reads isVideoPlaying at call time, so
            // it needs no remember keys; it writes only when the value actually changes.
            val onPlayingChange: (Boolean) -> Unit = remember {
                { play ->
                    if (play != isVideoPlaying.value)
                        isVideoPlaying.value = play
                }
            }
            // The handler reads onEventState and articleState at event time, so it logs with the
            // latest handler and article without being rebuilt. Only an AD_START event of PRE_ROLL
            // type triggers onPreRollStart.
            val onPlaybackEvent: (PlaybackEventData) -> Unit = remember(onPreRollStart, onEventState, articleState) {
                { event ->
                    if (event.adEventType == PlaybackEventType.AD_START && event.adType == AdType.PRE_ROLL)
                        onPreRollStart()
                    logPlayerEvent(event, onEventState.value, articleState.value)
                }
            }
            ArticleVideoPlayer(
                provider,
                video,
                caption,
                fontScale,
                thumbnailUrl,
                onPlayingChange,
                playing,
                canDisplayPreRoll,
                castConnectionState,
                castPlayingStatus,
                true,
                autoPlayOptionIndex,
                onPlaybackEvent,
                stickyKey
            )
        }
    } else if (videoType.videoTypeName == "youtube" && videoType.uvid.isNotEmpty()) {
        // The YouTube video type is cached by uvid and refreshed when the id changes.
        val youtubeVideo = remember(layout.headlineVideoOrImage.videoType.uvid) {
            layout.headlineVideoOrImage.videoType
        }
        key(youtubeVideo.uvid) {
            // Picture-in-picture playback suppresses autoplay of the inline player.
            val option = if (provider.isPictureInPictureActive()) AutoPlayMediaOption.NEVER
            else AutoPlayMediaOption.getOptionByIndex(autoPlayOptionIndex)
            // As an example, WIFI_ONLY on a mobile connection gives false, while WIFI_MOBILE gives
            // true for any connected type.
            val autoPlay = when (option) {
                AutoPlayMediaOption.WIFI_ONLY -> connectionType == ConnectionType.WIFI
                AutoPlayMediaOption.NEVER -> false
                AutoPlayMediaOption.WIFI_MOBILE -> connectionType.isConnected()
            }
            // When playback starts, any active picture-in-picture is closed first, so only one
            // player runs. The lambda is rebuilt if the provider changes.
            val onPlayingChange: (Boolean) -> Unit = remember(provider) {
                { play ->
                    if (play)
                        provider.closePictureInPicture()
                    if (play != isVideoPlaying.value)
                        isVideoPlaying.value = play
                }
            }
            YTPlayer(youtubeVideo.uvid, autoPlay, onPlayingChange)
        }
    }
}

// Lazy list content: header, body (live blog or paragraphs split around mid-article ads) and footer.
internal fun LazyListScope.articleContent(
    layout: ArticleDetailsLayout,
    provider: PlayerProvider,
    article: ArticleDetailsLayout,
    fontScale: Double,
    showFlavoredItems: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    showTaboolaAds: Boolean,
    adsConfiguration: AdsConfiguration,
    adSlotTracker: ArticleAdSlotTracker,
    pageKey: Any?,
    autoPlayOptionIndex: Int,
    onEvent: (Event) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
    midArticleInsertions: List<MidArticleInsertion>,
    showAds: Boolean,
) {
    // The header item has no explicit key, unlike the body items below.
    item {
        ArticleHeaderSection(article, fontScale, onEvent)
    }
    if (layout.isLiveBlog) {
        // The trailing lambda receives a list index and scrolls to it inside the given scope,
        // because animateScrollToItem is a suspend function.
        articleLiveBlogSection(
            provider,
            article,
            fontScale,
            showFlavoredItems,
            outbrainInstallationId,
            taboolaPublisherId,
            showTaboolaAds,
            adsConfiguration,
            adSlotTracker,
            pageKey,
            autoPlayOptionIndex,
            layout.topBarTitle,
            ContentType.ARTICLE,
            { },
            onEvent
        ) { index ->
            scope.launch {
                listState.animateScrollToItem(index)
            }
        }
    } else {
        // Each body component becomes one item, or several items when insertions fall inside it.
        layout.articleBody.forEachIndexed { index, component ->
            val adsAround = layout.articleBody.isAdsAround(index)
            // Insertions keep the order of midArticleInsertions. The cutting below assumes they
            // are in ascending paragraph order, because substring throws if an end offset is
            // before the running start.
            val insertions = midArticleInsertions.filter { it.componentIndex == index }
            if (insertions.isEmpty()) {
                item(key = "article_$index") {
                    ArticleSectionsItem(
                        provider, article, showFlavoredItems, outbrainInstallationId,
                        taboolaPublisherId, component, onEvent, adsConfiguration, pageKey,
                        fontScale, autoPlayOptionIndex, index,
                        adSlotTracker, showTaboolaAds, showAds, adsAround, this
                    )
                }
            } else {
                // A component with no body HTML is treated as empty text.
                val html = component.bodyHtml() ?: ""
                val paragraphEnds = html.paragraphEndOffsets()
                val hasMpu = insertions.any { it.ad == MidArticleAd.Mpu }
                var start = 0
                insertions.forEachIndexed { insertionIndex, insertion ->
                    val end = paragraphEnds[insertion.paragraphIndexInComponent - 1]
                    // paragraphIndexInComponent is 1-based. For example, with ends [40, 95, 150]
                    // and insertions at paragraphs 1 and 3, the pieces are 0–40 and 40–150, and
                    // the rest from 150 goes to the after item.
                    val part = html.substring(start, end)
                    // The first piece is always emitted, even when blank, through
                    // ArticleComponentItem, which also receives the component and hasMpu. Later
                    // pieces use the body-only item.
                    if (insertionIndex == 0) {
                        item(key = "article_${index}_before") {
                            ArticleComponentItem(
                                component, part, provider, article, showFlavoredItems,
                                outbrainInstallationId, taboolaPublisherId, onEvent,
                                adsConfiguration, pageKey, fontScale,
                                autoPlayOptionIndex, index, adSlotTracker, showTaboolaAds, showAds,
                                adsAround, hasMpu, this
                            )
                        }
                    } else if (part.isNotBlank()) {
                        // Later pieces are emitted only when they contain non-blank text.
                        item(key = "article_${index}_part_$insertionIndex") {
                            BodyOnlyItem(
                                part, provider, article, pageKey, fontScale, onEvent,
                                autoPlayOptionIndex, this
                            )
                        }
                    }
                    when (insertion.ad) {
                        // Ads are emitted only when ads are enabled and the component has no ads
                        // around it. The MPU key depends only on the article id.
                        MidArticleAd.Mpu -> if (showAds && !adsAround) {
                            item(key = "mpu_mid_${article.articleId}") {
                                // The MPU always takes its ad unit from the tracker entry for
                                // "paragraph_3", whatever the actual paragraph.
                                SelriVikAds.Mpu(adSlotTracker.unitForKey("paragraph_3"), article.postUrl)
                            }
                        }

                        MidArticleAd.Taboola -> if (showAds && !adsAround) {
                            item(key = "taboola_mid_${article.articleId}") {
                                SelriVikAds.TaboolaAd(layout.postUrl, remember { {} })
                            }
                        }
                    }
                    // The next piece starts at the end offset of this one.
                    start = end
                }
                // Whatever follows the last insertion goes into a separate after item, which is
                // skipped if blank.
                val after = html.substring(start)
                if (after.isNotBlank()) {
                    item(key = "article_${index}_after") {
                        BodyOnlyItemAlt(
                            after, provider, article, pageKey, fontScale, onEvent,
                            autoPlayOptionIndex, this
                        )
                    }
                }
            }
        }
    }
    // The bottom section is emitted for both live blogs and regular articles.
    item {
        BottomSectionItem(
            layout, article, showFlavoredItems, showAds, outbrainInstallationId, taboolaPublisherId,
            fontScale, onEvent, this
        )
    }
}

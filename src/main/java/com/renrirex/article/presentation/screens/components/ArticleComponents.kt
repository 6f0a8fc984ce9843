/*
 * Supplies Compose pieces for article screens: a video player handed off to PlayerProvider, an
 * image with an HTML caption, a headline that picks a layout by video type, and an embedded
 * YouTube player. Caption links are not opened here; each tapped URL goes to the caller's onEvent
 * as OnArticleLinkClicked. The YouTube player keeps one YouTubePlayerView per composition, binds
 * it to the host lifecycle, and reports the start and stop of playback through
 * onShouldStickChanged.
 */
package com.renrirex.article.presentation.screens.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.cast.framework.CastState
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.HeadlineVideoOrImage
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.utils.VideoType
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikHtmlText
import com.renrirex.uicomponents.SelriVikImageWithDescription
import com.renrirex.uicomponents.HtmlTextTypes
import com.renrirex.uicomponents.ImageSource
import com.selrivik.analytics.PlaybackEventData
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

@Composable
fun ArticleVideoPlayer(
    player: PlayerProvider,
    video: SimpleStreamAds?,
    description: String,
    textSizeFactor: Double? = null,
    thumbnailUrl: String?,
    onShouldStickChanged: (Boolean) -> Unit = {},
    shouldStick: Boolean,
    canDisplayPreRoll: Boolean,
    castConnectionState: Int = CastState.NOT_CONNECTED,
    castPlayingStatus: Boolean = false,
    shouldIncludeDivider: Boolean,
    autoPlayMediaCondition: Int,
    onPlayingEvent: (PlaybackEventData) -> Unit,
    key: Any? = null
) {
    // Arguments go to VideoPlayer by position, with fixed true, false and null in three slots, so
    // this order has to match that signature exactly.
    player.VideoPlayer(
        video,
        description,
        textSizeFactor,
        thumbnailUrl,
        onShouldStickChanged,
        shouldStick,
        canDisplayPreRoll,
        castConnectionState,
        castPlayingStatus,
        true,
        false,
        shouldIncludeDivider,
        autoPlayMediaCondition,
        key,
        null,
        onPlayingEvent
    )
}

@Composable
fun ArticleImageWithDescription(
    imageSource: ImageSource,
    description: String,
    textSizeFactor: Double? = null,
    onEvent: (Event) -> Unit
) {
    // The image is scaled to fill the available width, and the caption below is passed as the
    // content slot.
    SelriVikImageWithDescription(
        cdnUrl = "",
        source = imageSource,
        contentScale = ContentScale.FillWidth
    ) {
        SelriVikHtmlText(
            modifier = Modifier.padding(
                horizontal = gridPadding.grid_5,
                vertical = gridPadding.grid_1_5
            ),
            htmlText = description,
            htmlTextType = HtmlTextTypes.StrippableTextBlock,
            textStyle = textSizeFactor?.let {
                SelriVikType.textStyleWithSizeFactor(SelriVikType.XS, it)
            } ?: SelriVikType.XS,
            textColor = SelriVikColors.Black,
            onLinkClicked = { url ->
                onEvent(OnArticleLinkClicked(url))
            }
        )
    }
}

@Composable
fun HeadlineImage(
    content: HeadlineVideoOrImage,
    textSizeFactor: Double,
    onEvent: (Event) -> Unit
) {
    // A YouTube headline shows only the caption and credit text, with no image, while every other
    // video type shows the image at imageUrl with that same text; caption and credit are joined
    // with one space.
    if (content.videoType is VideoType.YOUTUBE) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            SelriVikHtmlText(
                modifier = Modifier.padding(
                    horizontal = gridPadding.grid_5,
                    vertical = gridPadding.grid_1_5
                ),
                htmlText = content.imageCaption + " " + content.imageCredit,
                htmlTextType = HtmlTextTypes.StrippableTextBlock,
                textStyle = SelriVikType.textStyleWithSizeFactor(
                    SelriVikType.XS,
                    textSizeFactor
                ) ?: SelriVikType.XS,
                textColor = SelriVikColors.Black,
                onLinkClicked = { url ->
                    onEvent(OnArticleLinkClicked(url))
                }
            )
        }
    } else {
        ArticleImageWithDescription(
            ImageSource.Url(content.imageUrl),
            content.imageCaption + " " + content.imageCredit,
            textSizeFactor,
            onEvent
        )
    }
}

@Composable
fun YTPlayer(
    videoId: String,
    autoPlay: Boolean,
    onShouldStickChanged:(flag:Boolean)->Unit,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    // The view is built once per composition, so a new videoId on recomposition reuses the same
    // player instead of creating another.
    val playerView = remember { YouTubePlayerView(context) }
    // The view follows the host lifecycle while in composition; it stops observing it and is
    // released when this leaves composition or the lifecycle owner changes.
    DisposableEffect(lifecycle, playerView) {
        lifecycle.lifecycle.addObserver(playerView)
        onDispose {
            lifecycle.lifecycle.removeObserver(playerView)
            playerView.release()
        }
    }
    // lastCuedVideoId holds the id last loaded or cued, so a repeated onReady for that id does not
    // restart it; previousPlayerState holds the last reported state so that only transitions are
    // acted on.
    val lastCuedVideoId = remember { mutableStateOf<String?>(null) }
    val previousPlayerState = remember {
        mutableStateOf<PlayerConstants.PlayerState?>(
            null
        )
    }

    // Keyed on playerView only, so the listener is added once per view; it reads the videoId,
    // autoPlay and onShouldStickChanged of the latest composition.
    val currentVideoId by rememberUpdatedState(videoId)
    val currentAutoPlay by rememberUpdatedState(autoPlay)
    val currentOnShouldStickChanged by rememberUpdatedState(onShouldStickChanged)
    LaunchedEffect(playerView) {
        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // With autoPlay the video is loaded and starts at 0 seconds; without it the video
                // is only cued and waits for the user to play it.
                if (lastCuedVideoId.value != currentVideoId) {
                    if (currentAutoPlay) youTubePlayer.loadVideo(currentVideoId, 0f)
                    else youTubePlayer.cueVideo(currentVideoId, 0f)
                    lastCuedVideoId.value = currentVideoId
                }
            }
            override fun onStateChange(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerState
            ) {
                // The callback fires only on transitions: entering PLAYING from any other state
                // sends true, and PAUSED or ENDED directly after PLAYING sends false. For example,
                // PLAYING then BUFFERING then PAUSED sends no false, because at PAUSED the stored
                // previous state is BUFFERING.
                if (state==PlayerConstants.PlayerState.PLAYING) {
                    if (previousPlayerState.value != PlayerConstants.PlayerState.PLAYING)
                        currentOnShouldStickChanged(true)
                }else if (
                    (state==PlayerConstants.PlayerState.PAUSED||state==PlayerConstants.PlayerState.ENDED) &&
                    previousPlayerState.value==PlayerConstants.PlayerState.PLAYING
                ) {
                    currentOnShouldStickChanged(false)
                }
                // The state is stored only after the checks, so the next call compares against
                // this one and not against itself.
                previousPlayerState.value=state
            }

        })
    }


    // The factory returns the remembered view, so recomposition keeps showing the same instance
    // that the DisposableEffect above releases.
    AndroidView(factory = { playerView })
}

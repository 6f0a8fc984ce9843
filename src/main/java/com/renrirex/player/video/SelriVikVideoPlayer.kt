/*
 * Renders an inline video slot at 16:9. DefaultPlayer picks what fills the slot from the cast,
 * fullscreen, thumbnail, mute and URI inputs. InlinePlayer owns a Media3 player for the inline
 * case. Both share a VideoPlaybackCoordinator keyed by the pool key. Through it, InlinePlayer can
 * take over a handed-back player, registers its player and view under that key, reports playing
 * changes and releases on dispose. The same key also goes to the full-screen activity as an intent
 * extra.
 */
package com.renrirex.player.video

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.player.video.fullscreenplayer.PlayerActivity
import com.renrirex.player.video.state.VideoPlaybackCoordinator
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikImage
import com.selrivik.analytics.PlaybackEventData
import java.util.concurrent.atomic.AtomicBoolean

/** The app's inline video player: a Media3 player view, its thumbnail, cast controls and caption. */
object SelriVikVideoPlayer {
    object VideoPlayer {
        /** Positions are published only for a loaded, non-ad item. */
        fun shouldPublishPlaybackPosition(player: Player): Boolean =
            player.playbackState != Player.STATE_IDLE && !player.isPlayingAd

        /**
         * The slot's content is chosen by the when below. The effects above it run whichever
         * branch wins, so cast loading and lifecycle observing go on while a thumbnail shows.
         */
        @Composable
        fun DefaultPlayer(
            description: String,
            ads: SimpleStreamAds?,
            textSizeFactor: Double?,
            thumbnailUrl: String?,
            playbackPosition: Long,
            defaultPlayerRefreshingTrigger: Boolean,
            isPlaying: Boolean,
            inlineVideoHiddenForFullscreen: Boolean,
            canDisplayPreRoll: Boolean,
            shouldShowThumbnail: Boolean,
            isLive: Boolean,
            isMuted: Boolean,
            videoUri: String,
            castConnectionState: Int,
            shouldIncludeDivider: Boolean,
            poolKey: Any?,
            onPlayingChanged: (Boolean) -> Unit?,
            onLaunched: () -> Unit,
            onPlaybackPositionChanged: (Long) -> Unit,
            onPlayingStateChanged: (Boolean) -> Unit,
            onPlayerEvent: (PlaybackEventData) -> Unit,
            isCastPlaying: Boolean,
            onCastNewPlaybackPosition: (Long) -> Unit,
            onCastNewPlayingStatus: (Boolean) -> Unit,
            onCastNewMediaLoad: (String) -> Unit,
            onEnterFullscreenPresentation: () -> Unit,
            videoPlaybackCoordinator: VideoPlaybackCoordinator,
            onPipLeave: () -> Unit,
            onRetryLoading: (() -> Unit)?,
        ) {
            // A null pool key becomes the empty string, so every keyless player shares one key in
            // the coordinator and in the full-screen intent.
            val holderKey = poolKey ?: ""
            val casting = isCastConnected(castConnectionState)
            // A casting session plays on the receiver: the new URI is loaded there.
            LaunchedEffect(videoUri, casting) {
                // Reruns when the URI or the cast connection changes, so connecting a session
                // reloads the current URI. A blank URI is never sent.
                if (casting && videoUri.isNotBlank()) onCastNewMediaLoad(videoUri)
            }
            LaunchedEffect(isPlaying, shouldShowThumbnail, isMuted, castConnectionState) {
                // Reruns whenever the playing, thumbnail, mute or cast connection state changes.
                notifyPlayingStatus(castConnectionState, { onPlayingChanged(it) }, isPlaying, shouldShowThumbnail, isMuted)
            }
            val lifecycleOwner = LocalLifecycleOwner.current
            // Leaving the screen while playing hands the video on to picture-in-picture.
            DisposableEffect(lifecycleOwner, holderKey) {
                // onPipLeave fires on every ON_PAUSE of the owner; this level makes no playing
                // check.
                val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) onPipLeave()
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                // Keyed on the owner and the holder key, so a change to either disposes the old
                // effect and registers a new observer.
                LifecycleObserverDisposable(lifecycleOwner, observer)
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(SelriVikColors.AlwaysBlack),
                    contentAlignment = Alignment.Center,
                ) {
                    // Branches are tried in order, so casting wins over everything. A muted,
                    // cast-connected slot still shows the cast controls, not the inline player.
                    when {
                        casting -> {
                            Thumbnail(thumbnailUrl)
                            CastPlayerController.PlayerControls(
                                modifier = Modifier.fillMaxSize(),
                                isCastPlaying = isCastPlaying,
                                onChangeCastPlaybackPosition = onCastNewPlaybackPosition,
                                onCastPlayingStatusUpdate = { onCastNewPlayingStatus(!isCastPlaying) },
                            )
                        }
                        inlineVideoHiddenForFullscreen -> Thumbnail(thumbnailUrl)
                        // Muted slots skip this branch even when a thumbnail is requested. With
                        // shouldShowThumbnail true and isMuted true, control falls through to the
                        // autoplaying inline player.
                        shouldShowThumbnail && !isMuted -> {
                            // Autoplay off: the thumbnail waits for a tap, which launches playback.
                            Thumbnail(thumbnailUrl)
                            Icon(
                                painter = painterResource(R.drawable.ic_player_play),
                                contentDescription = "Play",
                                tint = SelriVikColors.AlwaysWhite,
                                modifier = Modifier.size(gridPadding.grid_10).clickable {
                                    // The tap reports launch first, then asks the caller to mark
                                    // the video as playing.
                                    onLaunched()
                                    onPlayingStateChanged(true)
                                },
                            )
                        }
                        // Flipping the refresh trigger drops every value InlinePlayer remembered,
                        // so the old player is disposed and a new one is set up.
                        videoUri.isNotBlank() -> key(defaultPlayerRefreshingTrigger) {
                            // playWhenReady is isPlaying || isMuted. With isPlaying false and
                            // isMuted true the video still starts, which makes muted slots
                            // autoplay.
                            InlinePlayer(
                                holderKey, videoUri, playbackPosition, isPlaying || isMuted, isMuted, isLive,
                                onLaunched, onPlaybackPositionChanged, onPlayingStateChanged, onPlayerEvent,
                                onEnterFullscreenPresentation, videoPlaybackCoordinator, onRetryLoading,
                            )
                        }
                        else -> Thumbnail(thumbnailUrl)
                    }
                }
                // A blank description leaves out the caption entirely.
                if (description.isNotBlank()) {
                    Text(
                        text = description,
                        style = SelriVikType.sized(SelriVikType.S, textSizeFactor),
                        modifier = Modifier.padding(vertical = gridPadding.grid_2),
                    )
                }
                if (shouldIncludeDivider) HorizontalDivider()
            }
        }

        @Composable
        private fun key(trigger: Boolean, content: @Composable () -> Unit) =
            androidx.compose.runtime.key(trigger) { content() }

        @Composable
        private fun Thumbnail(thumbnailUrl: String?) {
            // A null or blank URL draws nothing, leaving the black box underneath.
            if (!thumbnailUrl.isNullOrBlank()) {
                SelriVikImage(imageSource = ImageSource.Url(thumbnailUrl), modifier = Modifier.fillMaxSize())
            }
        }

        @Composable
        private fun InlinePlayer(
            holderKey: Any,
            videoUri: String,
            playbackPosition: Long,
            playWhenReady: Boolean,
            muted: Boolean,
            isLive: Boolean,
            onLaunched: () -> Unit,
            onPlaybackPositionChanged: (Long) -> Unit,
            onPlayingStateChanged: (Boolean) -> Unit,
            onPlayerEvent: (PlaybackEventData) -> Unit,
            onEnterFullscreenPresentation: () -> Unit,
            coordinator: VideoPlaybackCoordinator,
            onRetryLoading: (() -> Unit)?,
        ) {
            val context = LocalContext.current
            // These states are filled in by PlayerStateListener. Only loadFailed is read here, to
            // show the error overlay.
            val firstFrameShown = remember { mutableStateOf(false) }
            val pictureShown = remember { mutableStateOf(false) }
            val loadFailed = remember { mutableStateOf(false) }
            // A player the fullscreen activity handed back is taken over; otherwise a new one.
            val owner = remember { Any() }
            // It plays the video first shown under this key, so a later videoUri gets a new one.
            val handedOver = remember(holderKey, videoUri) { coordinator.takeHandedOverPlayer(holderKey, owner) }
            // Remembered by key only, so it keeps the first URI seen under this key even after
            // videoUri changes.
            val handedOverUri = remember(holderKey) { videoUri }
            val exoPlayer: MutableState<ExoPlayer> = remember(holderKey, videoUri) {
                // A fresh player gets its item, start position, volume and autoplay flag before
                // prepare(). A reused player keeps its own settings.
                mutableStateOf(handedOver?.takeIf { videoUri == handedOverUri } ?: ExoPlayer.Builder(context).build().apply {
                    setMediaItem(MediaItem.fromUri(videoUri))
                    // Live streams are never seeked, and a position of zero or below leaves the
                    // default start.
                    if (!isLive && playbackPosition > 0) seekTo(playbackPosition)
                    volume = if (muted) 0f else 1f
                    this.playWhenReady = playWhenReady
                    prepare()
                })
            }
            // Remembered without keys, so the same view survives a player swap and receives the
            // new player in AndroidView's update.
            val playerView = remember {
                mutableStateOf(PlayerView(context).apply {
                    setFullscreenButtonClickListener {
                        onEnterFullscreenPresentation()
                        // The full-screen player plays the state holder under the same key, passed
                        // as continueInPictureInPicture passes it (a String or Int key, else "").
                        val intent = Intent(context, PlayerActivity::class.java)
                        // An Int key goes as an Int extra. Any key that is neither an Int nor a
                        // String goes as the empty string.
                        if (holderKey is Int) intent.putExtra("key", holderKey) else intent.putExtra("key", holderKey as? String ?: "")
                        context.startActivity(intent)
                    }
                })
            }
            LaunchedEffect(playWhenReady) {
                // When picture-in-picture on leave is enabled for this key, only true is applied,
                // so a false never pauses the player here. Otherwise both values are applied.
                if (!coordinator.isPipOnLeaveEnabled(holderKey) || playWhenReady) {
                    exoPlayer.value.playWhenReady = playWhenReady
                }
            }
            // Runs once per player instance, including each rebuild after a URI or refresh change.
            LaunchedEffect(exoPlayer.value) { onLaunched() }
            // Keyed on the player instance, so a swap disposes the old listener and registrations
            // before attaching to the new player.
            DisposableEffect(exoPlayer.value) {
                // The coordinator hears about a playing change, and about a starting player,
                // before the caller's callback does.
                val listener = PlayerEventListener(
                    onPlaybackPositionChange = onPlaybackPositionChanged,
                    onPlayingEvent = onPlayerEvent,
                    shouldAutoPlay = muted,
                    exoPlayer = exoPlayer.value,
                    pictureInPictureActive = AtomicBoolean(false),
                    playerView = playerView.value,
                    syncPlayingStatusFromPlayer = true,
                    suppressPlaybackStatusSync = null,
                    onPlayingStatusUpdate = { playing ->
                        coordinator.onInlinePlayingChanged(holderKey, playing)
                        if (playing) coordinator.notifyInlinePlaybackStarting(exoPlayer.value)
                        onPlayingStateChanged(playing)
                    },
                )
                exoPlayer.value.addListener(listener)
                exoPlayer.value.addListener(PlayerStateListener(firstFrameShown, pictureShown, loadFailed))
                // Both the player and its view are registered under the holder key, the same key
                // the handles built next are given.
                coordinator.registerInlineExo(holderKey, exoPlayer.value)
                coordinator.registerInlinePlayerView(holderKey, playerView.value)
                val unregister = InlineExoPlayerHandle(listener, coordinator, holderKey, exoPlayer)
                val viewUnregister = VideoPlayerUnregisterHandle(coordinator, holderKey, playerView)
                // On dispose, ownership is asked of the coordinator with this instance's owner
                // token. Stopping before dispose is on, and keeping the player is off.
                val release = PlayerDisposableEffect(
                    exoPlayer = exoPlayer.value,
                    listener = listener,
                    adsLoader = null,
                    playerView = playerView.value,
                    ownsPlayer = { coordinator.giveUpCarriedOverPlayer(holderKey, owner) },
                    keepPlayerOnDispose = { false },
                    stopPlaybackBeforeDispose = true,
                )
                // The coordinator registrations are undone before the player is released.
                onDispose {
                    unregister.dispose()
                    viewUnregister.dispose()
                    release.dispose()
                }
            }
            // factory attaches the player when the view is first created, and update reattaches it
            // whenever exoPlayer.value changes.
            AndroidView(
                factory = { playerView.value.apply { player = exoPlayer.value } },
                update = { it.player = exoPlayer.value },
                modifier = Modifier.fillMaxSize(),
            )
            // The failure overlay covers the player and has its own pointer handler. The text is
            // clickable only when onRetryLoading is given.
            if (loadFailed.value) {
                Box(
                    modifier = Modifier.fillMaxSize().background(SelriVikColors.AlwaysBlack)
                        .pointerInput(Unit, VideoLoadFailedPointerHandler),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Video unavailable",
                        color = SelriVikColors.AlwaysWhite,
                        modifier = Modifier.clickable(enabled = onRetryLoading != null) { onRetryLoading?.invoke() },
                    )
                }
            }
        }
    }
}

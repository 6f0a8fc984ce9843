/*
 * Implements the player provider by tying inline video, audio and picture-in-picture playback to
 * shared per-key state. Each video composable gets a state holder from the pool by key, with a
 * null key becoming the empty-string key. It collects that holder's state and builds remembered
 * callbacks that write playing, event-sent and fullscreen flags back into it before handing
 * everything to the default player. Audio calls go straight to the media controller manager.
 * Picture-in-picture entry checks platform support, cast state and the coordinator, then sets the
 * holder's fullscreen flag and the shared PictureInPictureState, starts PipPlayerActivity, and
 * lets the coordinator move the inline video between views.
 */
package com.renrirex.player.api

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.renrirex.api.PlayerProvider
import com.renrirex.cast.services.CastService
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.connectivity.state.ConnectivityStateHolder
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.utils.ConnectionType
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.domain.utils.isConnected
import com.renrirex.navigation.Destination
import com.renrirex.player.audio.AudioPlayer
import com.renrirex.player.audio.MediaControllerManager
import com.renrirex.player.video.SelriVikVideoPlayer
import com.renrirex.player.video.fullscreenplayer.PipPlayerActivity
import com.renrirex.player.video.state.VideoPlaybackCoordinator
import com.renrirex.player.video.state.VideoPlayerStateHolderPool
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.PlaybackEventType
import javax.inject.Inject
import timber.log.Timber

/**
 * Keeps no playback state of its own: everything lives in the injected pool, coordinator, cast
 * service and PictureInPictureState, so composables and imperative calls that use the same key all
 * act on one holder.
 */
class PlayerProviderImpl @Inject constructor(
    private val playerStateHolderPool: VideoPlayerStateHolderPool,
    private val connectivityStateHolder: ConnectivityStateHolder,
    private val castService: CastService,
    private val mediaControllerManager: MediaControllerManager,
    internal val videoPlaybackCoordinator: VideoPlaybackCoordinator,
    private val pictureInPictureState: PictureInPictureState,
) : PlayerProvider {

    @Composable
    override fun VideoPlayer(
        ads: SimpleStreamAds?,
        description: String,
        textSizeFactor: Double?,
        thumbnailUrl: String?,
        onShouldStickChanged: ((Boolean) -> Unit)?,
        shouldStick: Boolean,
        canDisplayPreRoll: Boolean,
        castConnectionState: Int,
        castPlayingStatus: Boolean,
        isFromArticle: Boolean,
        isLive: Boolean,
        shouldIncludeDivider: Boolean,
        autoPlayMediaCondition: Int,
        onPlayingEvent: (analyticsEvent: PlaybackEventData) -> Unit,
    ) {
        // Passing a null key means every player shown through this overload shares the holder
        // stored under the empty-string key.
        VideoPlayer(
            ads = ads,
            description = description,
            textSizeFactor = textSizeFactor,
            thumbnailUrl = thumbnailUrl,
            onShouldStickChanged = onShouldStickChanged,
            shouldStick = shouldStick,
            canDisplayPreRoll = canDisplayPreRoll,
            castConnectionState = castConnectionState,
            castPlayingStatus = castPlayingStatus,
            isFromArticle = isFromArticle,
            isLive = isLive,
            shouldIncludeDivider = shouldIncludeDivider,
            autoPlayMediaCondition = autoPlayMediaCondition,
            key = null,
            onRetryLoading = null,
            onPlayingEvent = onPlayingEvent,
        )
    }

    @Composable
    override fun VideoPlayer(
        ads: SimpleStreamAds?,
        description: String,
        textSizeFactor: Double?,
        thumbnailUrl: String?,
        onShouldStickChanged: ((Boolean) -> Unit)?,
        shouldStick: Boolean,
        canDisplayPreRoll: Boolean,
        castConnectionState: Int,
        castPlayingStatus: Boolean,
        isFromArticle: Boolean,
        isLive: Boolean,
        shouldIncludeDivider: Boolean,
        autoPlayMediaCondition: Int,
        key: Any?,
        onRetryLoading: (() -> Unit)?,
        onPlayingEvent: (analyticsEvent: PlaybackEventData) -> Unit,
    ) {
        val context = LocalContext.current
        // Keying remember on key runs prepareInlineTakeOver once per key value rather than on
        // every recomposition; a new key runs it again.
        remember(key) {
            videoPlaybackCoordinator.prepareInlineTakeOver(key ?: "")
        }

        // Not remembered, so the pool is asked again on every recomposition; the same key must
        // keep returning the same holder for the state below to stay consistent.
        val playerStateHolder = playerStateHolderPool.get(key ?: "")
        val videoPlayerState = playerStateHolder.videoPlayerState.collectAsState()
        val connectionType = connectivityStateHolder.connectionType.collectAsState()
        // Decided once for this composition's lifetime.
        val autoPlay = remember {
            mutableStateOf(
                shouldAutoPlay(
                    autoPlayMediaCondition = autoPlayMediaCondition,
                    connectionType = connectionType.value,
                ),
            )
        }
        // A player that did not auto-play and still shows its thumbnail is reported as paused even
        // if the holder says playing; for example, autoPlay false, thumbnail true and holder
        // isPlaying true gives false.
        val isPlaying =
            if (!autoPlay.value && videoPlayerState.value.shouldShowThumbnail) false else videoPlayerState.value.isPlaying

        // Runs again when the stream, key or live flag changes; a null stream leaves whatever URI
        // the holder already had.
        LaunchedEffect(ads?.stream, key, isLive) {
            ads?.stream?.let { playerStateHolder.setVideoUri(it, isLive) }
        }
        // Only a cast connection triggers this; a disconnect does not set stickiness back to true.
        LaunchedEffect(castConnectionState) {
            if (isCastConnected(castConnectionState)) {
                onShouldStickChanged?.invoke(false)
            }
        }

        val onPlayingChanged = remember(
            castConnectionState,
            playerStateHolder,
            onShouldStickChanged,
            videoPlayerState,
        ) {
            { isVideoPlaying: Boolean ->
                if (isCastConnected(castConnectionState)) {
                    // While casting, the local player may only stop: a playing holder is marked
                    // not playing with isCasting true and unstuck, while a report of local
                    // playback is ignored.
                    if (videoPlayerState.value.isPlaying) {
                        playerStateHolder.updatePlayingStatus(false, true)
                        onShouldStickChanged?.invoke(false)
                    }
                } else {
                    // Without casting, the holder and the parent's stickiness follow the local
                    // player directly.
                    playerStateHolder.updatePlayingStatus(isPlaying = isVideoPlaying, isCasting = false)
                    onShouldStickChanged?.invoke(isVideoPlaying)
                }
            }
        }

        val onLaunched = remember(videoPlayerState, playerStateHolder, onPlayingEvent) {
            {
                // didSendLaunchEvent makes LAUNCHED go out once per holder; autoPlay is read when
                // the lambda runs, which is the value fixed at first composition.
                if (!videoPlayerState.value.didSendLaunchEvent) {
                    onPlayingEvent(
                        PlaybackEventData(
                            adEventType = PlaybackEventType.LAUNCHED,
                            shouldAutoPlay = autoPlay.value,
                        ),
                    )
                    playerStateHolder.updateEventSentState(PlaybackEventType.LAUNCHED)
                }

                // Runs on every launch, whether or not the event was sent.
                playerStateHolder.updatePlaybackStatus()
            }
        }

        // Analytics for position changes fire only for article players; casting is passed through
        // so the holder can treat remote progress differently.
        val onPlaybackPositionChanged = remember(playerStateHolder, isFromArticle, castConnectionState) {
            { playbackPosition: Long ->
                playerStateHolder.onChange(
                    playbackPosition = playbackPosition,
                    shouldFireEvent = isFromArticle,
                    isCasting = isCastConnected(castConnectionState),
                )
            }
        }

        val onPlayingStateChanged = remember(playerStateHolder, castConnectionState) {
            { isVideoPlaying: Boolean ->
                playerStateHolder.updatePlayingStatus(
                    isPlaying = isVideoPlaying,
                    isCasting = isCastConnected(castConnectionState),
                )
            }
        }

        // Reading videoPlayerState.value inside the lambda gives the current flags, so STARTED,
        // LAUNCHED and BUFFERING each reach onPlayingEvent at most once per holder, while every
        // other event type is forwarded each time.
        val onPlayerEvent = remember(videoPlayerState, playerStateHolder, onPlayingEvent) {
            { playerEvent: PlaybackEventData ->
                when (playerEvent.adEventType) {
                    PlaybackEventType.STARTED -> {
                        if (!videoPlayerState.value.didSendStartEvent) {
                            onPlayingEvent(playerEvent)
                            playerStateHolder.updateEventSentState(playerEvent.adEventType)
                        }
                    }

                    PlaybackEventType.LAUNCHED -> {
                        if (!videoPlayerState.value.didSendLaunchEvent) {
                            onPlayingEvent(playerEvent)
                            playerStateHolder.updateEventSentState(playerEvent.adEventType)
                        }
                    }
                    PlaybackEventType.BUFFERING -> {
                        if (!videoPlayerState.value.didSendBufferStartEvent) {
                            onPlayingEvent(playerEvent)
                            playerStateHolder.updateEventSentState(playerEvent.adEventType)
                        }
                    }
                    else -> onPlayingEvent(playerEvent)
                }
            }
        }

        // Keyed on this provider, so these cast lambdas keep one identity across recompositions
        // and do not force the player to recompose.
        val onCastNewPlaybackPosition = remember(this) {
            { timeElapsed: Long ->
                Timber.d("Cast new playback position provider")
                castService.updatePlaybackPositionBy(timeElapsed)
            }
        }

        val onCastNewPlayingStatus = remember(this) {
            { isPlaying: Boolean ->
                castService.updatePlayingStatus(isPlaying)
            }
        }

        val onCastNewMediaLoad = remember(this) {
            { videoUri: String ->
                castService.loadRemoteMedia(videoUri)
            }
        }

        val onEnterFullscreen = remember(playerStateHolder) {
            {
                // Marks the holder as presented full screen, which hides the inline copy and makes
                // pausePlayer ignore this key.
                playerStateHolder.setFullscreenPresentationActive(true)
            }
        }

        // Does nothing unless the coordinator enabled leave-triggered PiP for this key, which
        // PictureInPictureOnLeave does while its screen is shown.
        val onPipLeave = remember(key, this, context) {
            {
                val playerKey = key ?: ""
                if (videoPlaybackCoordinator.isPipOnLeaveEnabled(playerKey)) {
                    continueInPictureInPicture(context, playerKey)
                }
            }
        }

        // isMuted receives the auto-play decision, so an auto-playing video is passed to the
        // player as muted.
        SelriVikVideoPlayer.VideoPlayer.DefaultPlayer(
            description = description,
            ads = ads,
            textSizeFactor = textSizeFactor,
            thumbnailUrl = thumbnailUrl,
            playbackPosition = videoPlayerState.value.playbackPosition,
            defaultPlayerRefreshingTrigger = videoPlayerState.value.defaultPlayerRefreshingTrigger,
            isPlaying = isPlaying,
            inlineVideoHiddenForFullscreen = videoPlayerState.value.fullscreenPresentationActive,
            canDisplayPreRoll = canDisplayPreRoll,
            shouldShowThumbnail = videoPlayerState.value.shouldShowThumbnail,
            isLive = isLive,
            isMuted = autoPlay.value,
            videoUri = videoPlayerState.value.videoUri,
            castConnectionState = castConnectionState,
            shouldIncludeDivider = shouldIncludeDivider,
            poolKey = key,
            onPlayingChanged = onPlayingChanged,
            onLaunched = onLaunched,
            onPlaybackPositionChanged = onPlaybackPositionChanged,
            onPlayingStateChanged = onPlayingStateChanged,
            onPlayerEvent = onPlayerEvent,
            isCastPlaying = castPlayingStatus,
            onCastNewPlaybackPosition = onCastNewPlaybackPosition,
            onCastNewPlayingStatus = onCastNewPlayingStatus,
            onCastNewMediaLoad = onCastNewMediaLoad,
            onEnterFullscreenPresentation = onEnterFullscreen,
            videoPlaybackCoordinator = videoPlaybackCoordinator,
            onPipLeave = onPipLeave,
            onRetryLoading = onRetryLoading,
        )
    }

    @Composable
    override fun AudioPlayer(
        live: Boolean,
        autoPlayMediaCondition: Int,
        onPlayClicked: () -> Unit,
        onPauseClicked: () -> Unit,
    ) {
        val connectionType = connectivityStateHolder.connectionType.collectAsState()
        // Unlike the video player, not remembered: it is recomputed on each recomposition and
        // follows connection changes.
        val autoPlay = shouldAutoPlay(autoPlayMediaCondition, connectionType.value)

        // The caller's handler runs first, then the media controller acts.
        val onPlay = remember(onPlayClicked, this) {
            {
                onPlayClicked.invoke()
                mediaControllerManager.play()
            }
        }

        val onPause = remember(onPauseClicked, this) {
            {
                onPauseClicked.invoke()
                mediaControllerManager.pause()
            }
        }

        AudioPlayer(
            onPlayClicked = onPlay,
            onPauseClicked = onPause,
            live = live,
            shouldAutoPlay = autoPlay,
        )
    }

    /**
     * Returns whether audio was playing before the call, so a caller can resume with playAudio
     * only when this returned true.
     */
    override fun pauseAudio(): Boolean =
        mediaControllerManager.isPlayingState().value.also { isPlaying ->
            if (isPlaying) {
                mediaControllerManager.pause()
            }
        }

    override fun playAudio() {
        mediaControllerManager.play()
    }

    override fun stopAudio() {
        mediaControllerManager.onExitFromListenLive()
    }

    override fun pausePlayer(key: Any, castConnectionState: Int) {
        // While the video is shown full screen or in PiP, a pause request for its key is dropped
        // so the moved video keeps playing.
        if (playerStateHolderPool.get(key).peekVideoPlayerState().fullscreenPresentationActive) return
        playerStateHolderPool.get(key)
            .updatePlayingStatus(isPlaying = false, isCasting = isCastConnected(castConnectionState) )
    }

    override fun pauseAllVideosForArticle(poolSlot: Int, articleId: Long, castConnectionState: Int) {
        // For poolSlot 2 and articleId 15 the prefix is "2_15_", so every pooled key starting with
        // it is paused in one call.
        val prefix = "${poolSlot}_${articleId}_"
        playerStateHolderPool.pauseAllKeysWithPrefix(prefix, isCastConnected(castConnectionState) )
    }

    override fun continueInPictureInPicture(context: Context, key: Any): Boolean {
        // Each guard returns false with no state changed: the platform must allow PiP, nothing may
        // be casting, the coordinator must report this key as the inline content playing, and the
        // holder needs a non-blank URI and must not already be full screen.
        if (!canEnterPictureInPicture(context)) return false
        if (isCastConnected(castService.castState.value.castConnectionState)) return false
        if (!videoPlaybackCoordinator.isInlinePlayingContent(key)) return false

        val playerStateHolder = playerStateHolderPool.get(key)
        val videoPlayerState = playerStateHolder.peekVideoPlayerState()
        if (videoPlayerState.videoUri.isBlank() || videoPlayerState.fullscreenPresentationActive) return false

        // The placeholder frame is captured before the holder is marked full screen and the inline
        // video is hidden.
        videoPlaybackCoordinator.capturePipPlaceholderFrame(key)
        // The holder is forced to playing so playback continues in the PiP activity, and setting
        // PiP active makes shouldAutoPlay return false for players composed meanwhile.
        playerStateHolder.updatePlayingStatus(isPlaying = true, isCasting = false)
        playerStateHolder.setFullscreenPresentationActive(true)
        videoPlaybackCoordinator.onPictureInPictureStarted(key)
        pictureInPictureState.setActive(true)
        val intent = Intent(context, PipPlayerActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .putExtra("pipSourceRect", videoPlaybackCoordinator.inlineBounds(key))
        // Only String and Int keys survive the intent; any other key type is sent as "", which
        // selects the null-key holder.
        when (key) {
            is String -> intent.putExtra("key", key)
            is Int -> intent.putExtra("key", key)
            else -> intent.putExtra("key", "")
        }

        // If the activity cannot start, the fullscreen and PiP flags are reset so the inline
        // player shows again; the result is whether startActivity returned without throwing.
        return runCatching { context.startActivity(intent) }
            .onFailure { error ->
                Timber.w(error, "Could not open the picture-in-picture player")
                playerStateHolder.setFullscreenPresentationActive(false)
                pictureInPictureState.setActive(false)
            }.isSuccess
    }

    /**
     * Same checks as continueInPictureInPicture without any side effects, for callers that only
     * need to know whether entry would be allowed.
     */
    override fun canContinueInOwnPictureInPicture(context: Context, key: Any): Boolean {
        if (!canEnterPictureInPicture(context)) return false
        if (isCastConnected(castService.castState.value.castConnectionState)) return false
        if (!videoPlaybackCoordinator.isInlinePlayingContent(key)) return false
        val videoPlayerState = playerStateHolderPool.get(key).peekVideoPlayerState()
        return videoPlayerState.videoUri.isNotBlank() && !videoPlayerState.fullscreenPresentationActive
    }

    @Composable
    override fun PictureInPictureVideo(key: Any, modifier: Modifier) {
        val context = LocalContext.current
        // Created once per composition and returned by the factory, so the same view stays the
        // target the coordinator moves video into and out of.
        val playerView = remember {
            PlayerView(context).apply {
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                setShutterBackgroundColor(android.graphics.Color.BLACK)
            }
        }
        AndroidView(
            modifier = modifier,
            factory = { playerView },
        )
        // The coordinator moves the inline video into this view on entry and back on dispose; a
        // key change first moves the old key back, then moves the new one in.
        DisposableEffect(key) {
            videoPlaybackCoordinator.moveInlineVideoTo(key, playerView)
            onDispose {
                videoPlaybackCoordinator.moveInlineVideoBack(key, playerView)
            }
        }
    }

    /**
     * Reads the shared flag that continueInPictureInPicture sets and its failure path clears.
     */
    override fun isPictureInPictureActive(): Boolean = pictureInPictureState.isActive.value

    override fun returnFromPictureInPicture(key: Any) {
        // Asks the coordinator to hand a PiP session for this key back to the inline player.
        videoPlaybackCoordinator.requestPipHandOffToInline(key)
    }

    override fun closePictureInPicture() {
        // Only requests closing through the shared state; whatever observes it does the closing.
        pictureInPictureState.requestClose()
    }

    @Composable
    override fun PictureInPictureOnLeave(key: Any, returnDestination: Destination) {
        // Runs once per key so the coordinator learns this video's screen opened.
        remember(key) { videoPlaybackCoordinator.onVideoScreenOpened(key) }
        // While this screen is composed, leaving it may start PiP for the key, and any PiP already
        // running for it is handed back inline; disposal turns leave-triggered PiP off again.
        DisposableEffect(key, returnDestination) {
            videoPlaybackCoordinator.enablePipOnLeave(key, returnDestination)
            videoPlaybackCoordinator.requestPipHandOffToInline(key)
            onDispose { videoPlaybackCoordinator.disablePipOnLeave(key) }
        }
    }

    @Composable
    override fun ClosePictureInPictureOfOtherVideo(key: Any) {
        // Same once-per-key notice as PictureInPictureOnLeave, without turning on leave-triggered
        // PiP.
        remember(key) { videoPlaybackCoordinator.onVideoScreenOpened(key) }
    }

    /**
     * Both the device feature and the app-op must allow PiP; a missing AppOpsManager also counts
     * as not allowed.
     */
    private fun canEnterPictureInPicture(context: Context): Boolean {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false
        val appOpsManager = context.getSystemService(AppOpsManager::class.java) ?: return false
        // unsafeCheckOpNoThrow replaces checkOpNoThrow from API 29 on; either returns a mode, not
        // an exception, for a denied op.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(),
                context.packageName,
            )
        } else {
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(),
                context.packageName,
            )
        }
        // Any mode other than MODE_ALLOWED, including the default mode, is treated as not
        // permitted.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * An active PiP session always blocks auto-play, whatever the setting. For example, WIFI_ONLY
     * on mobile data falls through to false, WIFI_MOBILE on any connected type returns true, and
     * an option matching none of these branches also returns false.
     */
    private fun shouldAutoPlay(
        autoPlayMediaCondition: Int,
        connectionType: ConnectionType,
    ): Boolean {
        val autoPlayMediaOption = AutoPlayMediaOption.getOptionByIndex(autoPlayMediaCondition)
        if (pictureInPictureState.isActive.value) return false
        if (autoPlayMediaOption == AutoPlayMediaOption.NEVER) return false
        if (autoPlayMediaOption == AutoPlayMediaOption.WIFI_ONLY && connectionType == ConnectionType.WIFI) return true
        if (autoPlayMediaOption == AutoPlayMediaOption.WIFI_MOBILE && connectionType.isConnected()) return true
        return false
    }
}

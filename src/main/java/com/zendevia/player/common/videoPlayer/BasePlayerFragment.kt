/*
 * Base for fragments that show one feed element's video: subclasses supply the player, the views
 * and the element, and this class wires them together. After the lifecycle-owned scope check,
 * onViewCreated sets the resize mode, binds the widgets to the player and the shared view model,
 * builds the previous/next and PiP helpers, and starts two collectors that pass last-feed-item and
 * visible-element changes back to the view model along with this fragment. User actions become
 * UiEvents sent to playerSharedViewModel. The isVideoEnded flag links the playback-ended listener
 * to both play paths, so a finished video in a compact story block restarts from zero. Playback
 * pauses on stop, and on pause unless the activity is in PiP.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.ResizeMode
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.di.lazy.lazyInject
import com.zendevia.di.lazy.lazyViewModel
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.BaseOrientSensitiveFragment
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayInteractionTrackingViewModel
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.player.Player
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Every abstract view and the player are read in onViewCreated, so subclasses must have them ready
 * by then.
 */
internal abstract class BasePlayerFragment : BaseOrientSensitiveFragment(),
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    val embedInstanceId: String by lazyInject("embedInstanceId")
    val playerOrchestrator: PlayerOrchestrator by lazyInject()
    val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    private val playTrackingViewModel: PlayInteractionTrackingViewModel by lazyViewModel()
    private val playerMode: PlayerMode by lazyInject()
    private val isMuteButtonVisible: Boolean by lazyInject("MUTE_BUTTON_VISIBILITY_QUALIFIER")
    private val isShowCaption: Boolean by lazyInject("PLAYER_SHOW_CAPTION")
    val storyBlockObservable: StoryBlockObservable by lazyInject()
    private val storyBlockCommander: StoryBlockCommander by lazyInject()
    private val audioStateObservable: AudioStateObservable by lazyInject()
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider by lazyInject()
    private val enableAutoPauseInStoryBlock: Boolean by lazyInject(
        "STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER"
    )

    /**
     * Assigned only in onViewCreated after the initializationSkipped check; reading it earlier, or
     * when initialization was skipped, throws UninitializedPropertyAccessException.
     */
    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    abstract val player: Player
    abstract val playPauseController: PlayPauseController?
    abstract val muteToggle: MuteToggleView

    abstract val subtitleToggle: SubtitleToggleView
    abstract val closeView: CloseView
    abstract val titleView: TitleView
    abstract val btnMore: MoreView
    abstract val videoPlayerView: VideoPlayerView
    abstract val container: ConstraintLayout
    abstract val videoTitle: String
    abstract val playId: String
    abstract val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
    abstract val pipAwareConstraintLayout: PipAwareConstraintLayout?

    abstract val feedElement: FeedElement
    /**
     * Read by setupWidgets when playPauseController is non-null, so a subclass must assign it
     * before onViewCreated in that case.
     */
    lateinit var videoCaption: String

    // Set when playback reaches the end, so the next play in a compact story block restarts from the beginning
    private var isVideoEnded = false

    /**
     * Work is launched only if a view lifecycle owner exists at that moment; with no view, the
     * state change is dropped.
     */
    private val accessibilityStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                playerSharedViewModel.onTouchExplorationStateChanged(
                    this@BasePlayerFragment,
                    enabled
                )
            }
        }

    private fun initPipAwareConstraintLayout() {
        pipAwareConstraintLayout?.init(embedInstanceId)
    }

    /**
     * Repeat mode and TalkBack state are passed as lambdas, so the manager reads their current
     * values each time instead of values captured here.
     */
    private fun initPreviousNextVideoLayoutManager() {
        previousNextVideoLayoutManager = PreviousNextVideoLayoutManager(
            feedElementId = feedElement.id,
            videoPlayerView = videoPlayerView,
            repeatModeProvider = { playerSharedViewModel.repeatMode },
            isTalkbackEnabledProvider = { requireContext().isTalkbackEnabled() },
            PreviousNextVideoBinding = previousNextPreviousVideoBinding,
            onPreviousNextVideoClickListener = this,
        )
    }

    /**
     * Sends the current element and playId; the view model decides which video is previous.
     */
    override fun onPreviousVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnPrevClicked(
                playable = feedElement.toPlayable(),
                playId = playId
            )
        )
    }

    /**
     * Same payload as the previous-video click, wrapped in the next-clicked event.
     */
    override fun onNextVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnNextClicked(
                playable = feedElement.toPlayable(),
                playId = playId
            )
        )
    }

    /**
     * UI counts as visible when the activity is resumed or in PiP; for example, a paused activity
     * shown in PiP gives resumed=false, PiP=true, so isUIVisible=true.
     */
    @CallSuper
    open fun onVisibilityChanged(isVisible: Boolean) {
        val playerIsAtLeastResumed =
            activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
        val isUIVisible = playerIsAtLeastResumed || requireActivity().isInPictureInPictureMode
        videoPlayerView.onVisibilityChanged(
            isVisible,
            isUIVisible,
            playerSharedViewModel.newestVisiblePlayable,
        )
    }

    @CallSuper
    override fun onDetach() {
        removeAccessibilityListener()
        super.onDetach()
    }

    /**
     * When the scope has no parent, onViewCreated, onStop and onPause return early and leave the
     * views unbound.
     */
    private val initializationSkipped get() = scope.parentScope == null

    /**
     * Removes the same listener instance that setupAccessibilityListener added.
     */
    private fun removeAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    private fun setupAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.addTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    /**
     * The mute toggle is initialised only when shown. The play/pause callback and the video click
     * listener both run the same rewind check: a compact story block with auto-pause enabled and
     * an ended video clears the flag and seeks to 0.
     */
    private fun setupWidgets() {
        if (isMuteButtonVisible) {
            muteToggle.visibility = View.VISIBLE
            muteToggle.init(
                muteController = player,
                playable = feedElement.toPlayable(),
                audioStateObservable = audioStateObservable,
                onTrackingCallback = ::onTrackImpressionEventManually
            )
        } else {
            muteToggle.visibility = View.GONE
        }
        playPauseController?.init(
            player = player,
            playable = feedElement.toPlayable(),
            videoCaption = videoCaption,
            sbCommander = storyBlockCommander,
        ) {
            if (
                storyBlockCompactStateProvider.isInCompactStoryBlockView()
                && enableAutoPauseInStoryBlock
                && isVideoEnded
            ) {
                isVideoEnded = false
                player.seekTo(0L)
            }
        }
        // Play tracking and the tap-to-toggle listener are registered only when a play/pause
        // controller exists.
        if (playPauseController != null) {
            playTrackingViewModel.registerPlaybackLifeCycle(player)
            videoPlayerView.setOnClickListener {
                playTrackingViewModel.makeAnalyticsEventAndCallback(
                    player,
                    feedElement.toPlayable(),
                    playId
                )
                // Rewinding happens before playPause, so the toggle starts the video from the
                // beginning instead of at its end.
                if (
                    storyBlockCompactStateProvider.isInCompactStoryBlockView()
                    && enableAutoPauseInStoryBlock
                    && isVideoEnded
                ) {
                    isVideoEnded = false
                    player.seekTo(0L)
                }
                videoPlayerView.playPause()
                storyBlockCommander.onUserPlayVideo()
            }
        }
        // Keeps the video surface out of the accessibility tree.
        videoPlayerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The ended flag is always set, but the ended event reaches the view model only when
        // TalkBack is off.
        videoPlayerView.setOnPlaybackEndedListener {
            isVideoEnded = true
            if (!context.isTalkbackEnabled()) {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(
                        feedElement
                    )
                )
            }
        }
        btnMore.init(feedElement.logo)
        btnMore.setOnClickListener {
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnMoreClicked(feedElement)
            )
        }
        // The close view gets the player as its playback source, alongside the three click
        // callbacks.
        val closeViewPlaybackSource = CloseView.PlaybackSource.Video(
            player = player,
        )
        closeView.init(
            onCloseClicked = {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnCloseClicked(
                        playable = feedElement.toPlayable(),
                        playId = playId
                    )
                )
            },
            onFullscreenClicked = {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnFullScreenClicked(
                        playable = feedElement.toPlayable(),
                        playId = playId
                    )
                )
            },
            onPipClicked = {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnPipClicked(
                        playable = feedElement.toPlayable(),
                        playId = playId
                    )
                )
            },
            playbackSource = closeViewPlaybackSource
        )

        // INVISIBLE rather than GONE keeps the title's layout space when captions are off.
        titleView.visibility = if (!isShowCaption) View.INVISIBLE else View.VISIBLE
        titleView.setTitle(videoTitle)
    }

    /**
     * setupPlayerMode runs first, so videoPlayerView has the player and scope id before
     * setupWidgets attaches listeners to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return
        setupPlayerMode()
        setupWidgets()
        playerSharedViewModel.onUpdateFeedElementState()
        initPreviousNextVideoLayoutManager()
        initPipAwareConstraintLayout()
        // collectLatest cancels an unfinished handler when a newer last-feed item arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.lastFeedItemFlow
                .collectLatest {
                    playerSharedViewModel.onLastFeedItemChanged(this@BasePlayerFragment, it)
                }
        }
        setupAccessibilityListener()
        // launchWhenStarted suspends this collection while the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            playerSharedViewModel.visibleElementId.collect {
                playerSharedViewModel.onVisibleElementIdChanged(this@BasePlayerFragment, it)
            }
        }
    }

    /**
     * Reapplies the injected mode through the setters below, which change only the resize mode and
     * clipping and do not call videoPlayerView.init again.
     */
    fun reInitPlayerMode() {
        if (playerMode == PlayerMode.FIT_MODE) {
            setPlayerFitMode()
        } else {
            setPlayerZoomMode()
        }
    }

    fun setPlayerFitMode() {
        videoPlayerView.setResizeMode(ResizeMode.FIT)
        container.clipToOutline = true
    }

    fun setPlayerZoomMode() {
        // Clipping is turned off explicitly here, which setupPlayerMode's zoom branch does not do,
        // so switching from fit to zoom drops the rounded outline.
        container.clipToOutline = false
        container.makeFullScreen()
        videoPlayerView.setResizeMode(ResizeMode.ZOOM)
    }

    /**
     * Passed to the mute toggle as its tracking callback; the base does nothing.
     */
    open fun onTrackImpressionEventManually() {}

    /**
     * Used once from onViewCreated to bind the player with the scope id and the initial resize
     * mode.
     */
    fun setupPlayerMode() {
        if (playerMode == PlayerMode.FIT_MODE) {
            videoPlayerView.init(scope.scopeId, player, ResizeMode.FIT)
            container.clipToOutline = true
        } else {
            videoPlayerView.init(scope.scopeId, player, ResizeMode.ZOOM)
            container.makeFullScreen()
        }
    }

    /**
     * Always pauses on stop, including in PiP, unlike onPause.
     */
    override fun onStop() {
        super.onStop()
        if (initializationSkipped) return
        videoPlayerView.pause()
    }

    override fun onPause() {
        super.onPause()
        if (initializationSkipped) return
        // In PiP the video stays visible, so pausing is skipped here and left to onStop.
        if (!requireActivity().isInPictureInPictureMode) {
            videoPlayerView.pause()
        }
    }

    /**
     * Leaves the stored flag untouched while a story block is in PiP; otherwise it records true
     * only when this element is the visible one and the player is playing.
     */
    fun calculatePlayingState(
        autoPlayVideoViewModel: AutoPlayVideoViewModel,
    ) {
        if (autoPlayVideoViewModel.isStoryBlockAndPIPOpened) return
        autoPlayVideoViewModel.wasPlayingBeforeOnPause = isCurrentFragmentVisible() && player.isPlaying
    }

    /**
     * Always returns false in this class.
     */
    fun isInCompactViewStoryBlock(): Boolean = false

    /**
     * Compares against the current value of visibleElementId at call time.
     */
    fun isCurrentFragmentVisible(): Boolean =
        feedElement.id == playerSharedViewModel.visibleElementId.value
}

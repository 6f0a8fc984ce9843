/*
 * Shows one video as a pager page, taking its video, feature flags and helpers from a
 * dependency-injection scope built for that video id. onCreate loads the video from the
 * repository, and onViewCreated builds the view-model through a factory from the scope, then wires
 * the CTA, poll, question, caption, accessibility, gateway and display mode. Playback commands
 * arrive as actions on the view-model's flow and on the shared player view-model's flow, and the
 * fragment applies them to the VideoPlayerView. When the scope has no parent scope, each guarded
 * lifecycle method returns after calling super, so video and viewModel are never set. The poll and
 * question panels share four flags, and updateMiniViewsVisibility turns those flags into view
 * visibility.
 */
package com.zendevia.player.pager.videoplayer

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.player.VideoPlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.common.secondsToMillis
import com.zendevia.common.video.Badge
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.videoPlayer.BaseShoppableVideoPlayerFragmentV2
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.pager.videoplayer.databinding.FwVideoPlayerVideoPlayerFragmentV2Binding
import com.zendevia.player.pager.videoplayer.internal.VideoPlayerViewModel
import com.zendevia.player.player.Player
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Most overridden properties below read binding or video, so they are only usable between
 * onViewCreated and onDestroyView, and after onCreate has loaded the video.
 */
internal class VideoPlayerFragmentV2 : BaseShoppableVideoPlayerFragmentV2() {

    /**
     * Built on first access from the video id and the V2 player version; every lookup in this
     * class goes through this scope, so it must exist before any of them runs.
     */
    override val scope: DiScope by lazy { videoPlayerFeatureScope(getVideoId(), VideoPlayerVersion.V2) }

    /**
     * Resolved once, on first read, under the "playId" qualifier; if the scope holds no value,
     * error throws IllegalStateException instead of returning null.
     */
    override val playId: String by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("playId", String::class.java), ParametersHolder()) as String?
            ?: error("No value found for type " + String::class.java)
    }, null)

    // Play/Pause button visibility
    private val isPlayPauseButtonVisible: Boolean by SynchronizedLazyImpl({
        // Read by playPauseController; when the scope supplies false, the base class gets null
        // instead of the play/pause button.
        scope.provideOrNull(
            createKey("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        ) as Boolean? ?: error("No value found for type " + Boolean::class.javaObjectType)
    }, null)

    /**
     * Assigned only in onCreate, and only when initialization isn't skipped; reading it earlier or
     * in a skipped fragment throws UninitializedPropertyAccessException.
     */
    private lateinit var video: Video

    /**
     * Looked up under an empty qualifier; initCaptionView uses its current subtitle language to
     * set the toggle's starting state.
     */
    private val subtitleHelper: SubtitleHelper by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("", SubtitleHelper::class.java), ParametersHolder()) as SubtitleHelper?
            ?: error("No value found for type " + SubtitleHelper::class.java)
    }, null)

    /**
     * Used only by setupAccessibility: in a compact story block the close view joins the focus
     * chain only when this is true.
     */
    private val isShowFullscreenIcon: Boolean by SynchronizedLazyImpl({
        scope.provideOrNull(
            createKey("STORY_BLOCK_IS_SHOW_FULL_SCREEN_ICON_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        ) as Boolean? ?: error("No value found for type " + Boolean::class.javaObjectType)
    }, null)

    /**
     * When true, initCaptionView re-anchors the title-bar audio controls and setupAccessibility
     * visits mute before the subtitle toggle.
     */
    private val reverseAudioControls: Boolean by SynchronizedLazyImpl({
        scope.provideOrNull(
            createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        ) as Boolean? ?: error("No value found for type " + Boolean::class.javaObjectType)
    }, null)

    /**
     * Queried once, in setupAccessibility, to decide how the close and more buttons join the
     * traversal chain.
     */
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider by SynchronizedLazyImpl({
        scope.provideOrNull(
            createKey("", StoryBlockCompactStateProvider::class.java),
            ParametersHolder()
        ) as StoryBlockCompactStateProvider?
            ?: error("No value found for type " + StoryBlockCompactStateProvider::class.java)
    }, null)

    /**
     * Created on first access from the video id and the player view, so the first read must come
     * after onCreate and while the binding exists.
     */
    override val player: Player by lazy { playerOrchestrator.getNewRegularPlayer(video.id, videoPlayerView) }

    /**
     * Seeded from the loaded video's products on first read; later updates go through this flow,
     * not through video.
     */
    override val products: MutableStateFlow<List<Product>> by lazy { MutableStateFlow(video.products) }

    /**
     * Set in onViewCreated; the lifecycle methods reach it only past the initializationSkipped
     * check, except onVisibilityChanged.
     */
    private lateinit var viewModel: VideoPlayerViewModel

    /**
     * A scope without a parent scope marks a fragment that must stay inert; the lifecycle
     * overrides test this before touching video, viewModel or the player.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws
     * NullPointerException outside that window.
     */
    private var _binding: FwVideoPlayerVideoPlayerFragmentV2Binding? = null
    internal val binding: FwVideoPlayerVideoPlayerFragmentV2Binding
        get() = _binding!!

    private val spacer
        get() = binding.titleBar.spacer

    /**
     * Content flags say whether a poll or question ever reported content and drive the header and
     * mini views; the visible flags track the full panels, and togglePollView and
     * toggleQuestionView keep at most one of those flags true.
     */
    private var hasPollContent = false
    private var hasQuestionContent = false
    private var isPollViewVisible = false
    private var isQuestionViewVisible = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        _binding = FwVideoPlayerVideoPlayerFragmentV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leaves video unset; the later lifecycle methods repeat this check so they never read it.
        if (initializationSkipped) return

        // The repository must be registered in the scope; if it isn't, error throws and fragment
        // creation fails.
        val repository = scope.provideOrNull(
            createKey("", PlayerFeedElementRepository::class.java),
            ParametersHolder()
        ) as PlayerFeedElementRepository?
            ?: error("No value found for type " + PlayerFeedElementRepository::class.java)
        // The element for this id must be a non-null Video, otherwise the cast throws;
        // feedElement, feedElementId and videoTitle all read this value.
        video = repository.getFeedElementById(getVideoId()) as Video
        // Copies the caption into the base class's videoCaption once, when the video is loaded.
        videoCaption = video.caption
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (initializationSkipped) return

        // The video is passed as a DI parameter so the factory builds a view-model for this video
        // and no other.
        val diParams = ParametersHolder(listOf(DiParameter(video)))
        val key = createKey("", VideoPlayerViewModel::class.java)
        // The factory comes from the DI layer for the view-model key, not from ViewModelProvider
        // defaults.
        val factory = summonFactory(key, diParams) as ViewModelProvider.Factory
        // Keyed by getViewModelKey of the class key and the scope id, so the lookup is tied to
        // this scope rather than just to the class.
        viewModel = ViewModelProvider(
            this,
            factory
        )[getViewModelKey(key, scope.scopeId), VideoPlayerViewModel::class.java]

        // The CTA gets the video length converted from seconds to milliseconds before being made
        // visible.
        binding.ctaButton.onViewCreated(video.duration.secondsToMillis())
        binding.ctaButton.isVisible = true

        // Question and poll views register their callbacks before initMiniViews hides both mini
        // views; caption setup comes next, because it sets the subtitle toggle's visibility.
        initQuestionView(binding)
        initPollView(binding)
        initMiniViews(binding)
        initCaptionView(binding)

        // Must be set before setupAccessibility, which reads btnMore.isVisible to build the focus
        // chain; a missing flag throws.
        btnMore.isVisible = scope.provideOrNull(
            createKey("PLAYER_SHOW_MORE_BUTTON", Boolean::class.javaObjectType),
            ParametersHolder()
        ) as Boolean? ?: error("No value found for type " + Boolean::class.javaObjectType)

        // Only ads get the badge bound to this scope; for any other badge the ad badge view is
        // left as the layout defines it.
        if (video.badge == Badge.AD) {
            binding.adBadge.init(scope.scopeId)
        }

        // Runs after initCaptionView and the more-button setup because it reads both controls'
        // final visibility.
        setupAccessibility()
        // Both collectors run on the view lifecycle's scope, so they are cancelled when the view
        // is destroyed.
        subscribeToActions()
        subscribeToSharedViewModelActions()
        // Runs only for videos that require an access code.
        initGatewayView(binding)

        // Initial configuration with null (calculates based on current orientation)
        configureVideoDisplay(binding, null)

        // Called last, once views, listeners and both collectors are set up.
        viewModel.onViewCreated()
    }

    /**
     * Picks the player's scaling mode. In full screen it re-inits the mode when screen and video
     * orientation match and uses fit when they differ; otherwise it waits for the view's aspect
     * ratio. Example: a 1080x1920 view gives 0.5625, below 1, so a landscape video gets fit mode.
     * No branch here reverts fit mode.
     */
    private fun configureVideoDisplay(
        binding: FwVideoPlayerVideoPlayerFragmentV2Binding,
        isScreenPortrait: Boolean?
    ) {
        // A null argument means the caller didn't know the orientation, so the current one is read
        // instead.
        val screenIsPortrait: Boolean = isScreenPortrait ?: isScreenPortrait()
        val videoIsVertical = feedElement.isVerticalAspectRatio()
        val isFullScreen = viewModel.isFullScreen

        if (isFullScreen) {
            // Portrait screen with a vertical video, or landscape with a horizontal one, counts as
            // a match; the other two pairs get fit mode.
            if (screenIsPortrait == videoIsVertical) {
                reInitPlayerMode()
            } else {
                setPlayerFitMode()
            }
        } else {
            getViewAspectRatioWhenReady { aspectRatio ->
                if (aspectRatio != null && aspectRatio < 1F && !videoIsVertical) {
                    // Fit mode is needed when landscape video view is being
                    // used in portrait context
                    setPlayerFitMode()
                }
            }
        }
    }

    private fun initCaptionView(binding: FwVideoPlayerVideoPlayerFragmentV2Binding) {
        // The three subtitle settings are required scope values; if any is missing, error throws
        // during onViewCreated.
        val showCaption = scope.provideOrNull(
            createKey("PLAYER_SHOW_SUBTITLE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        ) as Boolean? ?: error("No value found for type " + Boolean::class.javaObjectType)
        val textColor = scope.provideOrNull(
            createKey("PLAYER_SUBTITLE_TEXT_COLOR_QUALIFIER", Int::class.javaObjectType),
            ParametersHolder()
        ) as Int? ?: error("No value found for type " + Int::class.javaObjectType)
        val backgroundColor = scope.provideOrNull(
            createKey("PLAYER_SUBTITLE_BACKGROUND_COLOR_QUALIFIER", Int::class.javaObjectType),
            ParametersHolder()
        ) as Int? ?: error("No value found for type " + Int::class.javaObjectType)
        // The subtitle view is bound to this fragment's player view, and showCaption decides
        // whether it may display.
        binding.subtitleView.init(binding.videoPlayerView, showCaption)
        binding.subtitleView.setSubtitleColors(textColor, backgroundColor)

        // Clones the title bar's current constraints, clears the horizontal links of mute, the
        // subtitle toggle and the title's end, and then chains them as title, mute, subtitle
        // toggle, spacer. Each pair is linked both ways, forming a ConstraintLayout chain.
        if (reverseAudioControls) {
            val titleViewConstraintLayout = binding.titleBar.root
            ConstraintSet().run {
                // Reset previously configured title view layout related constraints
                clone(titleViewConstraintLayout)
                clear(muteToggle.id, START)
                clear(muteToggle.id, END)
                clear(subtitleToggle.id, START)
                clear(subtitleToggle.id, END)
                clear(titleView.id, END)

                // Layout audio controls from right to left corner, instead of left to right
                connect(
                    /* startID= */subtitleToggle.id,
                    /* startSide= */END,
                    /* endID= */binding.titleBar.spacer.id,
                    /* endSide= */START
                )
                connect(
                    /* startId= */subtitleToggle.id,
                    /* startSide= */START,
                    /* endId= */binding.titleBar.muteToggle.id,
                    /* endSide= */END
                )
                connect(
                    /* startId= */muteToggle.id,
                    /* startSide= */END,
                    /* endId= */binding.titleBar.subtitleToggle.id,
                    /* endSide= */START
                )
                connect(
                    /* startId= */muteToggle.id,
                    /* startSide= */START,
                    /* endId= */binding.titleBar.title.id,
                    /* endSide= */END
                )

                // Keep video caption on top of all audio controls available
                connect(
                    /* startId= */spacer.id,
                    /* startSide= */START,
                    /* endId= */binding.titleBar.subtitleToggle.id,
                    /* endSide= */END
                )
                connect(
                    /* startId= */binding.titleBar.title.id,
                    /* startSide= */END,
                    /* endId= */muteToggle.id,
                    /* endSide= */START
                )

                // Nothing above changes the layout until applyTo writes the edited constraints
                // back into it.
                applyTo(titleViewConstraintLayout)
            }
        }

        // Starts in the on state only when the helper has a non-null, non-empty current subtitle
        // language.
        subtitleToggle.init(subtitleHelper.currentSubtitleLanguage.isNullOrEmpty().not())

        // Determine who should see the subtitle toggle button initially.
        subtitleToggle.isVisible =
            (feedElement as? Video)?.videoSubtitles?.isNotEmpty() == true && showCaption

        // Notify the subtitle across all portlets.
        subtitleToggle.setOnClickListener {
            // Tracks the impression before sending the subtitle event; this listener never changes
            // the toggle itself, which is updated by the SubtitleOpen and SubtitleClose handlers.
            onTrackImpressionEventManually()
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnSubtitleClicked(feedElement)
            )
        }
    }

    private fun initGatewayView(binding: FwVideoPlayerVideoPlayerFragmentV2Binding) {
        // Without an access code, the gateway view is never initialized.
        if (!video.requiresAccessCode) return

        binding.gatewayView.init()
    }

    /**
     * Initialize minimized views for poll and question.
     * When clicked, they toggle the corresponding full view.
     */
    private fun initMiniViews(binding: FwVideoPlayerVideoPlayerFragmentV2Binding) {
        // Initially hide mini views (they are only shown when content becomes available)
        binding.pollMiniView.isVisible = false
        // Both mini views start hidden; updateMiniViewsVisibility shows them once a content flag
        // is set.
        binding.questionMiniView.isVisible = false
        
        // Set up click listeners to toggle the full views
        binding.pollMiniView.setOnClickListener {
            // Clicks only flip the flags and views through the toggles; no view-model call is made
            // here.
            togglePollView()
        }
        
        binding.questionMiniView.setOnClickListener {
            toggleQuestionView()
        }
    }

    /**
     * Initialize PollView.
     * Only shows header view when there's actual content.
     */
    private fun initPollView(binding: FwVideoPlayerVideoPlayerFragmentV2Binding) {
        // When content appears, the flag is set, the full poll opens and expands. When it goes
        // away, only the full view is hidden: hasPollContent stays true, so the mini view and
        // header remain.
        binding.pollView.init(
            isPermanent = true,
            onVisibilityChanged = { hasContent ->
                if (hasContent) {
                    hasPollContent = true
                    // Automatically show the poll full view when content becomes available
                    isPollViewVisible = true
                    // Expands as soon as content arrives; onVisibilityChanged expands again each
                    // time the page becomes visible.
                    binding.pollView.requestExpand()
                } else {
                    isPollViewVisible = false
                }
                updateMiniViewsVisibility()
            },
            onPollAnswered = { interactionId, selectedOption ->
                viewModel.onPollAnswered(interactionId, selectedOption)
            }
        )
    }

    /**
     * Initialize QuestionView.
     * Only shows header view when there's an active question.
     */
    private fun initQuestionView(binding: FwVideoPlayerVideoPlayerFragmentV2Binding) {
        // Opening is reported with whether the user has already answered. Visibility follows the
        // view's own reports, and hasQuestionContent is set only on a true report.
        binding.questionView.init(
            onOpened = { hasAnswered ->
                viewModel.onQuestionOpened(hasAnswered)
            },
            onVisibilityChanged = { isVisible ->
                if (isVisible) {
                    // Answering clears this flag, which hides the mini view and header, but
                    // isQuestionViewVisible keeps its value.
                    hasQuestionContent = true
                }
                isQuestionViewVisible = isVisible
                updateMiniViewsVisibility()
            },
            onQuestionAnswered = { tracking ->
                viewModel.onQuestionInteractionAnswered(tracking)
                // Hide header when answer is submitted
                hasQuestionContent = false
                updateMiniViewsVisibility()
            }
        )
    }

    /**
     * Links views into one focus chain, moving lastView along it. Example: subtitles shown,
     * controls not reversed, not compact, more button shown gives play/pause, subtitle toggle,
     * mute, close, more.
     */
    private fun setupAccessibility() {
        var lastView: View
        // The subtitle toggle joins the chain only when visible; its place before or after mute
        // follows reverseAudioControls.
        if (subtitleToggle.isVisible) {
            if (reverseAudioControls) {
                lastView = binding.btnPlayPause
                lastView.setTraversalOrder(before = muteToggle)
                muteToggle.setTraversalOrder(before = subtitleToggle)
                lastView = subtitleToggle
            } else {
                lastView = binding.btnPlayPause
                lastView.setTraversalOrder(before = subtitleToggle)
                subtitleToggle.setTraversalOrder(before = muteToggle)
                lastView = muteToggle
            }
        } else {
            lastView = binding.btnPlayPause
            lastView.setTraversalOrder(before = muteToggle)
            lastView = muteToggle
        }

        // A compact story block without the fullscreen icon leaves the close view out, and the
        // chain reaches the more button only if it is visible.
        val isStoryBlockInCompactMode = storyBlockCompactStateProvider.isInCompactStoryBlockView()
        if (isStoryBlockInCompactMode && !isShowFullscreenIcon) {
            if (btnMore.isVisible == true) {
                lastView.setTraversalOrder(before = btnMore)
                lastView = btnMore
            }
        } else {
            lastView.setTraversalOrder(before = closeView)
            if (btnMore.isVisible == true) {
                closeView.setTraversalOrder(before = btnMore)
                lastView = btnMore
            } else {
                lastView = closeView
            }
        }

        // The next-video arrow is linked only while the previous arrow is hidden; otherwise the
        // chain ends at the last view above.
        val isVisible = binding.previousNextVideoLayout.imgArrowPrevVideo.isVisible
        if (!isVisible) {
            lastView.setTraversalOrder(before = binding.previousNextVideoLayout.imgArrowNextVideo)
        }
    }

    /**
     * Sets both directions by view id, so this view is visited before the other; both views need
     * valid ids for the link to hold.
     */
    private fun View.setTraversalOrder(before: View) {
        accessibilityTraversalBefore = before.id
        before.accessibilityTraversalAfter = id
    }

    private fun subscribeToActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionsFlow.collect { action ->
                when (action) {
                    is VideoPlayerViewModel.Action.Prepare -> {
                        // Story-block auto-pause means no repeat and outranks TalkBack's
                        // single-video repeat; otherwise the shared repeat mode applies.
                        videoPlayerView.setRepeatMode(when {
                            viewModel.isStoryBlockAutoPause -> RepeatMode.NONE
                            context.isTalkbackEnabled() -> RepeatMode.ONE
                            else -> playerSharedViewModel.repeatMode
                        })
                        // Repeat mode is set before prepare so the new media starts under it.
                        videoPlayerView.prepare(action.playable, action.playWhenReady)
                    }
                    is VideoPlayerViewModel.Action.Start -> {
                        // Do not start player if a shopping bottom sheet is open
                        if (!isShoppingOpen) {
                            videoPlayerView.play()
                        }
                    }
                    is VideoPlayerViewModel.Action.Pause -> videoPlayerView.pause()
                    is VideoPlayerViewModel.Action.Resume -> videoPlayerView.resume()
                    is VideoPlayerViewModel.Action.SeekTo -> videoPlayerView.seekTo(action.position)
                    is VideoPlayerViewModel.Action.ReportVisibilityToCta -> binding.ctaButton.onPlayerVisibilityChanged(action.isVisible)
                }
            }
        }
    }

    private fun subscribeToSharedViewModelActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect { action ->
                when (action) {
                    is PlayerSharedViewModel.Action.ResumePlayer -> {
                        // Every resume path passes the current visibility, so the view-model can
                        // decide whether this page should play.
                        viewModel.onResumed(isCurrentFragmentVisible())
                    }
                    is PlayerSharedViewModel.Action.PausePlayer -> {
                        // Called before the pause, while the player is still in its previous
                        // state.
                        calculatePlayingState(viewModel)
                        videoPlayerView.pause()
                    }
                    is PlayerSharedViewModel.Action.ResumePlayerOnPIP -> {
                        // Unlike the other resume cases, PiP resume passes lastPlayingState = true
                        // explicitly.
                        viewModel.onResumed(isCurrentFragmentVisible(), lastPlayingState = true)
                    }
                    is PlayerSharedViewModel.Action.EnterViewPort -> {
                        viewModel.onResumed(isCurrentFragmentVisible())
                    }
                    is PlayerSharedViewModel.Action.StartPlayer -> {
                        // Only the visible page starts; hidden pages in the pager ignore the
                        // shared start.
                        if (isCurrentFragmentVisible()) {
                            videoPlayerView.play()
                        }
                    }
                    is PlayerSharedViewModel.Action.SubtitleClose -> {
                        // The toggle's shown state follows these shared actions, so every page
                        // stays in step with the shared subtitle state.
                        subtitleToggle.onSubtitleChanged(isSubtitleOpen = false)
                    }
                    is PlayerSharedViewModel.Action.SubtitleOpen -> {
                        subtitleToggle.onSubtitleChanged(isSubtitleOpen = true)
                    }
                    is PlayerSharedViewModel.Action.OnHandleLifecycleManuallyBreak -> {
                        if (isCurrentFragmentVisible()) {
                            // To ensure the first impression for the very first player is tracked before the impression of the following players
                            viewModel.onTrackImpressionEventManually()
                        }
                    }
                    else -> {
                        // We don't care about these actions
                    }
                }
            }
        }
    }

    /**
     * Track an impression manually.
     */
    override fun onTrackImpressionEventManually() {
        // Also called from the subtitle toggle's click listener before the subtitle event is sent.
        viewModel.onTrackImpressionEventManually()
    }

    override fun onResume() {
        super.onResume()
        // super runs first, and the view-model is told about the resume only for an initialized
        // fragment.
        if (initializationSkipped) return
        viewModel.onResumed(isCurrentFragmentVisible())
    }

    override fun onPause() {
        // A skipped fragment still needs super.onPause; the early return avoids reading the unset
        // viewModel.
        if (initializationSkipped) {
            super.onPause()
            return
        }
        // Captured before super.onPause so it is recorded before the base class handles the pause.
        calculatePlayingState(viewModel)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (initializationSkipped) return

        // Cleanup
        videoPlayerView.stop()
        // The player is stopped and released while the binding still exists, since videoPlayerView
        // reads through binding.
        videoPlayerView.release()
        // Cleared last; binding now throws until the next onCreateView.
        _binding = null
    }

    /**
     * Receives the orientation directly, so configureVideoDisplay skips its own lookup. Product
     * cards, question and poll each get the orientation change first and the new aspect ratio
     * second.
     */
    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) {
        if (initializationSkipped) return
        configureVideoDisplay(binding, isPortrait)
        
        // Handle product cards orientation with aspect ratio
        productCardsView.onScreenOrientationChanged()
        // Example: parent 1920x1080 gives a ratio of about 1.78; product cards get no ratio at all
        // when either size is 0.
        updateProductCardsViewOrientation(parentWidth, parentHeight)
        
        // Handle question view orientation with aspect ratio
        binding.questionView.onScreenOrientationChanged()
        updateQuestionViewOrientation(parentWidth, parentHeight)
        
        // Handle poll view orientation with aspect ratio
        binding.pollView.onScreenOrientationChanged()
        updatePollViewOrientation(parentWidth, parentHeight)
    }

    /**
     * With both sizes positive the ratio is width over height. Otherwise the view's measured ratio
     * is used once ready, but the width passed is still the caller's value, and a null ratio sends
     * nothing.
     */
    private fun updatePollViewOrientation(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            val aspectRatio = width.toFloat() / height 
            binding.pollView.onFragmentAspectRatioChanged(aspectRatio, width)
        } else {
            getViewAspectRatioWhenReady { aspectRatio ->
                aspectRatio?.let { binding.pollView.onFragmentAspectRatioChanged(it, width) }
            }
        }
    }

    /**
     * Same rule as the poll view: parent sizes when positive, otherwise the view's own ratio once
     * it is measured.
     */
    private fun updateQuestionViewOrientation(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            val aspectRatio = width.toFloat() / height 
            binding.questionView.onFragmentAspectRatioChanged(aspectRatio, width)
        } else {
            getViewAspectRatioWhenReady { aspectRatio ->
                aspectRatio?.let { binding.questionView.onFragmentAspectRatioChanged(it, width) }
            }
        }
    }

    /**
     * Toggle poll view visibility.
     * If question view is visible, hide it.
     */
    private fun togglePollView() {
        // Hiding affects only the poll, while showing it also closes an open question panel, so at
        // most one full panel is open.
        if (isPollViewVisible) {
            isPollViewVisible = false
            binding.pollView.isVisible = false
        } else {
            isPollViewVisible = true
            binding.pollView.isVisible = true
            // Hide question view if it's visible
            if (isQuestionViewVisible) {
                isQuestionViewVisible = false
                binding.questionView.isVisible = false
            }
        }
        // Re-applies all flags, so the header and mini views stay consistent with the toggle.
        updateMiniViewsVisibility()
    }

    /**
     * Toggle question view visibility.
     * If poll view is visible, hide it.
     */
    private fun toggleQuestionView() {
        // Mirror of togglePollView: opening the question closes an open poll.
        if (isQuestionViewVisible) {
            isQuestionViewVisible = false
            binding.questionView.isVisible = false
        } else {
            isQuestionViewVisible = true
            binding.questionView.isVisible = true
            // Hide poll view if it's visible
            if (isPollViewVisible) {
                isPollViewVisible = false
                binding.pollView.isVisible = false
            }
        }
        updateMiniViewsVisibility()
    }

    /**
     * Update the visibility of mini views and header container.
     */
    private fun updateMiniViewsVisibility() {
        // Show header container only when there's content
        binding.headerViewContainer.isVisible = hasPollContent || hasQuestionContent
        
        // Show mini views only when content is available
        binding.pollMiniView.isVisible = hasPollContent
        // Full-view visibility is also rewritten from the flags here, so any direct isVisible
        // change must be mirrored in the flags or this call overwrites it.
        binding.questionMiniView.isVisible = hasQuestionContent
        
        // Show full views based on current state
        binding.pollView.isVisible = isPollViewVisible
        binding.questionView.isVisible = isQuestionViewVisible
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        viewModel.onVisibilityChanged(isVisible)
        
        // Expand the poll view once the fragment becomes visible
        if (isVisible) {
            // Expands again each time the page becomes visible, even if it was already expanded.
            binding.pollView.requestExpand()
        }
    }

    /**
     * Unlike the poll and question updates, there is no fallback: zero or negative sizes leave the
     * product cards unchanged.
     */
    private fun updateProductCardsViewOrientation(width: Int = 0, height: Int = 0) {
        if (width > 0 && height > 0) {
            val aspectRatio = width.toFloat() / height
            binding.productCardsView.onFragmentAspectRatioChanged(aspectRatio, width)
        }
    }

    /**
     * These view properties read through binding, so the base class may use them only while the
     * view exists.
     */
    override val btnMore: MoreView
        get() = binding.titleBar.more

    override val closeView: CloseView
        get() = binding.titleBar.close

    override val container: ConstraintLayout
        get() = binding.container

    /**
     * Needs video to have been loaded in onCreate, as does every property that reads video below.
     */
    override val feedElement: FeedElement
        get() = video

    override val feedElementId: String
        get() = video.id

    override val muteToggle: MuteToggleView
        get() = binding.titleBar.muteToggle

    override val pipAwareConstraintLayout: PipAwareConstraintLayout
        get() = binding.pipAwareContainer

    /**
     * null tells the base class there is no play/pause controller when the scope flag is false.
     */
    override val playPauseController: PlayPauseController?
        get() = if (isPlayPauseButtonVisible) binding.btnPlayPause else null

    override val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
        get() = binding.previousNextVideoLayout

    override val productCardsView: HighlightProductsViewForVideoV2
        get() = binding.productCardsView

    override val shoppingOverlay: ShoppingOverlay
        get() = binding.shoppingOverlay

    override val subtitleToggle: SubtitleToggleView
        get() = binding.titleBar.subtitleToggle

    override val titleView: TitleView
        get() = binding.titleBar.title

    override val videoPlayerView: VideoPlayerView
        get() = binding.videoPlayerView

    override val videoTitle: String
        get() = video.caption

    companion object {
        /**
         * Both ids go into arguments so they survive the fragment being recreated by the fragment
         * manager, which constructor parameters would not.
         */
        fun newInstance(videoId: String, parentScopeId: String) = VideoPlayerFragmentV2().apply {
            arguments = Bundle().apply {
                putString("VIDEO_ID_ARG", videoId)
                putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
            }
        }
    }
}

/*
 * Shows one feed video inside a dependency-injection scope and supplies the views and values that
 * the shoppable-player base class asks for. onCreate looks up the Video in the scope's repository,
 * and onViewCreated uses it to build the view model, set up the widgets and start collecting
 * actions. The binding exists only from onCreateView to onDestroyView, and every getter that reads
 * it throws outside that window. Most lifecycle callbacks return early when the scope has no
 * parent, and in that case neither video nor viewModel is ever assigned.
 */
package com.zendevia.player.pager.videoplayer

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.player.VideoPlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.common.secondsToMillis
import com.zendevia.common.video.Badge
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.common.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.videoPlayer.BaseShoppableVideoPlayerFragment
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.pager.videoplayer.databinding.FwVideoPlayerVideoPlayerFragmentBinding
import com.zendevia.player.pager.videoplayer.internal.VideoPlayerViewModel
import com.zendevia.player.player.Player
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV1
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Responsible for rendering basic video.
 */
internal class VideoPlayerFragment internal constructor() : BaseShoppableVideoPlayerFragment() {

    /**
     * Built on first access from the video id and the V1 version. The first read is normally the
     * initializationSkipped check in onCreate, which runs after super.onCreate.
     */
    override val scope: DiScope by lazy {
        videoPlayerFeatureScope(getVideoId(), VideoPlayerVersion.V1)
    }

    override val playId: String by lazyInject(
        qualifier = "playId",
    )
    /**
     * Seeded once from video.products, so reading it before onCreate assigns video throws
     * UninitializedPropertyAccessException.
     */
    override val products: MutableStateFlow<List<Product>> by lazy {
        MutableStateFlow(video.products)
    }
    /**
     * Created on first access with the video id and the player view. The player view comes from
     * binding, so this first access must happen while the view exists.
     */
    override val player: Player by lazy {
        playerOrchestrator.getNewRegularPlayer(
            contentId = video.id,
            playerView = videoPlayerView,
        )
    }
    /**
     * These overrides read binding again on every call and cache nothing, so they are valid only
     * between onCreateView and onDestroyView.
     */
    override val titleView: TitleView
        get() = binding.titleBar.title
    override val shoppingOverlay: ShoppingOverlay
        get() = binding.shoppingOverlay
    override val pipAwareConstraintLayout: PipAwareConstraintLayout
        get() = binding.pipAwareContainer
    override val muteToggle: MuteToggleView
        get() = binding.titleBar.muteToggle
    override val subtitleToggle: SubtitleToggleView
        get() = binding.titleBar.subtitleToggle
    override val productCardsView: HighlightProductsViewForVideoV1
        get() = binding.productCardsView
    override val btnMore: MoreView
        get() = binding.titleBar.more
    override val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
        get() = binding.previousNextVideoLayout
    override val closeView: CloseView
        get() = binding.titleBar.close
    override val container: ConstraintLayout
        get() = binding.container
    /**
     * Identity, feed element and title all come from the same video that onCreate assigned.
     */
    override val feedElementId: String
        get() = video.id
    override val feedElement: FeedElement
        get() = video
    override val videoPlayerView: VideoPlayerView
        get() = binding.videoPlayerView
    override val videoTitle: String
        get() = video.caption
    private val spacer: View
        get() = binding.titleBar.spacer
    /**
     * Also read by setupAccessibility to pick which audio control comes first in the traversal
     * chain.
     */
    private val reverseAudioControls: Boolean by lazyInject(
        qualifier = "PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER"
    )
    private val subtitleHelper: SubtitleHelper by lazyInject()
    private val isShowFullscreenIcon: Boolean by lazyInject(
        qualifier = "STORY_BLOCK_IS_SHOW_FULL_SCREEN_ICON_QUALIFIER"
    )
    /**
     * The base class gets null when the injected flag is false. setupAccessibility still reads
     * binding.btnPlayPause directly either way.
     */
    override val playPauseController: PlayPauseController?
        get() = if (isPlayPauseButtonVisible) binding.btnPlayPause else null
    private val isPlayPauseButtonVisible: Boolean by lazyInject(
        qualifier = "PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER"
    )
    /**
     * Non-null view of _binding that throws NullPointerException before onCreateView or after
     * onDestroyView.
     */
    internal val binding: FwVideoPlayerVideoPlayerFragmentBinding
        get() = _binding!!
    /**
     * Assigned only in onViewCreated, so any callback that uses it must run after the view is
     * created.
     */
    internal lateinit var viewModel: VideoPlayerViewModel
    private lateinit var video: Video
    private var _binding: FwVideoPlayerVideoPlayerFragmentBinding? = null

    companion object {
        /**
         * Puts the video id and the parent DI scope id into the arguments bundle. The system
         * restores arguments when it recreates a fragment, so both ids survive recreation.
         */
        fun newInstance(
            videoId: String,
            parentScopeId: String,
        ): VideoPlayerFragment {
            return VideoPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString("VIDEO_ID_ARG", videoId)
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parent scope the fragment skips all setup and leaves video unassigned.
        if (initializationSkipped) return

        // Looks up the repository with an empty qualifier. A missing binding ends in error(),
        // which throws IllegalStateException naming the type.
        val feedElementRepositoryValue: Any? = scope.provideOrNull(
            createKey("", PlayerFeedElementRepository::class.java),
            ParametersHolder(),
        )
        val feedElementRepository = feedElementRepositoryValue as PlayerFeedElementRepository?
            ?: error("No value found for type " + PlayerFeedElementRepository::class.java)
        // The cast throws ClassCastException if the element stored under this id is not a Video.
        video = feedElementRepository
            .getFeedElementById(getVideoId()) as Video

        videoCaption = video.caption
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FwVideoPlayerVideoPlayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        // The factory receives the video as a parameter. The store key combines this key with the
        // scope id, so fragments in different scopes do not share a view model.
        val viewModelKey = createKey("", VideoPlayerViewModel::class.java)
        val viewModelFactory = summonFactory(
            viewModelKey,
            ParametersHolder(listOf(DiParameter(video))),
        ) as ViewModelProvider.Factory
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(viewModelKey.getViewModelKey(scope.scopeId), VideoPlayerViewModel::class.java)

        // The CTA gets the video duration converted from seconds to milliseconds.
        binding.ctaButton.onViewCreated(video.duration.secondsToMillis())
        binding.ctaButton.isVisible = true

        // Each interactive view is initialised with its view-model callbacks before it is made
        // visible.
        initQuestionView(binding)
        binding.questionView.isVisible = true

        initPollView(binding)
        binding.pollView.isVisible = true

        initCaptionView(binding)

        // A missing flag throws instead of falling back to a default.
        val showMoreButtonValue: Any? = scope.provideOrNull(
            createKey("PLAYER_SHOW_MORE_BUTTON", Boolean::class.javaObjectType),
            ParametersHolder(),
        )
        val showMoreButton = showMoreButtonValue as Boolean?
            ?: error("No value found for type " + Boolean::class.javaObjectType)
        btnMore.isVisible = showMoreButton

        // The ad badge is set up only for videos whose badge is AD.
        if (video.badge == Badge.AD) {
            binding.adBadge.init(scope.scopeId)
        }

        // This call must follow initCaptionView and the more-button setup, because it reads their
        // final isVisible state.
        setupAccessibility()
        subscribeToActions()
        subscribeToSharedViewModelActions()
        initGatewayView(binding)
        // Passing null makes configureVideoDisplay read the current screen orientation itself.
        configureVideoDisplay(binding, null)
        adjustInsetOnImmersiveMode(binding.titleBar.titleBarContainer)

        // Called last, once both action collectors have been launched.
        viewModel.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return
        // The view model learns whether this page is the one currently visible.
        viewModel.onResumed(isCurrentFragmentVisible())
    }

    override fun onPause() {
        if (initializationSkipped) {
            super.onPause()
            return
        }
        // The playing state is recorded before the base class's onPause runs.
        calculatePlayingState(viewModel)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (initializationSkipped) return

        // The player view is stopped and released before the binding is dropped, and binding
        // getters throw after this.
        videoPlayerView.stop()
        videoPlayerView.release()
        _binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // There is no initializationSkipped check here, so this relies on the binding being
        // present.
        productCardsView.onScreenOrientationChanged(newConfig)
        binding.questionView.onScreenOrientationChanged()
    }

    override fun onShoppingOpen() {
        super.onShoppingOpen()
        viewModel.onShoppingOpen()
    }

    override fun onShoppingClosed() {
        super.onShoppingClosed()
        viewModel.onShoppingClosed()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Each time the page becomes visible, the poll is asked to expand.
        viewModel.onVisibilityChanged(isVisible)
        if (isVisible) {
            binding.pollView.requestExpand()
        }
    }

    override fun onTrackImpressionEventManually() {
        viewModel.onTrackImpressionEventManually()
    }

    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) {
        if (initializationSkipped) return
        // Passes the new orientation explicitly instead of reading it from the screen.
        configureVideoDisplay(binding, isPortrait)
    }

    /**
     * In full screen, a match between screen and video orientation reinitialises the player mode.
     * For example, a portrait screen with a vertical video gives reInitPlayerMode, and a portrait
     * screen with a horizontal video gives fit mode. Outside full screen, a measured ratio below
     * 1, such as 0.5, switches a horizontal video to fit mode. A ratio of 1.2, a null ratio or a
     * vertical video leaves the mode unchanged.
     */
    private fun configureVideoDisplay(
        binding: FwVideoPlayerVideoPlayerFragmentBinding,
        screenPortrait: Boolean?,
    ) {
        val isScreenPortrait = screenPortrait ?: isScreenPortrait()
        val isVideoVertical = feedElement.isVerticalAspectRatio()
        if (viewModel.isFullScreen) {
            if (isScreenPortrait == isVideoVertical) {
                reInitPlayerMode()
            } else {
                setPlayerFitMode()
            }
        } else {
            // we need to wait for the video player layout, because only then the proper size will be set
            getViewAspectRatioWhenReady { viewAspectRatio ->
                if (viewAspectRatio != null && viewAspectRatio < 1f) {
                    if (!isVideoVertical) {
                        setPlayerFitMode()
                    }
                }
            }
        }
    }

    private fun initGatewayView(binding: FwVideoPlayerVideoPlayerFragmentBinding) {
        // The gateway view is set up only for videos that require an access code.
        if (!video.requiresAccessCode) return

        binding.gatewayView.init()
    }

    private fun initCaptionView(binding: FwVideoPlayerVideoPlayerFragmentBinding) {
        // Each subtitle setting is a required DI value, and a missing one throws
        // IllegalStateException.
        val showSubtitleValue: Any? = scope.provideOrNull(
            createKey("PLAYER_SHOW_SUBTITLE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder(),
        )
        val showSubtitle = showSubtitleValue as Boolean?
            ?: error("No value found for type " + Boolean::class.javaObjectType)

        val subtitleTextColorValue: Any? = scope.provideOrNull(
            createKey("PLAYER_SUBTITLE_TEXT_COLOR_QUALIFIER", Int::class.javaObjectType),
            ParametersHolder(),
        )
        val subtitleTextColor = subtitleTextColorValue as Int?
            ?: error("No value found for type " + Int::class.javaObjectType)

        val subtitleBackgroundColorValue: Any? = scope.provideOrNull(
            createKey("PLAYER_SUBTITLE_BACKGROUND_COLOR_QUALIFIER", Int::class.javaObjectType),
            ParametersHolder(),
        )
        val subtitleBackgroundColor = subtitleBackgroundColorValue as Int?
            ?: error("No value found for type " + Int::class.javaObjectType)

        // The subtitle view is tied to the player view as its output and then given the injected
        // colours.
        with(binding.subtitleView) {
            init(
                videoOutputView = binding.videoPlayerView,
                showSubtitle = showSubtitle
            )
            setSubtitleColors(
                textColor = subtitleTextColor,
                backgroundColor = subtitleBackgroundColor
            )
        }

        // Rebuilds the title bar constraints so that the chain runs title, mute, subtitle, spacer,
        // which puts mute before subtitle. Existing start and end constraints are cleared first so
        // they do not conflict with the new connections.
        if (reverseAudioControls) {
            val titleBarRoot = binding.titleBar.root
            ConstraintSet().apply {
                val titleBarConstraintSet = this
                clone(titleBarRoot)
                clear(muteToggle.id, ConstraintSet.START)
                clear(muteToggle.id, ConstraintSet.END)

                clear(subtitleToggle.id, ConstraintSet.START)
                clear(subtitleToggle.id, ConstraintSet.END)

                clear(titleView.id, ConstraintSet.END)

                titleBarConstraintSet.connect(
                    subtitleToggle.id, ConstraintSet.END,
                    binding.titleBar.spacer.id, ConstraintSet.START
                )

                titleBarConstraintSet.connect(
                    subtitleToggle.id, ConstraintSet.START,
                    binding.titleBar.muteToggle.id, ConstraintSet.END
                )

                titleBarConstraintSet.connect(
                    muteToggle.id, ConstraintSet.END,
                    binding.titleBar.subtitleToggle.id, ConstraintSet.START
                )

                titleBarConstraintSet.connect(
                    muteToggle.id, ConstraintSet.START,
                    binding.titleBar.title.id, ConstraintSet.END
                )

                titleBarConstraintSet.connect(
                    spacer.id, ConstraintSet.START,
                    binding.titleBar.subtitleToggle.id, ConstraintSet.END
                )

                titleBarConstraintSet.connect(
                    binding.titleBar.title.id, ConstraintSet.END,
                    muteToggle.id, ConstraintSet.START
                )
                // Applying the set to the title bar root replaces the constraints of the views
                // that were changed.
                applyTo(titleBarRoot)
            }
        }
        // The toggle starts on when a current subtitle language is set and non-empty. It is shown
        // only if the video has subtitles and subtitles are enabled.
        subtitleToggle.init(showSubtitle = subtitleHelper.currentSubtitleLanguage.isNullOrEmpty().not())
        subtitleToggle.isVisible =
            video.videoSubtitles.isNotEmpty() && showSubtitle
        // A click records the impression before the shared view model receives the subtitle event.
        subtitleToggle.setOnClickListener {
            onTrackImpressionEventManually()
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnSubtitleClicked(
                    feedElement = feedElement
                )
            )
        }
    }

    private fun initPollView(binding: FwVideoPlayerVideoPlayerFragmentBinding) {
        // The question label is always shown, and each answer is passed to the view model with its
        // interaction id.
        binding.pollView.init(showQuestionLabel = true) { interactionId, selectedOption ->
            viewModel.onPollAnswered(interactionId, selectedOption)
        }
    }

    private fun initQuestionView(binding: FwVideoPlayerVideoPlayerFragmentBinding) {
        binding.questionView.init(
            onOpened = { isOpened ->
                viewModel.onQuestionOpened(isOpened)
            },
            onQuestionAnswered = { tracking ->
                viewModel.onQuestionInteractionAnswered(tracking)
            }
        )
    }

    /**
     * Builds one accessibility traversal chain: play/pause, then the audio controls in the order
     * reverseAudioControls sets, then close, then more if it is visible, then the next-video
     * arrow.
     */
    private fun setupAccessibility() {
        // Links both directions, so this view is read before the given view and the given view
        // after this one.
        fun View.setTraversalOrder(view: View) {
            setAccessibilityTraversalBefore(view.id)
            view.setAccessibilityTraversalAfter(this.id)
        }

        // the last view in the traversal chain so far
        var viewTraversal: View = if (subtitleToggle.isVisible) {
            if (reverseAudioControls) {
                binding.btnPlayPause.setTraversalOrder(muteToggle)
                muteToggle.setTraversalOrder(subtitleToggle)
                subtitleToggle
            } else {
                binding.btnPlayPause.setTraversalOrder(subtitleToggle)
                subtitleToggle.setTraversalOrder(muteToggle)
                muteToggle
            }
        } else {
            binding.btnPlayPause.setTraversalOrder(muteToggle)
            muteToggle
        }
        // In a compact story block without the fullscreen icon, close is left out of the chain.
        if (isInCompactStoryBlockView() && !isShowFullscreenIcon) {
            if (btnMore.isVisible) {
                viewTraversal.setTraversalOrder(btnMore)
                viewTraversal = btnMore
            }
        } else {
            viewTraversal.setTraversalOrder(closeView)
            viewTraversal = closeView
            if (btnMore.isVisible) {
                closeView.setTraversalOrder(btnMore)
                viewTraversal = btnMore
            }
        }
        // When the previous-video arrow is visible, the chain ends without linking the next-video
        // arrow.
        if (binding.previousNextVideoLayout.imgArrowPrevVideo.isVisible) {
            return
        }
        viewTraversal.setTraversalOrder(binding.previousNextVideoLayout.imgArrowNextVideo)
    }

    private fun subscribeToActions() {
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionsFlow.collect(ActionsCollector(this@VideoPlayerFragment))
        }
    }

    private fun subscribeToSharedViewModelActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Maps shared player actions onto this page. Actions not listed are ignored.
            playerSharedViewModel.actionFlow.collect { action ->
                when (action) {
                    is PlayerSharedViewModel.Action.ResumePlayer ->
                        viewModel.onResumed(isCurrentFragmentVisible())

                    is PlayerSharedViewModel.Action.PausePlayer -> {
                        // The playing state is recorded before pausing, in the same order as in
                        // onPause.
                        calculatePlayingState(viewModel)
                        videoPlayerView.pause()
                    }
                    is PlayerSharedViewModel.Action.ResumePlayerOnPIP ->
                        viewModel.onResumed(isCurrentFragmentVisible(), lastPlayingState = true)

                    is PlayerSharedViewModel.Action.EnterViewPort ->
                        viewModel.onResumed(isCurrentFragmentVisible())

                    is PlayerSharedViewModel.Action.StartPlayer -> {
                        // Only the visible page starts playback.
                        if (isCurrentFragmentVisible()) {
                            videoPlayerView.play()
                        }
                    }

                    is PlayerSharedViewModel.Action.SubtitleClose -> {
                        subtitleToggle.onSubtitleChanged(isSubtitleOpen = false)
                    }

                    is PlayerSharedViewModel.Action.SubtitleOpen -> {
                        subtitleToggle.onSubtitleChanged(isSubtitleOpen = true)
                    }

                    is PlayerSharedViewModel.Action.OnHandleLifecycleManuallyBreak -> {
                        // The impression is tracked manually only by the visible page.
                        if (isCurrentFragmentVisible()) {
                            viewModel.onTrackImpressionEventManually()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Reading this triggers the lazy scope creation. A scope without a parent means the fragment
     * skips setup.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null
}

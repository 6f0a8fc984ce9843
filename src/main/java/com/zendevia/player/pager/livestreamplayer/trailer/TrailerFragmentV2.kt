/*
 * Shows a livestream's trailer as a looping shoppable video with product cards, a countdown, a
 * call-to-action button and an optional access gateway. onCreate reads the livestream id from the
 * arguments, resolves a feed repository from the DI scope and loads the Livestream. onViewCreated
 * then collects TrailerViewModel actions and shared player actions, and turns each into calls on
 * the video view, the product flow or the widgets. The lifecycle hooks forward state to the view
 * model. When the scope has no parent, onCreate stops before loading the livestream, and most
 * hooks return early after their base call.
 */
package com.zendevia.player.pager.livestreamplayer.trailer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.player.VideoPlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.common.secondsToMillis
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.getLivestreamId
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.videoPlayer.BaseShoppableVideoPlayerFragmentV2
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.gateway.presentation.GatewayView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLivestreamTrailerV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.trailer.TrailerViewModel
import com.zendevia.player.pager.livestreamplayer.internal.trailer.livestreamTrailerScope
import com.zendevia.player.player.Player
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV2
import com.zendevia.uikit.toTrailerPlayable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class TrailerFragmentV2 : BaseShoppableVideoPlayerFragmentV2() {

    /**
     * Injected flag that decides whether playPauseController exposes the layout's button or null.
     */
    private val isPlayPauseButtonVisible: Boolean by lazyInject(
        "PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER"
    )

    /**
     * Assigned in onCreate. Reading feedElement, videoTitle, player or products before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var livestream: Livestream
    private lateinit var livestreamId: String

    /**
     * True when the DI scope has no parent. In that case livestream is never assigned, so the
     * guarded hooks must skip all livestream-dependent work.
     */
    private val initializationSkipped get() = scope.parentScope == null

    /**
     * Set in onCreateView and cleared in onDestroyView. The non-null getter throws outside that
     * window, and so do all overrides backed by the binding.
     */
    private var _binding: FwLivestreamPlayerFragmentLivestreamTrailerV2Binding? = null
    private val binding get() = _binding!!

    override val btnMore: MoreView
        get() = binding.titleBar.more

    override val closeView: CloseView
        get() = binding.titleBar.close

    override val container: ConstraintLayout
        get() = binding.container

    override val feedElement: FeedElement
        get() = livestream

    override val feedElementId: String
        get() = feedElement.id

    override val muteToggle: MuteToggleView
        get() = binding.titleBar.muteToggle

    override val pipAwareConstraintLayout: PipAwareConstraintLayout
        get() = binding.pipAwareContainer

    /**
     * When the flag is false, the base class receives no controller, even though the layout still
     * contains the button.
     */
    override val playPauseController: PlayPauseController?
        get() = if (isPlayPauseButtonVisible) binding.btnPlayPause else null

    override val playId: String by lazyInject("playId")

    override val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
        get() = binding.previousNextVideoLayout

    override val productCardsView: HighlightProductsViewForVideoV2
        get() = binding.productCardsView

    /**
     * Built once on first access from the video and livestream ids, then reused for repository
     * lookup and the initializationSkipped check.
     */
    override val scope: DiScope by lazy {
        livestreamTrailerScope(
            videoId = getVideoId(),
            livestreamId = getLivestreamId(),
            version = VideoPlayerVersion.V2
        )
    }

    override val shoppingOverlay: ShoppingOverlay
        get() = binding.shoppingOverlay

    override val subtitleToggle: SubtitleToggleView
        get() = binding.titleBar.subtitleToggle

    override val titleView: TitleView
        get() = binding.titleBar.title

    override val videoPlayerView: VideoPlayerView
        get() = binding.videoPlayerView

    override val videoTitle: String
        get() = livestream.caption

    private val viewModel: TrailerViewModel by lazyViewModel()

    /**
     * Created on first access with the livestream id, so it requires onCreate to have loaded the
     * livestream first.
     */
    override val player: Player by lazy {
        playerOrchestrator.getNewRegularPlayer(livestream.id, videoPlayerView)
    }

    /**
     * Seeded with the trailer's products. UpdateProducts actions replace the whole list later.
     */
    override val products: MutableStateFlow<List<Product>> by lazy {
        MutableStateFlow(livestream.trailer.products)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is assigned before super.onCreate. A missing argument fails immediately with
        // IllegalArgumentException.
        livestreamId = arguments?.getString("LIVESTREAM_ID_ARG")
            ?: throw IllegalArgumentException("Cannot proceed without livestream id!")
        super.onCreate(savedInstanceState)

        if (initializationSkipped) return

        // The lookup passes no parameters. A null result is turned into an IllegalStateException
        // naming the repository type.
        val repository = scope.provideOrNull(
            createKey("", PlayerFeedElementRepository::class.java),
            ParametersHolder()
        ) as PlayerFeedElementRepository?
            ?: throw IllegalStateException("No value found for type " + PlayerFeedElementRepository::class.java)
        // The element stored under this id must be a Livestream, otherwise the cast throws.
        livestream = repository.getFeedElementById(livestreamId) as Livestream
        videoCaption = videoTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment context rather than the supplied inflater, and attaches to no
        // parent.
        _binding = FwLivestreamPlayerFragmentLivestreamTrailerV2Binding.inflate(
            LayoutInflater.from(context),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        initGatewayView(binding)
        // Collection is bound to the view lifecycle, so it stops when the view is destroyed.
        // Actions are handled one at a time in arrival order.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect {
                handleViewModelAction(it)
            }
        }
        subscribeToSharedViewModelActions()
        // The CTA receives the trailer duration converted from seconds to milliseconds before it
        // is made visible.
        binding.ctaButton.onViewCreated(livestream.trailer.duration.secondsToMillis())
        binding.ctaButton.visibility = View.VISIBLE

        configureVideoDisplay()
        adjustInsetOnImmersiveMode(binding.titleBar.titleBarContainer)
        // The view model is notified only after collectors and display setup exist, so any action
        // it emits in response has a subscriber.
        viewModel.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (initializationSkipped) return

        // Playback is stopped before the view is released, and both happen before the binding is
        // dropped.
        videoPlayerView.stop()
        videoPlayerView.release()
        _binding = null
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Not guarded by initializationSkipped, so it reaches the view model even when setup was
        // skipped.
        viewModel.onVisibilityChanged(isVisible)
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return
        viewModel.onResumed(isCurrentFragmentVisible())
    }

    override fun onPause() {
        if (initializationSkipped) {
            super.onPause()
        } else {
            // The playing state is captured from the view model before the base pause runs.
            calculatePlayingState(viewModel)
            super.onPause()
        }
    }

    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) {
        // An orientation change re-applies video fit, notifies the cards, then recomputes their
        // aspect ratio from the parent size.
        if (initializationSkipped) return
        configureVideoDisplay()
        productCardsView.onScreenOrientationChanged()
        updateProductCardsViewOrientation(parentWidth = parentWidth, parentHeight = parentHeight)
    }

    private fun configureVideoDisplay() {
        // In full screen, fit is applied right away. Otherwise it waits for the view's ratio and
        // applies fit only for values below 1.0. For example, 0.5625 qualifies, while 1.78 or null
        // does nothing.
        if (viewModel.isFullScreen()) {
            applyVideoFitIfNeeded()

            return
        }

        getViewAspectRatioWhenReady { aspectRatio ->
            if (aspectRatio != null && aspectRatio < 1.0f) {
                applyVideoFitIfNeeded()
            }
        }
    }

    private fun applyVideoFitIfNeeded() {
        // Vertical trailers keep the player's current mode, so fit mode applies only to
        // non-vertical trailers.
        if (livestream.trailer.isVerticalAspectRatio()) {
            return
        }

        setPlayerFitMode()
    }

    private fun handleViewModelAction(action: TrailerViewModel.Action) {
        when (action) {
            is TrailerViewModel.Action.InitializeVideo -> {
                // Repeat mode ONE makes the trailer loop when it finishes.
                videoPlayerView.setRepeatMode(RepeatMode.ONE)
                videoPlayerView.prepare(livestream.toTrailerPlayable(), false)
            }

            is TrailerViewModel.Action.PauseVideo -> {
                videoPlayerView.pause()
            }

            is TrailerViewModel.Action.PlayVideo -> {
                videoPlayerView.play()
            }

            is TrailerViewModel.Action.SeekTo -> {
                videoPlayerView.seekTo(action.position)
            }

            is TrailerViewModel.Action.UpdateProducts -> {
                // Replaces the list atomically, so collectors of products see the new list as a
                // single value.
                products.update { action.products }
            }

            is TrailerViewModel.Action.InitializeCountDown -> with(binding.countDown) {
                // Calendar clicks on the countdown are reported back through a method reference to
                // the view model.
                init(
                    action.goalDateTime,
                    action.isDarkMode,
                    action.eventTitle,
                    action.eventDescription,
                    viewModel::trackOnCountDownCalendarClicked
                )
            }

            is TrailerViewModel.Action.ReportVisibilityToCta -> {
                binding.ctaButton.onPlayerVisibilityChanged(action.isVisible)
            }
        }
    }

    private fun initGatewayView(binding: FwLivestreamPlayerFragmentLivestreamTrailerV2Binding) {
        // The gateway is initialized only for livestreams that require an access code.
        if (!livestream.requiresAccessCode) return
        binding.gatewayView.init()
    }

    private fun subscribeToSharedViewModelActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect {
                // ResumePlayer and EnterViewPort resume with the current visibility.
                // ResumePlayerOnPIP forces lastPlayingState to true. StartPlayer plays only while
                // this fragment is visible. All other actions are ignored.
                when (it) {
                    is PlayerSharedViewModel.Action.ResumePlayer -> {
                        viewModel.onResumed(isCurrentFragmentVisible())
                    }

                    is PlayerSharedViewModel.Action.PausePlayer -> {
                        // The state is recorded before pausing, the same order onPause uses.
                        calculatePlayingState(viewModel)
                        videoPlayerView.pause()
                    }

                    is PlayerSharedViewModel.Action.ResumePlayerOnPIP -> {
                        viewModel.onResumed(
                            isCurrentFragmentVisible(),
                            lastPlayingState = true
                        )
                    }

                    is PlayerSharedViewModel.Action.EnterViewPort -> {
                        viewModel.onResumed(isCurrentFragmentVisible())
                    }

                    is PlayerSharedViewModel.Action.StartPlayer -> {
                        if (isCurrentFragmentVisible()) {
                            videoPlayerView.play()
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Uses the given parent size when it is known, otherwise waits for
     * the view's aspect ratio before updating the product cards.
     */
    private fun updateProductCardsViewOrientation(
        parentWidth: Int = 0,
        parentHeight: Int = 0
    ) {
        // With a known size, for example 1080 by 1920, the ratio is 0.5625 and the width is 1080.
        // Zero defaults fall back to waiting for the view, passing width 0. A null ratio is
        // skipped.
        if (parentWidth > 0 && parentHeight > 0) {
            productCardsView.onFragmentAspectRatioChanged(
                aspectRatio = parentWidth.toFloat() / parentHeight,
                width = parentWidth
            )
        } else {
            getViewAspectRatioWhenReady { aspectRatio ->
                aspectRatio?.let {
                    productCardsView.onFragmentAspectRatioChanged(aspectRatio, 0)
                }
            }
        }
    }

    companion object {
        /**
         * The arguments carry the parent scope id, the livestream id that onCreate requires, and
         * the video id.
         */
        fun newInstance(
            parentScopeId: String,
            videoId: String,
            livestreamId: String
        ) = TrailerFragmentV2().apply {
            arguments = Bundle().apply {
                putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                putString("LIVESTREAM_ID_ARG", livestreamId)
                putString("VIDEO_ID_ARG", videoId)
            }
        }
    }
}

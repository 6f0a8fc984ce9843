/*
 * Shows a livestream's trailer as a looping video, with product cards, a shopping overlay, a
 * countdown, a call-to-action button and an optional access-code gateway. onCreate reads the
 * livestream id from the arguments and loads the Livestream from the repository in the fragment's
 * DI scope. onViewCreated then collects actions from TrailerViewModel and PlayerSharedViewModel
 * and turns them into calls on the VideoPlayerView and its widgets. When the scope has no parent,
 * most lifecycle hooks return right after calling the base class, so none of this setup runs.
 */
package com.zendevia.player.pager.livestreamplayer.trailer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.player.VideoPlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.common.secondsToMillis
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.lazyInject
import com.zendevia.di.lazy.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.getLivestreamId
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.videoPlayer.BaseShoppableVideoPlayerFragment
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLivestreamTrailerBinding
import com.zendevia.player.pager.livestreamplayer.internal.trailer.TrailerViewModel
import com.zendevia.player.pager.livestreamplayer.internal.trailer.livestreamTrailerScope
import com.zendevia.player.player.Player
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV1
import com.zendevia.uikit.toTrailerPlayable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class TrailerFragment : BaseShoppableVideoPlayerFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FwLivestreamPlayerFragmentLivestreamTrailerBinding? = null

    /**
     * Assigned only in onCreate when a parent scope exists; reading player, products, videoTitle
     * or feedElement before that throws UninitializedPropertyAccessException.
     */
    private lateinit var livestream: Livestream
    private lateinit var livestreamId: String

    /**
     * Built lazily on first access, so the fragment's arguments must already be set, as
     * newInstance does.
     */
    override val scope: DiScope by lazy {
        livestreamTrailerScope(getVideoId(), getLivestreamId(), VideoPlayerVersion.V1)
    }

    /**
     * Injected flag that decides whether playPauseController exposes the button or returns null.
     */
    private val isPlayPauseButtonVisible: Boolean by lazyInject("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER")
    override val playId: String by lazyInject("playId")

    internal val viewModel by lazyViewModel<TrailerViewModel>()

    /**
     * Needs both livestream and the view binding, because videoPlayerView reads through binding,
     * so first access must come after onCreateView.
     */
    override val player: Player by lazy {
        playerOrchestrator.getNewRegularPlayer(livestream.id, videoPlayerView)
    }

    /**
     * Starts with the trailer's own products and is replaced whenever the view model emits
     * UpdateProducts.
     */
    override val products: MutableStateFlow<List<Product>> by lazy {
        MutableStateFlow(livestream.trailer.products)
    }

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Without a parent scope the fragment does not set itself up.
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before anything else, so a fragment created without a livestream id fails with
        // IllegalArgumentException even when setup is skipped.
        livestreamId = arguments?.getString("LIVESTREAM_ID_ARG") ?: throw IllegalArgumentException("Cannot proceed without livestream id!")
        super.onCreate(savedInstanceState)

        if (initializationSkipped) return

        // A repository missing from the scope raises IllegalStateException; an element that is not
        // a Livestream fails the cast below with ClassCastException.
        val repository = scope.provideOrNull(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder())
            as PlayerFeedElementRepository?
            ?: throw IllegalStateException("No value found for type ${PlayerFeedElementRepository::class.java}")
        livestream = repository.getFeedElementById(livestreamId) as Livestream

        // videoTitle reads livestream.caption, so this must come after livestream is assigned.
        videoCaption = videoTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated from the context's inflater rather than the supplied one and not attached to
        // container; the returned root is attached by the fragment framework.
        _binding = FwLivestreamPlayerFragmentLivestreamTrailerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (initializationSkipped) return

        // The player is stopped and released before the binding is dropped, because
        // videoPlayerView is reached through binding.
        videoPlayerView.stop()
        videoPlayerView.release()
        _binding = null
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        viewModel.onVisibilityChanged(isVisible)
    }

    /**
     * Orientation changes are ignored for the trailer.
     */
    override fun onOrientationChanged(
        isPortrait: Boolean,
        parentWidth: Int,
        parentHeight: Int,
    ) = Unit

    override val container: ConstraintLayout get() = binding.container

    override val videoPlayerView: VideoPlayerView get() = binding.videoPlayerView

    override val btnMore: MoreView get() = binding.titleBar.more

    override val closeView: CloseView get() = binding.titleBar.close

    override val muteToggle: MuteToggleView get() = binding.titleBar.muteToggle

    override val subtitleToggle: SubtitleToggleView get() = binding.titleBar.subtitleToggle

    override val pipAwareConstraintLayout: PipAwareConstraintLayout get() = binding.pipAwareContainer

    override val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
        get() = binding.previousNextVideoLayout

    override fun onPause() {
        if (initializationSkipped) {
            super.onPause()
            return
        }

        // The playing state is recorded through the view model before the base pause runs, so a
        // later resume can restore it.
        calculatePlayingState(viewModel)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (initializationSkipped) return

        // The view model gets the current visibility and decides from it whether playback should
        // start.
        viewModel.onResumed(isCurrentFragmentVisible())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (initializationSkipped) return

        initGatewayView(binding)

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and is
        // started again for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { viewModelAction ->
                handleViewModelAction(viewModelAction)
            }
        }

        subscribeToSharedViewModelActions()
        // The trailer duration is stored in seconds and converted here, e.g. 30 becomes 30000 ms
        // for the CTA button.
        binding.ctaButton.onViewCreated(livestream.trailer.duration.secondsToMillis())
        binding.ctaButton.isVisible = true

        configureVideoDisplay()

        adjustInsetOnImmersiveMode(
            binding.titleBar.titleBarContainer,
        )

        viewModel.onViewCreated()
    }

    private fun configureVideoDisplay() {
        // Full screen applies the fit at once; otherwise it waits for the view's aspect ratio and
        // applies the fit only below 1.0, e.g. 0.56 applies it, 1.78 or null does not.
        if (viewModel.isFullScreen()) {
            applyVideoFitIfNeeded()
        } else {
            getViewAspectRatioWhenReady { aspectRatio ->
                if (aspectRatio != null && aspectRatio < 1.0f) {
                    applyVideoFitIfNeeded()
                }
            }
        }
    }

    private fun applyVideoFitIfNeeded() {
        // A vertical trailer keeps the default display; only non-vertical trailers switch to the
        // fit mode.
        if ((feedElement as Livestream).trailer.isVerticalAspectRatio()) return
        setPlayerFitMode()
    }

    override val productCardsView: HighlightProductsViewForVideoV1 get() = binding.productCardsView

    override val shoppingOverlay: ShoppingOverlay get() = binding.shoppingOverlay

    override val videoTitle: String get() = livestream.caption

    override val playPauseController: PlayPauseController?
        get() = if (isPlayPauseButtonVisible) binding.btnPlayPause else null

    override val titleView: TitleView get() = binding.titleBar.title

    /**
     * Each view-model action maps to exactly one call on the player view, the CTA button, the
     * countdown or the products flow.
     */
    private fun handleViewModelAction(action: TrailerViewModel.Action) {
        when (action) {
            is TrailerViewModel.Action.InitializeVideo -> {
                // RepeatMode.ONE loops the trailer for as long as it stays on screen.
                videoPlayerView.setRepeatMode(RepeatMode.ONE)

                videoPlayerView.prepare(livestream.toTrailerPlayable(), false)
            }

            is TrailerViewModel.Action.PauseVideo -> videoPlayerView.pause()
            is TrailerViewModel.Action.PlayVideo -> videoPlayerView.play()
            is TrailerViewModel.Action.ReportVisibilityToCta -> binding.ctaButton.onPlayerVisibilityChanged(action.isVisible)
            is TrailerViewModel.Action.SeekTo -> videoPlayerView.seekTo(action.position)
            is TrailerViewModel.Action.InitializeCountDown -> binding.countDown.init(
                action.goalDateTime,
                action.isDarkMode,
                action.eventTitle,
                action.eventDescription,
                viewModel::trackOnCountDownCalendarClicked,
            )

            is TrailerViewModel.Action.UpdateProducts -> products.update { action.products }
        }
    }

    private fun initGatewayView(binding: FwLivestreamPlayerFragmentLivestreamTrailerBinding) {
        // The gateway view is set up only for livestreams that need an access code.
        if (!livestream.requiresAccessCode) return

        binding.gatewayView.init()
    }

    /**
     * PausePlayer records the playing state before pausing, mirroring onPause. ResumePlayerOnPIP
     * forces lastPlayingState to true. StartPlayer plays only while this fragment is the visible
     * one. All other shared actions are ignored.
     */
    private fun subscribeToSharedViewModelActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect { action ->
                when (action) {
                    is PlayerSharedViewModel.Action.ResumePlayer, is PlayerSharedViewModel.Action.EnterViewPort ->
                        viewModel.onResumed(isCurrentFragmentVisible())

                    is PlayerSharedViewModel.Action.PausePlayer -> {
                        calculatePlayingState(viewModel)
                        videoPlayerView.pause()
                    }

                    is PlayerSharedViewModel.Action.ResumePlayerOnPIP ->
                        viewModel.onResumed(isCurrentFragmentVisible(), lastPlayingState = true)

                    is PlayerSharedViewModel.Action.StartPlayer ->
                        if (isCurrentFragmentVisible()) videoPlayerView.play()

                    else -> Unit
                }
            }
        }
    }

    companion object {
        /**
         * The three ids travel in the arguments bundle; the livestream id is the one onCreate
         * requires.
         */
        fun newInstance(
            parentScopeId: String,
            videoId: String,
            livestreamId: String,
        ): TrailerFragment {
            return TrailerFragment().apply {
                arguments = Bundle().apply {
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putString("LIVESTREAM_ID_ARG", livestreamId)
                    putString("VIDEO_ID_ARG", videoId)
                }
            }
        }
    }

    /**
     * Always the loaded livestream, so feedElementId is the livestream's id.
     */
    override val feedElement: FeedElement
        get() = livestream

    override val feedElementId: String
        get() = feedElement.id
}

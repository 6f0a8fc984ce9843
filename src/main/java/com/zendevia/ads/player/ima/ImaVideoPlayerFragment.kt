/*
 * Plays one ad-bearing video element and hides most player controls while an IMA ad runs. onCreate
 * loads the element from the DI scope's repository. onViewCreated builds an ImaViewModel around
 * it, and playback commands come back from the view model as actions that the fragment applies to
 * the video player view. Ad events switch the UI between frozen and unfrozen states. The flags
 * freezeFunctionality, isAdFinished and isFullscreen carry that state across the callbacks, and
 * they decide which controls reappear and whether the end of playback is reported. onCreate,
 * onViewCreated, onResume and onDestroyView return early when the scope has no parent, so
 * beforeVideoAd and viewModel are assigned only on the normal path.
 */
package com.zendevia.ads.player.ima

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.ads.player.imaAdsPlayerFeatureScope
import com.zendevia.ads.player.databinding.FwAdsPlayerImaFragmentBinding
import com.zendevia.ads.player.ima.internal.CtaVisibilityChanged
import com.zendevia.ads.player.ima.internal.ImaViewModel
import com.zendevia.ads.player.ima.internal.InitializePlayer
import com.zendevia.ads.player.ima.internal.Pause
import com.zendevia.ads.player.ima.internal.Play
import com.zendevia.ads.player.ima.internal.PrepareVideo
import com.zendevia.ads.player.ima.internal.Release
import com.zendevia.ads.player.ima.internal.Resume
import com.zendevia.ads.player.ima.internal.SeekToStart
import com.zendevia.ads.player.internal.log.AdsPlayerLogger
import com.zendevia.common.PlayerMode
import com.zendevia.common.ResizeMode
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.product.Product
import com.zendevia.common.secondsToMillis
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.ads.AdsError
import com.zendevia.logger.LogTarget
import com.zendevia.player.common.BasicFeedElementRepository
import com.zendevia.player.common.ImaAdEvent
import com.zendevia.player.common.Playable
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
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.errors.PlayerError
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.ImaAdListener
import com.zendevia.player.player.Player
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV1
import com.zendevia.uikit.getResizeMode
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Receives both ad events and player errors. It registers itself as the error listener in
 * onViewCreated and passes itself to the orchestrator when it creates the ad-supported player.
 */
internal class ImaVideoPlayerFragment : BaseShoppableVideoPlayerFragment(), ImaAdListener, ErrorListener {

    /**
     * Built lazily from the video id, so it must not be read before the fragment has its
     * arguments; initializationSkipped depends on its parentScope.
     */
    override val scope by lazy { imaAdsPlayerFeatureScope(videoId = getVideoId()) }

    private val errorReporter: FwErrorReporter by lazyInject()
    private val playerMode: PlayerMode by lazyInject()
    private val logger: AdsPlayerLogger by lazyInject()
    override val playId: String by lazyInject("playId")

    /**
     * Created on first access and reused until Release clears it. initializePlayer reads binding, so this must
     * not be touched before onCreateView or after onDestroyView.
     */
    override val player: Player
        get() {
            if (adSupportedPlayer == null) {
                initializePlayer()
            }
            // The !! holds after initializePlayer, because that method assigns adSupportedPlayer
            // through createAdSupportedPlayer whenever it was null.
            return adSupportedPlayer!!
        }

    /**
     * Stays null until the player getter or an InitializePlayer action creates it. The Release
     * action sets it back to null, so the next access builds a new player.
     */
    private var adSupportedPlayer: Player? = null

    /**
     * Bound to the main looper so the delayed resize runs on the UI thread; onDestroyView drops
     * all of its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from an ad Started event until the ads complete or fail; while it is true,
     * handleFreezeFunctionality ignores the More button.
     */
    private var freezeFunctionality = false
    /**
     * Assigned once in onViewCreated and false in a compact story block; unFreezeUi restores the
     * question, poll and CTA views only when it is true.
     */
    private var isFullscreen = false
    /**
     * Starts false, so setMenuVisibility can freeze the UI even before any Started event. It also
     * stops onError from unfreezing once the ads are done and blocks playback-end reports while an
     * ad is still running.
     */
    private var isAdFinished = false
    private lateinit var viewModel: ImaViewModel

    private lateinit var beforeVideoAd: Video

    private var _binding: FwAdsPlayerImaFragmentBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; any read outside that window throws.
     */
    private val binding get() = _binding!!

    override val btnMore: MoreView
        get() = binding.titleBar.more

    override val closeView: CloseView
        get() = binding.titleBar.close

    override val container: ConstraintLayout
        get() = binding.container

    override val feedElement: FeedElement
        get() = beforeVideoAd

    override val feedElementId: String
        get() = feedElement.id

    override val muteToggle: MuteToggleView
        get() = binding.titleBar.muteToggle

    override val pipAwareConstraintLayout: PipAwareConstraintLayout
        get() = binding.pipAwareContainer

    override val playPauseController: PlayPauseController
        get() = binding.btnPlayPause

    override val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
        get() = binding.previousNextVideoLayout

    override val productCardsView: HighlightProductsViewForVideoV1
        get() = binding.productCardsView

    /**
     * The flow is seeded from beforeVideoAd on first read, so that first read must come after
     * onCreate has assigned it.
     */
    override val products: MutableStateFlow<List<Product>> by lazy {
        MutableStateFlow(beforeVideoAd.products)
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
        get() = beforeVideoAd.caption

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When skipped, beforeVideoAd stays unassigned and any later read of feedElement,
        // videoTitle or products throws.
        if (initializationSkipped) return
        // If the scope lacks the repository, provideOrNull yields null and error() turns it into
        // an IllegalStateException.
        val feedElementRepository = scope.provideOrNull(
            createKey("", BasicFeedElementRepository::class.java),
            ParametersHolder()
        ) ?: error("No value found for type ${BasicFeedElementRepository::class.java}")
        // getVideoId selects the element, which must be an ad Video. Any other type, or none,
        // throws.
        val feedElement = (feedElementRepository as BasicFeedElementRepository).getFeedElementById(getVideoId())
        beforeVideoAd = (feedElement as? Video)
            ?: throw IllegalArgumentException("Cannot proceed without video!")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        _binding = FwAdsPlayerImaFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (initializationSkipped) return
        // Pending resize callbacks are removed first so none reaches videoPlayerView later. The
        // player is stopped, then released, and the binding is cleared last because
        // videoPlayerView reads it.
        handler.removeCallbacksAndMessages(null)
        videoPlayerView.stop()
        videoPlayerView.release()
        _binding = null
    }

    override fun onError(error: PlayerError, playable: Playable?) {
        // An error during an unfinished ad restores the controls so the screen does not stay
        // locked; the error is reported in every case.
        if (!isAdFinished) unFreezeUi()
        errorReporter.report(AdsError.PlaybackFailed(error.errorMessage))
    }

    override fun onImaAdEvent(event: ImaAdEvent) {
        when (event) {
            is ImaAdEvent.AllAdsCompleted -> adCompleted()
            is ImaAdEvent.AdError -> {
                // A failed ad is handled like a completed one, so the UI is restored before the
                // failure is reported and the VAST tag is logged remotely.
                adCompleted()
                errorReporter.report(AdsError.ImaAdFailed)
                logger.i("$event - ${beforeVideoAd.vastTag}", LogTarget.REMOTE)
            }

            is ImaAdEvent.Started -> {
                // isAdFinished is reset because a new ad can start after an earlier completion.
                freezeUi()
                freezeFunctionality = true
                isAdFinished = false
            }

            is ImaAdEvent.Loaded -> videoPlayerView.setResizeMode(ResizeMode.FIT)
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return
        // Resume is dispatched only when this fragment is current, shopping is closed,
        // fragmentVisibility reports not visible, and the fragment is either not fullscreen for
        // this embed or not in a compact story block. For example, fullscreen plus compact gives
        // no resume. The shared ResumePlayer action checks the same condition.
        if (isCurrentFragmentVisible() && !viewModel.shoppingOpen &&
            !viewModel.fragmentVisibility.isVisible() &&
            (!viewModel.fullscreenState.isFullscreen(embedInstanceId) || (!viewModel.compactStoryBlockState.isInCompactStoryBlockView()))
        ) {
            viewModel.dispatch(Resume)
        }
    }

    override fun onShoppingClosed() {
        super.onShoppingClosed()
        // The resume checks and Play/Resume handling read this flag, so it must track the shopping
        // overlay state.
        viewModel.shoppingOpen = false
    }

    override fun onShoppingOpen() {
        super.onShoppingOpen()
        viewModel.shoppingOpen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return
        // The factory receives beforeVideoAd as a parameter, so onCreate must have run. The view
        // model key is combined with scope.scopeId inside this fragment's store.
        val viewModelKey = createKey("", ImaViewModel::class.java)
        val factory = summonFactory(
            viewModelKey,
            ParametersHolder(listOf(DiParameter(beforeVideoAd)))
        ) as ViewModelProvider.Factory
        viewModel = ViewModelProvider(this, factory)
            .get(viewModelKey.getViewModelKey(scope.scopeId), ImaViewModel::class.java)
        // Playback ends that occur while an ad is unfinished are dropped; only later ends are
        // forwarded to the shared view model.
        videoPlayerView.setOnPlaybackEndedListener { playable ->
            if (isAdFinished) playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(feedElement))
        }
        binding.titleBar.more.setOnClickListener {
            handleFreezeFunctionality {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnMoreClicked(feedElement))
            }
        }
        videoPlayerView.addErrorListener(this)
        // The CTA receives the element's duration converted from seconds to milliseconds.
        binding.ctaButton.onViewCreated(beforeVideoAd.duration.secondsToMillis())
        initQuestionView(binding)
        initPollView(binding)
        binding.subtitleView.init(videoPlayerView)

        // The collectors started here apply every action dispatched afterwards, including the
        // PrepareVideo below.
        subscribeToActions()
        subscribeToSharedViewModelActions()
        // isFullscreen is computed once and is not updated later in this class.
        isFullscreen = !isInCompactViewStoryBlock()

        // playWhenReady follows the view model's current visible flag, so a hidden fragment
        // prepares without starting.
        viewModel.dispatch(PrepareVideo(viewModel.feedElement.toPlayable(), viewModel.visible.get()))
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Only real changes act; a change from false to true dispatches Play.
        if (viewModel.visible.get() != visible) {
            viewModel.visible.set(visible)
            viewModel.dispatch(
                if (visible) {
                    Play
                } else {
                    // Hiding rebuilds the player. Release nulls adSupportedPlayer,
                    // InitializePlayer creates a fresh one, PrepareVideo runs with playWhenReady
                    // false because visible is already false, and Pause and SeekToStart rewind it.
                    // The CtaVisibilityChanged value of this branch is what the outer dispatch
                    // sends.
                    viewModel.dispatch(Release)
                    viewModel.dispatch(InitializePlayer)
                    viewModel.dispatch(PrepareVideo(viewModel.feedElement.toPlayable(), viewModel.visible.get()))
                    viewModel.dispatch(Pause)
                    viewModel.dispatch(SeekToStart())
                    CtaVisibilityChanged(viewModel.visible.get())
                }
            )
        }
    }

    /**
     * Orientation changes are ignored by this player.
     */
    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) = Unit

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The _binding check lets this callback arrive before the view exists or after it is
        // destroyed without touching a missing binding.
        if (menuVisible && !isAdFinished && _binding != null) freezeUi()
    }

    /**
     * Without a parent scope, the lifecycle setup in this class is skipped.
     */
    private val initializationSkipped get() = scope.parentScope == null

    private fun adCompleted() {
        // The CTA is told the current visibility, and then the controls are restored and the
        // resize mode is reset.
        viewModel.dispatch(CtaVisibilityChanged(viewModel.visible.get()))
        freezeFunctionality = false
        isAdFinished = true
        unFreezeUi()
        changeResizeMode()
    }

    // Restores the content resize mode shortly after the ad forced FIT.
    private fun changeResizeMode() {
        // Runs 100 ms later. FIT_MODE keeps FIT; otherwise the element's own resize mode applies.
        handler.postDelayed({
            if (playerMode == PlayerMode.FIT_MODE) {
                videoPlayerView.setResizeMode(ResizeMode.FIT)
            } else {
                videoPlayerView.setResizeMode(feedElement.getResizeMode())
            }
        }, CHANGE_RESIZE_MODE_DELAY_IN_MILLIS)
    }

    private fun createAdSupportedPlayer() {
        // The fragment is passed as the ad and error listener, so the ad events it handles come
        // from this player.
        adSupportedPlayer = playerOrchestrator.getNewAdsSupportedPlayer(beforeVideoAd.id, this, videoPlayerView)
    }

    /**
     * The matching restore is in unFreezeUi, so any control hidden here needs a counterpart there.
     * The spacer is shown instead of the hidden title-bar items, and swipes are locked.
     */
    private fun freezeUi() {
        binding.previousNextVideoLayout.imgArrowNextVideo.visibility = View.GONE
        binding.previousNextVideoLayout.imgArrowPrevVideo.visibility = View.GONE
        binding.titleBar.more.visibility = View.GONE
        productCardsView.visibility = View.GONE
        binding.btnPlayPause.freeze()
        binding.titleBar.close.visibility = View.GONE
        binding.titleBar.title.visibility = View.GONE
        binding.questionView.visibility = View.GONE
        binding.pollView.visibility = View.GONE
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSwipeLockRequired)
        binding.titleBar.spacer.visibility = View.VISIBLE
        binding.ctaButton.visibility = View.GONE
        binding.subtitleView.visibility = View.GONE
    }

    private fun handleFreezeFunctionality(action: () -> Unit) {
        // The action runs only while no ad is in progress.
        if (!freezeFunctionality) action()
    }

    private fun initPollView(binding: FwAdsPlayerImaFragmentBinding) {
        // In a compact story block the poll is never initialised; unFreezeUi still sets its
        // visibility from isFullscreen, which is false there.
        if (isInCompactViewStoryBlock()) return
        binding.pollView.init(showQuestionLabel = true) { _, _ -> }
    }

    private fun initQuestionView(binding: FwAdsPlayerImaFragmentBinding) {
        if (isInCompactViewStoryBlock()) return
        binding.questionView.init(onVisibilityChanged = { visible ->
            if (viewModel.visible.get()) {
                viewModel.dispatch(
                    if (visible) Pause else Resume
                )
            }
        }, onQuestionAnswered = {})
    }

    private fun initializePlayer() {
        if (adSupportedPlayer == null) {
            createAdSupportedPlayer()
        }
        adSupportedPlayer?.let {
            // The play/pause control is pointed at the new player before the view receives it.
            binding.btnPlayPause.updatePlayer(it)
        }
        videoPlayerView.setPlayerInstance(adSupportedPlayer!!)
    }

    private fun prepareVideo(playable: Playable, playWhenReady: Boolean) {
        videoPlayerView.prepare(playable, playWhenReady)
    }

    private fun subscribeToActions() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and no
        // action touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actions
                .collect { action ->
                    when (action) {
                        is InitializePlayer -> initializePlayer()
                        is PrepareVideo -> prepareVideo(action.playable, action.playWhenReady)
                        is Play -> if (!isShoppingOpen) videoPlayerView.play()
                        is Pause -> videoPlayerView.pause()
                        is Resume -> if (!isShoppingOpen) videoPlayerView.resume()
                        is SeekToStart -> videoPlayerView.seekTo(0L)
                        is Release -> {
                            // Only the view's player is released here; the next InitializePlayer
                            // or player access creates a new instance.
                            videoPlayerView.release()
                            adSupportedPlayer = null
                        }

                        is CtaVisibilityChanged -> binding.ctaButton.onPlayerVisibilityChanged(action.visible)
                    }
                }
        }
    }

    private fun subscribeToSharedViewModelActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow
                .collect { action ->
                    when (action) {
                        is PlayerSharedViewModel.Action.ResumePlayer -> {
                            if (isCurrentFragmentVisible()
                                && !viewModel.shoppingOpen
                                && !viewModel.fragmentVisibility.isVisible()
                                && (!viewModel.fullscreenState.isFullscreen(embedInstanceId) || (!viewModel.compactStoryBlockState.isInCompactStoryBlockView()))
                            ) {
                                viewModel.dispatch(Resume)
                            }
                        }

                        is PlayerSharedViewModel.Action.PausePlayer -> videoPlayerView.pause()
                        else -> Unit
                    }
                }
        }
    }

    private fun unFreezeUi() {
        binding.previousNextVideoLayout.imgArrowNextVideo.visibility = View.VISIBLE
        binding.previousNextVideoLayout.imgArrowPrevVideo.visibility = View.VISIBLE
        binding.titleBar.more.visibility = View.VISIBLE
        // Product cards come back only if the base class reports them as visible.
        productCardsView.visibility = if (isProductCardsVisible()) View.VISIBLE else View.GONE
        binding.btnPlayPause.unfreeze()
        binding.titleBar.close.visibility = View.VISIBLE
        binding.titleBar.title.visibility = View.VISIBLE
        // The question, poll and CTA views return only in fullscreen, matching the isFullscreen
        // value set in onViewCreated.
        binding.questionView.visibility = if (isFullscreen) View.VISIBLE else View.GONE
        binding.pollView.visibility = if (isFullscreen) View.VISIBLE else View.GONE
        if (!isInCompactViewStoryBlock()) {
            binding.pollView.requestExpand()
        }
        // This is paired with the swipe lock requested in freezeUi.
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSwipeUnLockRequired)
        binding.titleBar.spacer.visibility = View.GONE
        binding.ctaButton.visibility = if (isFullscreen) View.VISIBLE else View.GONE
        binding.subtitleView.visibility = View.VISIBLE
    }

    internal companion object {

        private const val CHANGE_RESIZE_MODE_DELAY_IN_MILLIS = 100L

        /**
         * The ids go into the arguments Bundle, which survives fragment recreation, so they remain
         * readable when the scope is built lazily.
         */
        fun newInstance(videoId: String, parentScopeId: String): ImaVideoPlayerFragment {
            val fragment = ImaVideoPlayerFragment()
            val args = Bundle()
            args.putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
            args.putString("VIDEO_ID_ARG", videoId)
            fragment.arguments = args
            return fragment
        }
    }
}

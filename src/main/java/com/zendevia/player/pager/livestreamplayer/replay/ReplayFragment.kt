/*
 * Hosts the replay of a recorded livestream as one page of a player pager. It inflates a view
 * binding, creates a player through PlayerOrchestrator, and wires the player, title bar, seek bar,
 * chat, poll, announcement and shopping widgets to two view models. User and lifecycle events go
 * out as UiEvent objects to ReplayViewModel and PlayerSharedViewModel. The fragment drives
 * VideoPlayerView and ShoppingOverlay in reaction to the Action values that ReplayViewModel emits.
 * onCreate must read streamableId before the DI scope is built, and onViewCreated must create
 * viewModel and player before later callbacks use them. When the scope has no parent, every
 * lifecycle step returns right after its base call.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.PlayerMode
import com.zendevia.common.ResizeMode
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.product.Product
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.BaseOrientSensitiveFragment
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayBinding
import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel
import com.zendevia.player.pager.livestreamplayer.internal.replay.analytics.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.livestreamReplayScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarView
import com.zendevia.player.player.Player
import com.zendevia.player.player.observable.PlayerProgressObservable
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The fragment registers itself as the player's progress listener in initPlayer, as the seek bar
 * listener in initSeekbar, and as the previous/next click listener in
 * initPreviousNextVideoLayoutManager.
 */
public class ReplayFragment :
    BaseOrientSensitiveFragment(),
    ProgressListener,
    SeekBarView.OnSeekToListener,
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window, binding and every
     * getter built on it (shoppingOverlay, subtitleToggle, videoPlayerView) throw a
     * NullPointerException.
     */
    private var _binding: FwLivestreamPlayerFragmentReplayBinding? = null
    private val binding get() = _binding!!

    /**
     * True when the DI scope has no parent. onCreate, onViewCreated, onPause, onResume and onStop
     * then stop after their base call, so viewModel and player are never assigned and must not be
     * read.
     */
    private val initializationSkipped get() = this.scope.parentScope == null
    private val shoppingOverlay: ShoppingOverlay get() = binding.shoppingOverlay
    internal val subtitleToggle: SubtitleToggleView get() = binding.titleBar.subtitleToggle

    internal lateinit var viewModel: ReplayViewModel
    /**
     * Built on first access from the video id and streamableId. onCreate assigns streamableId
     * before super.onCreate and before the initializationSkipped check reads this scope; otherwise
     * the lateinit read would throw.
     */
    override val scope: DiScope by lazy {
        livestreamReplayScope(
            getVideoId(),
            streamableId,
        )
    }

    private lateinit var streamableId: String
    /**
     * Assigned in initViews by initPlayer. calculatePlayingState reads it later, so it is only
     * usable after onViewCreated has run with a parent scope.
     */
    private lateinit var player: Player

    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    /**
     * Passed to the PiP-aware container; playId is attached to every previous, next, close,
     * full-screen and PiP event sent to the shared view model.
     */
    private val embedInstanceId: String by lazyInject<String>("embedInstanceId")
    private val playId: String by lazyInject<String>("playId")

    internal val streamable: Streamable by lazyInject<Streamable>()

    internal val videoPlayerView: VideoPlayerView get() = binding.videoPlayerView

    internal val playerSharedViewModel: PlayerSharedViewModel by lazyInject<PlayerSharedViewModel>()
    private val playerOrchestrator: PlayerOrchestrator by lazyInject<PlayerOrchestrator>()
    private val audioStateObservable: AudioStateObservable by lazyInject<AudioStateObservable>()
    private val storyBlockCommander: StoryBlockCommander by lazyInject<StoryBlockCommander>()
    /**
     * Flags resolved by qualifier name. Only initTitleBar reads them, to set the visibility of the
     * mute button, the caption title and the more button.
     */
    private val isMuteButtonVisible: Boolean by lazyInject<Boolean>("MUTE_BUTTON_VISIBILITY_QUALIFIER")
    private val isShowCaption: Boolean by lazyInject<Boolean>("PLAYER_SHOW_CAPTION")
    private val isShowMoreButton: Boolean by lazyInject<Boolean>("PLAYER_SHOW_MORE_BUTTON")
    private val playerMode: PlayerMode by lazyInject<PlayerMode>()

    internal val subtitleHelper: SubtitleHelper by lazyInject<SubtitleHelper>()

    /**
     * Starts disabled so Back goes to the activity as usual. It is enabled when the shopping
     * overlay is shown or a product is opened, and disabled on dismiss; while enabled, Back goes
     * to the overlay.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            shoppingOverlay.backButtonPressed()
        }
    }

    /**
     * Runs on the view lifecycle scope. If no view lifecycle owner exists when touch exploration
     * changes, the change is dropped, and a pending coroutine is cancelled with the view.
     */
    private val accessibilityStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                onAccessibilityStateChanged(isEnabled, this@ReplayFragment)
            }
        }

    override fun onAttach(context: Context) {
        // The context is cast to FragmentActivity so the back callback joins that activity's
        // dispatcher. onDetach removes it.
        super.onAttach(context)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The streamable id must come from the arguments set by newInstance. A missing id throws
        // before any setup runs.
        streamableId = arguments?.getString(STREAMABLE_ID_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without livestream id!")
        super.onCreate(savedInstanceState)
        // The accessibility listener is only added for a fully initialised fragment. onDetach
        // still calls remove in every case.
        if (initializationSkipped) return

        setupAccessibilityListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is inflated without the container; the fragment manager attaches it.
        _binding = FwLivestreamPlayerFragmentReplayBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {
        // The player view and overlay are released through binding, so this must happen before the
        // binding is cleared below.
        videoPlayerView.stop()
        videoPlayerView.release()
        shoppingOverlay.destroy()

        _binding = null

        super.onDestroyView()
    }

    override fun onDetach() {
        // requireContext is only valid while attached, so the listener is removed before
        // super.onDetach.
        removeAccessibilityListener()
        super.onDetach()
        onBackPressedCallback.remove()
    }

    override fun onOrientationChanged(
        isPortrait: Boolean,
        parentWidth: Int,
        parentHeight: Int,
    ) {
    }

    override fun onPause() {
        if (initializationSkipped) return super.onPause()
        // Captures the playing state before the UI-paused event reaches the view model.
        calculatePlayingState()

        // In picture-in-picture the activity pauses while the video stays on screen, so OnUiPaused
        // is not sent in that mode.
        if (!requireActivity().isInPictureInPictureMode) viewModel.onEvent(ReplayViewModel.UiEvent.OnUiPaused)
        super.onPause()
    }

    /**
     * Stores on the view model whether this page's player was playing. The result is
     * player.isPlaying only when this streamable is the visible element. For example, if the
     * visible id is "a" and this page is "b", the result is false. With a story block in PiP the
     * previous value is kept unchanged.
     */
    internal fun calculatePlayingState() {
        viewModel.apply {
            // During PIP the player remain visible while the fragment is not, so we need to handle this edge case
            if (isStoryBlockAndPIPOpened) return

            val isPlaying = if (streamable.id == playerSharedViewModel.visibleElementId.value) {
                player.isPlaying
            } else {
                false
            }
            wasPlayingBeforeOnPause = isPlaying
        }
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return

        // The UI counts as open only when this page's streamable is the element the shared view
        // model reports as visible.
        val isUiOpen = streamable.id == playerSharedViewModel.visibleElementId.value
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiResumed(isUiOpen))
    }

    override fun onStop() {
        super.onStop()
        if (initializationSkipped) return

        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiStopped)
    }

    override fun onProgressChanged(progress: Progress) {
        // Every progress tick forwards its current position so the view model can track replay
        // events up to that point.
        viewModel.onEvent(ReplayViewModel.UiEvent.OnProceedReplayEventPosition(progress.current))
    }

    override fun onSeekToListener(newPosition: Int) {
        // The player seeks at once, and the view model resets its replay-event position to the
        // same value, widened from Int to Long.
        binding.videoPlayerView.seekTo(newPosition.toLong())
        viewModel.onEvent(ReplayViewModel.UiEvent.OnResetToReplayEventPosition(newPosition.toLong()))
    }

    override fun onPreviousVideoClicked() {
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnPrevClicked(streamable.toPlayable(), playId))
    }

    override fun onNextVideoClicked() {
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnNextClicked(streamable.toPlayable(), playId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        // The key has an empty qualifier and is scoped with scope.scopeId, so each replay scope
        // gets its own ReplayViewModel instance.
        val viewModelKey = createKey("", ReplayViewModel::class.java)
        val factory = summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory
        viewModel = ViewModelProvider(this, factory)
            .get(viewModelKey.getViewModelKey(scope.scopeId), ReplayViewModel::class.java)
        // Must follow the viewModel assignment: configureVideoDisplay reads
        // viewModel.isFullScreen, and the click handlers send events to it.
        initViews(binding)

        adjustInsetOnImmersiveMode(binding.announcement)

        // Each collector runs on the view lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .actionFlow
                .collect { action ->
                    handleViewModelAction(action)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older last-feed item as soon as a newer one
            // arrives.
            playerSharedViewModel.lastFeedItemFlow.collectLatest(
                lastFeedItemCollector(this@ReplayFragment)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect(playerActionCollector(this@ReplayFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.visibleElementId.collect { targetId -> handleVisibilityChanged(targetId) }
        }

        // Sent after the collectors above are launched. On the main-immediate dispatcher they have
        // already subscribed, so actions this triggers have a receiver.
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiLoaded)
        playerSharedViewModel.onUpdateFeedElementState()

        // When playback ends, the feed pages forward unless TalkBack is on; in that case the video
        // loops (see the Prepare action).
        videoPlayerView.setOnPlaybackEndedListener {
            // DO NOT PAGE WHEN TALKBACK IS ENABLED
            if (!context.isTalkbackEnabled()) {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(streamable))
            }
        }
    }

    private fun handleViewModelAction(action: ReplayViewModel.Action) {
        when (action) {
            is ReplayViewModel.Action.Prepare -> {
                // With TalkBack on, repeat mode is forced to ONE so the video loops instead of
                // ending and paging. Otherwise the shared view model's mode applies.
                videoPlayerView.setRepeatMode(
                    if (context.isTalkbackEnabled()) RepeatMode.ONE else playerSharedViewModel.repeatMode,
                )
                videoPlayerView.prepare(action.playable, action.playWhenReady, action.skipsTo)
            }

            is ReplayViewModel.Action.Pause -> {
                videoPlayerView.pause()
            }

            is ReplayViewModel.Action.Play -> {
                videoPlayerView.play()
            }

            is ReplayViewModel.Action.SeekTo -> {
                videoPlayerView.seekToSecond(action.seek)
            }

            is ReplayViewModel.Action.PlayWithSkipsTo -> {
                // The player seeks before play, so playback resumes from the skip position rather
                // than the old one.
                videoPlayerView.seekToSecond(action.skipsTo)
                videoPlayerView.play()
            }

            is ReplayViewModel.Action.PrepareShopping -> {
                shoppingOverlay.prepare(
                    streamable,
                    action.products,
                    action.productKeyMoments,
                    lifecycle,
                    childFragmentManager,
                )
            }

            is ReplayViewModel.Action.UpdateShopping -> {
                shoppingOverlay.updateProducts(action.products)
            }

            is ReplayViewModel.Action.RequestHydration -> {
                // Runs on the fragment's lifecycle scope, not the view's. Any exception from
                // hydration or the update is caught and ignored, which leaves the shown products
                // as they were.
                lifecycleScope.launch {
                    runCatching {
                        val hydratedProducts = shoppingOverlay.requestHydration(action.products)
                        viewModel.updateProducts(hydratedProducts)
                    }
                }
            }

            is ReplayViewModel.Action.OpenProduct -> {
                shoppingOverlay.onProductCardClicked(action.product)
                // Enabling the callback lets Back close the opened product through the overlay.
                onBackPressedCallback.isEnabled = true
            }

            is ReplayViewModel.Action.OpenShopping -> {
                shoppingOverlay.openProductList()
            }

            is ReplayViewModel.Action.CloseShopping -> {
                // The overlay first handles a back step, then is hidden.
                shoppingOverlay.backButtonPressed()
                shoppingOverlay.hide()
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun handleVisibilityChanged(targetId: String?) {
        // During PIP the player remain visible while the fragment is not, so we need to handle this edge case
        val isUiOpen = streamable.id == targetId
        // True only if the hosting activity is at least RESUMED. A missing activity or lifecycle
        // counts as not resumed.
        val isResumed = activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
        // In PiP the activity is paused but the video is still on screen, so PiP counts as visible
        // too.
        val isViewVisible = isResumed || requireActivity().isInPictureInPictureMode
        videoPlayerView.onVisibilityChanged(
            isUiOpen,
            isViewVisible,
            playerSharedViewModel.newestVisiblePlayable,
        )
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiVisibilityChanged(isUiOpen))
    }

    /**
     * Order matters. The shopping overlay is configured before the bag and highlighted products
     * that raise shopping events. The player is created before the widgets that take it.
     * configureVideoDisplay runs last so it can override the resize mode initPlayer set.
     */
    private fun initViews(binding: FwLivestreamPlayerFragmentReplayBinding) {
        initPreviousNextVideoLayoutManager()
        initPipAwareContainer()
        initChatComponents(binding)
        initShopping()
        initShoppingBag(binding)
        initHighlightedProducts(binding)
        player = initPlayer(binding)
        initTitleBar(binding, player)
        initSeekbar(binding, player)
        initPlayPauseButton(binding, player)
        initAnnouncement(binding, player)
        initPollView(binding)
        initChatMessageView()
        initSubtitle()
        initGatewayView()
        configureVideoDisplay(binding)
    }

    private fun configureVideoDisplay(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // In full screen the fit is applied right away.
        if (viewModel.isFullScreen()) {
            applyVideoFitIfNeeded(binding)
        } else {
            // Otherwise the fit waits for the reported ratio. Only a ratio below 1, such as 9/16 =
            // 0.5625, applies it. A null or a ratio of 1 or more keeps the mode set by initPlayer.
            getViewAspectRatioWhenReady { videoAspectRatio ->
                if (videoAspectRatio != null && videoAspectRatio < 1f) {
                    applyVideoFitIfNeeded(binding)
                }
            }
        }
    }

    private fun applyVideoFitIfNeeded(binding: FwLivestreamPlayerFragmentReplayBinding) {
        val isVertical = streamable.isVerticalAspectRatio()
        // A vertical streamable keeps its current resize mode. Only non-vertical ones switch to
        // FIT with a clipped container.
        if (isVertical) return

        binding.videoPlayerView.setResizeMode(ResizeMode.FIT)
        binding.container.clipToOutline = true
    }

    private fun initPreviousNextVideoLayoutManager() {
        // Repeat mode and TalkBack state are passed as lambdas, so they are read at each use
        // rather than fixed at setup.
        previousNextVideoLayoutManager = PreviousNextVideoLayoutManager(
            streamable.id,
            videoPlayerView,
            { playerSharedViewModel.repeatMode },
            { requireContext().isTalkbackEnabled() },
            binding.previousNextVideoLayout,
            this,
        )
    }

    private fun initSubtitle() {
        binding.subtitleView.init(videoPlayerView)
    }

    private fun initPipAwareContainer() {
        // Container must be pipAware only if we are not in the StoryBlocksMode
        if (isInCompactStoryBlockView()) return
        binding.pipAwareContainer.init(embedInstanceId)
    }

    private fun initPlayer(binding: FwLivestreamPlayerFragmentReplayBinding): Player {
        val player = playerOrchestrator.getNewRegularPlayer(
            streamable.id,
            binding.videoPlayerView,
        )

        // FIT mode fits the video and clips the container. Any other mode zooms to fill and makes
        // the container full screen.
        if (playerMode == PlayerMode.FIT_MODE) {
            binding.videoPlayerView.init(scope.scopeId, player, ResizeMode.FIT)
            binding.container.clipToOutline = true
        } else {
            binding.videoPlayerView.init(scope.scopeId, player, ResizeMode.ZOOM)
            binding.container.makeFullScreen()
        }

        // Registers this fragment for the progress ticks handled in onProgressChanged.
        player.addProgressListener(this)
        return player
    }

    private fun initPlayPauseButton(binding: FwLivestreamPlayerFragmentReplayBinding, player: Player) {
        binding.btnPlayPause.init(
            player,
            streamable.toPlayable(),
            streamable.caption,
            storyBlockCommander,
        )
    }

    private fun initTitleBar(binding: FwLivestreamPlayerFragmentReplayBinding, player: Player) {
        binding.titleBar.close.init(
            {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnCloseClicked(streamable.toPlayable(), playId),
                )
            },
            {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnFullScreenClicked(streamable.toPlayable(), playId),
                )
            },
            {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnPipClicked(streamable.toPlayable(), playId),
                )
            },
            CloseView.PlaybackSource.Video(player),
        )

        val muteToggle = binding.titleBar.muteToggle
        muteToggle.visibility = if (isMuteButtonVisible) View.VISIBLE else View.GONE
        muteToggle.init(player, streamable.toPlayable(), audioStateObservable)

        // This flag must be bound in the scope. A missing value raises an IllegalStateException
        // during view setup.
        val showSubButton = scope.provideOrNull(
            createKey("PLAYER_SHOW_SUBTITLE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder(),
        ) as Boolean? ?: error("No value found for type ${Boolean::class.javaObjectType}")

        // The toggle starts on when a subtitle language is already selected; a null or empty
        // language starts it off.
        binding.titleBar.subtitleToggle.init(!subtitleHelper.currentSubtitleLanguage.isNullOrEmpty())
        // Shown only for a Livestream that has subtitles, and only when the flag allows it. Any
        // other Streamable type, or an empty list, hides it.
        binding.titleBar.subtitleToggle.visibility = if ((streamable as? Livestream)?.videoSubtitles?.isNotEmpty() == true && showSubButton) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.titleBar.subtitleToggle.setOnClickListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleClicked(streamable))
        }

        // Runs after the mute and subtitle toggles are set up, since it re-anchors them.
        reverseAudioControls(binding)
        // INVISIBLE keeps the title's space in the layout, unlike the GONE used for the other
        // buttons.
        binding.titleBar.title.visibility = if (isShowCaption) View.VISIBLE else View.INVISIBLE
        binding.titleBar.title.setTitle(streamable.caption)
        binding.titleBar.more.apply {
            visibility = if (isShowMoreButton) View.VISIBLE else View.GONE
            init(streamable.logo)
        }
        binding.titleBar.more.setOnClickListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnMoreClicked(streamable))
        }
        binding.titleBar.liveBadge.setBadgeType(LiveBadgeView.BadgeType.Replay)
        // Replays show no viewer count.
        binding.titleBar.viewerCount.visibility = View.GONE
    }

    private fun initAnnouncement(binding: FwLivestreamPlayerFragmentReplayBinding, player: Player) {
        binding.announcement.init(player)
    }

    private fun initSeekbar(
        binding: FwLivestreamPlayerFragmentReplayBinding,
        playerProgressObservable: PlayerProgressObservable,
    ) {
        binding.replaySeekBar.init(playerProgressObservable)
        binding.replaySeekBar.setOnSeekBarListener(this)
        // The replay seek bar shows the progress, so the player view's own progress is hidden.
        binding.videoPlayerView.hideProgress()
    }

    private fun initChatComponents(binding: FwLivestreamPlayerFragmentReplayBinding) {
        binding.messageListView.init()
        binding.pinnedMessage.init()
    }

    private fun initPollView(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // Each poll answer goes to the view model with its interaction id and selected option.
        binding.pollView.init(true) { interactionId, selectedOption ->
            viewModel.onPollInteractionAnswered(interactionId, selectedOption)
        }
    }

    private fun initChatMessageView() {
        binding.messageListView.onChatMessagesClickListener = object : ChatMessagesView.ChatMessagesClickListener {
            override fun onChatMessagesClick() {
                // A tap on the chat expands it, as the list's own tap does; it is no previous-video tap.
                binding.messageListView.expandView()
            }
        }
    }

    private fun initGatewayView() {
        // The gateway is set up only for a Livestream that requires an access code.
        if (streamable.let { it is Livestream && it.requiresAccessCode }) {
            binding.gatewayView.init()
        }
    }

    private fun initShoppingBag(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // The bag shows if any product is not hidden, and a null hidden flag counts as visible. An
        // empty product list hides the bag.
        val isShoppingBagAvailable = streamable.products.any { it.hidden != true }
        binding.btnShoppingBag.run {
            visibility = if (isShoppingBagAvailable) View.VISIBLE else View.GONE
            setOnSingleClick {
                viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingBagClicked)
            }
        }
    }

    private fun initHighlightedProducts(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // The highlighted products view (the live page's) reports the clicked product; it has
        // no impression or background callbacks.
        binding.highlightProducts.init { clicked ->
            val product = clicked as Product
            viewModel.onEvent(ReplayViewModel.UiEvent.OnHighlightProductClicked(product))
            // Each click is sent both as a UI event and as an analytics event carrying the
            // product's store id and currency.
            viewModel.onTrackClickHighlightProduct(
                ReplayEvent.ClickedHighlightedProduct(
                    product,
                    product.businessStore.id,
                    product.currency,
                ),
            )
        }
    }

    private fun initShopping() {
        // The overlay is linked to this fragment's scope before its listeners are set.
        shoppingOverlay.setParentScopeId(scope.scopeId)
        shoppingOverlay.setOnShoppingEventListener { shoppingEvent ->
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingEvent(shoppingEvent, streamable))
        }
        // On dismiss both view models are told shopping closed, and Back returns to the activity.
        shoppingOverlay.setOnDismissListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingClosed)
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingClosed)
            onBackPressedCallback.isEnabled = false
        }

        // On show both view models are told shopping opened, and Back is routed to the overlay.
        shoppingOverlay.setOnShownListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingOpened)
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingOpened)
            onBackPressedCallback.isEnabled = true
        }
    }

    private fun removeAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    private fun reverseAudioControls(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // This flag must be bound in the scope; a missing value raises an IllegalStateException.
        val shouldReverse = scope.provideOrNull(
            createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder(),
        ) as Boolean? ?: error("No value found for type ${Boolean::class.javaObjectType}")
        if (shouldReverse) {
            // When reversed, the title bar row is rebuilt from start to end as live badge, mute,
            // subtitles, close.
            binding.titleBar.root.also { root ->
                val constraintSet = ConstraintSet().apply {
                    clone(root)

                    // The old horizontal anchors of both toggles are cleared first so they cannot
                    // conflict with the new ones.
                    clear(binding.titleBar.muteToggle.id, ConstraintSet.START)
                    clear(binding.titleBar.muteToggle.id, ConstraintSet.END)
                    clear(binding.titleBar.subtitleToggle.id, ConstraintSet.START)
                    clear(binding.titleBar.subtitleToggle.id, ConstraintSet.END)

                    // Subtitles
                    connect(
                        binding.titleBar.subtitleToggle.id,
                        ConstraintSet.END,
                        binding.titleBar.close.id,
                        ConstraintSet.START,
                    )
                    connect(
                        binding.titleBar.subtitleToggle.id,
                        ConstraintSet.START,
                        binding.titleBar.muteToggle.id,
                        ConstraintSet.END,
                    )

                    // Mute button
                    connect(
                        binding.titleBar.muteToggle.id,
                        ConstraintSet.END,
                        binding.titleBar.subtitleToggle.id,
                        ConstraintSet.START,
                    )
                    connect(
                        binding.titleBar.muteToggle.id,
                        ConstraintSet.START,
                        binding.titleBar.liveBadge.id,
                        ConstraintSet.END,
                    )

                    // Close button
                    connect(
                        binding.titleBar.close.id,
                        ConstraintSet.START,
                        binding.titleBar.subtitleToggle.id,
                        ConstraintSet.END,
                    )

                    // Live badge
                    connect(
                        binding.titleBar.liveBadge.id,
                        ConstraintSet.END,
                        binding.titleBar.muteToggle.id,
                        ConstraintSet.START,
                    )
                }

                // The cloned set only changes the layout once applied to the same root.
                constraintSet.applyTo(root)
            }
        }
    }

    private fun setupAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Paired with removeAccessibilityListener in onDetach.
        accessibilityManager.addTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    public companion object {
        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"

        /**
         * @param parentScopeId parent scope id
         * @param streamableId livestream id which need to be shown
         * @param videoId video id
         */
        public fun newInstance(parentScopeId: String, streamableId: String, videoId: String): ReplayFragment {
            // onCreate reads STREAMABLE_ID_ARG back; this class does not read the other two keys.
            return ReplayFragment().apply {
                arguments = Bundle().apply {
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putString(STREAMABLE_ID_ARG, streamableId)
                    putString("VIDEO_ID_ARG", videoId)
                }
            }
        }
    }
}

/*
 * Hosts one livestream. It resolves a DI scope from the fragment arguments, inflates the binding
 * and wires the title bar, chat, shopping overlay and interaction widgets (poll, question,
 * giveaways, link, gateway). It then collects the view model's UI state and UI actions; those
 * actions drive the livestream player. startLivestreamPlayer gets a player from the orchestrator,
 * initializes it with a chosen player mode, attaches its scene, collects live transcription and
 * joins the channel, reporting the join result back to the view model. stopLivestreamPlayer leaves
 * the channel and drops the player. livestreamPlayer, the two jobs and the binding are mutable
 * state tied to the view's lifetime, and every lifecycle callback that does setup returns early
 * when initializationSkipped is true.
 */
package com.zendevia.player.pager.livestreamplayer.live

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.common.openUrl
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.toggleKeepScreenOn
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.lazyInject
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.livestream.LivestreamError
import com.zendevia.livestream.LivestreamInitializationResult
import com.zendevia.livestream.LivestreamJoinChannelResult
import com.zendevia.livestream.LivestreamLeaveChannelResult
import com.zendevia.livestream.LivestreamMultihostController
import com.zendevia.livestream.LivestreamPlayer
import com.zendevia.livestream.LivestreamPlayerFactoryResult
import com.zendevia.livestream.LivestreamStateObservable
import com.zendevia.logger.LogTarget
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.widget.BaseOrientSensitiveFragment
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLiveV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiState
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveViewModel
import com.zendevia.player.pager.livestreamplayer.internal.live.livestreamLiveScope
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessageViewV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation.HeartViewV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventTrackingPayload
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.uikit.R
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements the previous/next click listener so the PreviousNextVideoLayoutManager built in
 * initPreviousNextVideoLayoutManager can forward clicks back here, where they are passed straight
 * to the view model.
 */
class LiveFragmentV2 : BaseOrientSensitiveFragment(),
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    /**
     * Built on first access from getVideoId(), streamableId and isRestreamEvent, so it must not be
     * read before onCreate assigns streamableId; otherwise the lateinit read throws. onCreate
     * assigns both arguments before calling super.onCreate, so a read of scope inside the base
     * onCreate already sees them; the false fallback only matters if the scope is built while
     * isRestreamEvent is still null.
     */
    override val scope: DiScope by lazy {
        livestreamLiveScope(
            getVideoId(),
            streamableId,
            isRestreamEvent ?: false,
            LivestreamPlayerVersion.V2
        )
    }
    /**
     * Every injected property in this block resolves lazily on first read, so each one needs the
     * scope above to be buildable at that moment.
     */
    private val embedInstanceId: String by lazyInject("embedInstanceId")
    private val streamable: Streamable by lazyInject()
    internal val viewModel: LiveViewModel by lazyViewModel()
    private val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    private val playerOrchestrator: PlayerOrchestrator by lazyInject()

    /**
     * These four flags and playerMode are read in initTitleBar, updateSubtitleViewVisibility and
     * initLivestreamPlayer to decide which controls appear and how the scene is scaled.
     */
    private val isMuteButtonVisible: Boolean by lazyInject("MUTE_BUTTON_VISIBILITY_QUALIFIER")
    private val isShowCaption: Boolean by lazyInject("PLAYER_SHOW_CAPTION")
    private val showSubtitle: Boolean by lazyInject("PLAYER_SHOW_SUBTITLE_QUALIFIER")
    private val isShowMoreButton: Boolean by lazyInject("PLAYER_SHOW_MORE_BUTTON")
    private val playerMode: PlayerMode by lazyInject()

    private val eventTracker: EventTracker by lazyInject()

    private val logger: LivestreamLogger by lazyInject()
    private val errorReporter: FwErrorReporter by lazyInject()
    private val subtitleHelper: SubtitleHelper by lazyInject()

    /**
     * Sent with every impression and creative-view event tracked in handleVisibilityChanged.
     */
    private val playId: String by lazyInject("playId")

    /**
     * Starts disabled, so it does not intercept back presses until the shopping overlay is shown
     * or product details are opened. It is enabled by the overlay's shown listener and by
     * ShowShoppingProductDetails, and disabled by the overlay's dismiss listener.
     * handleOnBackPressed reads binding, so it must only fire while the view exists.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                binding.shoppingOverlay.backButtonPressed()
            }
        }

    private val audioStateObservable: AudioStateObservable by lazyInject()
    private val isSmallSizeInCompact: Boolean by lazyInject("STORY_BLOCK_IS_SMALL_SIZE_IN_COMPACT_QUALIFIER")

    /**
     * Registered in onCreate and removed in onDetach, so it can fire while no view exists. In that
     * case viewLifecycleOwnerLiveData holds null and the Talkback change is dropped instead of
     * reaching a layout manager that has not been created.
     */
    private val accessibilityStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { isTouchExplorationEnabled ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                // Runs inside the view's lifecycle scope, so it is cancelled with the view and
                // never touches a destroyed layout manager.
                previousNextVideoLayoutManager.onTalkbackStateChanged(isTouchExplorationEnabled)
            }
        }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException through the non-null assertion.
     */
    internal val binding: FwLivestreamPlayerFragmentLiveV2Binding
        get() = _binding!!

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding does not hold views past
     * the view's lifetime.
     */
    private var _binding: FwLivestreamPlayerFragmentLiveV2Binding? = null

    /**
     * Assigned in initViews during onViewCreated. The lastFeedItemFlow collector and the
     * accessibility listener both read it, which is why initViews runs before those collectors
     * start.
     */
    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager
        private set

    /**
     * Shared state: set only by getLivestreamPlayer, and cleared by stopLivestreamPlayer and
     * onDestroyView. While it is non-null, getLivestreamPlayer keeps the existing instance.
     */
    private var livestreamPlayer: LivestreamPlayer? = null

    /**
     * Tracks the pending start, so startLivestreamPlayer can cancel it before launching a new one.
     */
    private var getPlayerJob: Job? = null
    /**
     * Collects the current player's transcription. stopLivestreamPlayer cancels it, and it also
     * ends with the view's lifecycle scope.
     */
    private var transcriptionJob: Job? = null

    /**
     * Read from arguments in onCreate before super.onCreate, since the scope is built from it.
     */
    private lateinit var streamableId: String
    private var isRestreamEvent: Boolean? = null

    /**
     * True when the resolved scope has no parent. onCreate, onStart, onStop, onPause and
     * onViewCreated then return early, so no views are wired and the view model gets no lifecycle
     * calls.
     */
    private val initializationSkipped get() = scope.parentScope == null

    private val livestreamPlayerView get() = binding.livestreamPlayerView
    private val shoppingOverlay get() = binding.shoppingOverlay
    private val subtitleToggle get() = binding.titleBar.subtitleToggle

    /**
     * Resolved from the scope in onViewCreated and destroyed in onDestroyView; it stays null when
     * initialization is skipped.
     */
    private var keyboardUtils: KeyboardUtils? = null

    /**
     * The cast throws ClassCastException if the host is not a FragmentActivity. The back callback
     * is added once per attach and removed in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * A missing or null STREAMABLE_ID_ARG makes getString return null, which throws here.
     * Bundle.getBoolean returns false for a missing key, so the second throw triggers only when
     * arguments itself is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        streamableId = arguments?.getString(STREAMABLE_ID_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without FeedElement id!")
        isRestreamEvent = arguments?.getBoolean(IS_RESTREAM_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without isRestreamEvent! arg")
        // Both arguments are assigned before this call, because the lazily built scope depends on
        // them.
        super.onCreate(savedInstanceState)
        // The accessibility listener is added only for a fully initialized fragment, but onDetach
        // removes it unconditionally.
        if (initializationSkipped) return
        setupAccessibilityListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's context rather than the supplied inflater, and does not
        // attach to the container; the fragment manager adds the returned root.
        _binding = FwLivestreamPlayerFragmentLiveV2Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * The player is destroyed and the widgets are released while binding is still non-null. The
     * binding is cleared last, before super, because every step above reads it.
     */
    override fun onDestroyView() {
        // Nulling the reference afterwards makes a later startLivestreamPlayer request a fresh
        // player instead of reusing a destroyed one.
        livestreamPlayer?.destroy()
        livestreamPlayer = null
        binding.liveTranscriptionView.destroy()
        keyboardUtils?.destroy()
        shoppingOverlay.destroy()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Removal runs even when initialization was skipped and the listener was never added. The back
     * callback is removed after super.onDetach, pairing with the add in onAttach.
     */
    override fun onDetach() {
        removeAccessibilityListener()
        super.onDetach()
        onBackPressedCallback.remove()
    }

    override fun onStart() {
        super.onStart()
        if (initializationSkipped) return
        viewModel.onStart()
    }

    /**
     * onStop and onPause split the stop signal. Outside a compact story block the view model stops
     * on onStop; inside one it stops earlier, on onPause. Either way, exactly one of the two calls
     * onStopped per pause/stop pass.
     */
    override fun onStop() {
        super.onStop()
        if (initializationSkipped || isInCompactStoryBlockView()) return
        viewModel.onStopped()
    }

    /**
     * Mirror of onStop: this path reports a stop only while isInCompactStoryBlockView() is true.
     */
    override fun onPause() {
        super.onPause()
        if (initializationSkipped || !isInCompactStoryBlockView()) return
        viewModel.onStopped()
    }

    /**
     * Widgets are initialized before any collector starts, because renderUiState and
     * handleUiAction touch them and the lastFeedItemFlow collector needs
     * previousNextVideoLayoutManager. viewModel.onViewCreated runs last, after all collectors are
     * launched, so no state or action emitted in response is missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        // Throws IllegalStateException when the scope cannot provide KeyboardUtils, so a missing
        // binding fails at view creation rather than later.
        keyboardUtils = scope.provideOrNull(createKey("", KeyboardUtils::class.java), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${KeyboardUtils::class.java}")
        // Every collector below runs in the view lifecycle scope and is cancelled when the view is
        // destroyed.
        with(binding) {
            initViews(this)
            playerSharedViewModel.onUpdateFeedElementState()
            // uiState and uiAction are collected in separate coroutines, so a slow state render
            // does not hold back actions.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.uiState.collect { uiState -> renderUiState(binding, uiState) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.uiAction.collect { action -> handleUiAction(action) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                playerSharedViewModel.lastFeedItemFlow.collectLatest { lastFeedItem ->
                    previousNextVideoLayoutManager.onLastFeedItemChanged(lastFeedItem)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                playerSharedViewModel.visibleElementId.collect { handleVisibilityChanged(it) }
            }
            // Pushes streamer updates only when the current player is a
            // LivestreamMultihostController; while livestreamPlayer is null the update is dropped.
            // startLivestreamPlayer pushes the latest value once a player exists, which covers
            // that gap.
            viewModel.activeStreamers
                .onEach { streamers -> (livestreamPlayer as? LivestreamMultihostController)?.updateActiveStreamers(streamers) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            adjustInsetOnImmersiveMode(this.announcement)
            // Called after initViews and after the collectors above are running.
            viewModel.onViewCreated()
        }
    }

    /**
     * Dispatches one-off actions from the view model. Several branches return early when
     * isInCompactStoryBlockView() is true, and action types not listed fall into the empty else
     * branch and are ignored.
     */
    internal fun handleUiAction(action: LiveUiAction) {
        when (action) {
            is LiveUiAction.StartLivestreamPlayer -> {
                // Muting happens before the player is requested, so the audio state is already
                // muted when the mute toggle is bound to the new player.
                if (action.startMuted) {
                    audioStateObservable.mute()
                }
                startLivestreamPlayer(action.providerInfo)
            }
            LiveUiAction.StopLivestreamPlayer -> stopLivestreamPlayer()
            is LiveUiAction.PrepareShopping -> shoppingOverlay.prepare(
                streamable,
                action.products,
                parentLifecycle = lifecycle,
                fragmentManager = childFragmentManager
            )
            is LiveUiAction.RequestShoppingHydration -> {
                // The early return exits handleUiAction for this action only; in compact story
                // blocks no hydration request is made.
                if (isInCompactStoryBlockView()) return
                // Launched in the fragment's lifecycle scope rather than the view's, so a
                // hydration in flight outlives a view recreation but not the fragment.
                lifecycleScope.launch {
                    // runCatching swallows any failure from hydration or the update, leaving the
                    // current product list unchanged.
                    runCatching {
                        val products = shoppingOverlay.requestHydration(action.products)
                        viewModel.updateProducts(products)
                    }
                }
            }
            is LiveUiAction.UpdateShoppingProducts -> {
                // In compact story blocks neither the overlay nor the highlighted products receive
                // the update.
                if (isInCompactStoryBlockView()) return
                shoppingOverlay.updateProducts(action.products)
                binding.highlightProducts.handleProductsUpdate(action.products)
            }
            is LiveUiAction.HighlightProducts -> shoppingOverlay.highlightProduct(action.productIds)
            is LiveUiAction.ShowShoppingOverlay -> shoppingOverlay.openProductList()
            is LiveUiAction.ShowShoppingProductDetails -> {
                // Enabling the back callback makes the next back press go to the overlay instead
                // of leaving the screen.
                shoppingOverlay.onProductCardClicked(action.product)
                onBackPressedCallback.isEnabled = true
            }
            is LiveUiAction.SubtitleOpen -> subtitleToggle.onSubtitleChanged(true)
            is LiveUiAction.SubtitleClose -> subtitleToggle.onSubtitleChanged(false)
            is LiveUiAction.EnteredLivestream -> {
                // An open poll takes priority: when both mini views are visible, only the poll is
                // expanded.
                if (binding.pollMiniView.isVisible) {
                    binding.pollView.requestExpandWithNewTimeout()
                } else if (binding.questionMiniView.isVisible) {
                    binding.questionView.requestExpandWithTimeout()
                }
            }
            else -> {}
        }
    }

    /**
     * Reports an impression when the visible element matches this streamable, the UI can be seen,
     * and a newest visible playable exists. For example, if visibleElementId equals streamable.id
     * and the activity is paused but in picture-in-picture, the orchestrator is notified and two
     * events are tracked.
     */
    private fun handleVisibilityChanged(visibleElementId: String?) {
        // A null visibleElementId never matches, so nothing is tracked while no element is
        // visible.
        val isCurrent = streamable.id == visibleElementId
        // A missing activity counts as not resumed.
        val isActivityResumed = activity?.lifecycle
            ?.currentState
            ?.isAtLeast(Lifecycle.State.RESUMED) ?: false
        // Because of short-circuiting, requireActivity is reached only when the activity is not
        // resumed, and it throws if the fragment is detached.
        val isUIVisible = isActivityResumed || requireActivity().isInPictureInPictureMode
        // Read once, so the orchestrator call and both tracked events refer to the same playable.
        val newestVisiblePlayable = playerSharedViewModel.newestVisiblePlayable
        if (isCurrent && isUIVisible && newestVisiblePlayable != null) {
            playerOrchestrator.onPlayerVideoImpression(newestVisiblePlayable)
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoImpression(newestVisiblePlayable, playId))
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoCreativeView(newestVisiblePlayable, playId))
        }
    }

    /**
     * The receiver and the parameter are the same binding. The layout manager is created first
     * because later code and collectors read it. initGatewayView runs before
     * initEnterLivestreamView: for access-code livestreams the enter button is skipped here and
     * set up later through the gateway callback.
     */
    private fun FwLivestreamPlayerFragmentLiveV2Binding.initViews(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        initPreviousNextVideoLayoutManager()
        initPipAwareContainer()
        initTitleBar(this)
        initAnnouncement(this)
        initChatComponents(this)
        initShopping()
        initHeart(this)
        initHighlightedProducts(this)
        initChatMessageView()
        initPollView(this)
        initQuestionView(this)
        initLinkView(this)
        initGiveawayView(this)
        initTriviaGiveawayView(this)
        initGatewayView(this)
        initPausedView(this)
        initEnterLivestreamView(this)
        // Routes the bag click through the view model rather than opening the overlay directly;
        // the overlay opens when a ShowShoppingOverlay action arrives.
        binding.shoppingBag.setOnSingleClick { viewModel.onShoppingBagClicked() }
        binding.liveBadgePip.setBadgeType(LiveBadgeView.BadgeType.Live)
        // Registered after the chat widgets exist, since the touch catcher clears chatInput focus
        // and collapses messageListView.
        enableClosingKeyboardWhenTapOutsideInput()
    }

    private fun initPipAwareContainer() {
        if (isInCompactStoryBlockView()) return
        binding.pipAwareContainer.init(embedInstanceId)
    }

    /**
     * True only when the compact story block is also configured as small. Title bar sizing,
     * padding, the viewer count, the more button and the enter button layout all branch on it.
     */
    private val isSmallSizeInCompactStoryBlock: Boolean
        get() = isInCompactStoryBlockView() && isSmallSizeInCompact

    /**
     * The touch catcher is made visible when the keyboard opens or the message list expands. A tap
     * on it clears input focus, collapses the list and hides the catcher again.
     */
    private fun enableClosingKeyboardWhenTapOutsideInput() {
        if (isInCompactStoryBlockView()) return
        // Only ACTION_DOWN is handled, so one tap triggers the collapse once, not for every move
        // or up event.
        binding.keyboardTouchCatcher.setOnTouchListener { _, motionEvent ->
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_DOWN) {
                binding.chatInput.clearInputFocus()
                binding.messageListView.collapseView()
                binding.keyboardTouchCatcher.visibility = View.GONE
            }
            // Returning false leaves the touch unconsumed by this listener.
            return@setOnTouchListener false
        }
        // Copied to a local so the nullable property is read once.
        val utils = keyboardUtils

        // Only the keyboard-shown case is handled; hiding the catcher happens on the next tap.
        utils?.observerKeyboardStateChanges(requireActivity()) {
            if (it) {
                binding.keyboardTouchCatcher.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Repeat mode and Talkback are passed as lambdas, so the manager reads current values each
     * time instead of the values at creation.
     */
    private fun initPreviousNextVideoLayoutManager() {
        previousNextVideoLayoutManager = PreviousNextVideoLayoutManager(
            streamable.id,
            null,
            { playerSharedViewModel.repeatMode },
            { requireContext().isTalkbackEnabled() },
            binding.previousNextVideoLayout,
            this
        )
    }

    /**
     * A null label is sent as an empty string.
     */
    private fun initLinkView(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        linkHeaderView.init { id, label ->
            viewModel.onLinkInteractionClick(LinkEventTrackingPayload(id, label.orEmpty()))
        }
    }

    /**
     * Onlaunched moves the giveaway between centred (expanded) and sitting above the highlighted
     * products (collapsed). The mini view mirrors the collapsed state.
     */
    private fun initGiveawayView(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        if (isInCompactStoryBlockView()) return@with
        giveawayView.init(
            onLaunched = { isExpanded ->
                updateInteractionViewConstraints(giveawayView.id, isExpanded, highlightProducts.id)
            },
            onVisibilityChanged = { viewModel.onGiveawayVisibilityChanged(it) },
            onGiveawayTermsAndConditionsOpen = { activity?.openUrl(it) },
            onGiveawayMiniVisible = { isCollapsed -> giveawayMiniView.isVisible = isCollapsed }
        )
        // Collapses each other visible interaction view before expanding this one, so only one is
        // expanded at a time.
        giveawayMiniView.setOnClickListener {
            if (binding.questionView.isVisible) binding.questionView.requestCollapse()
            if (binding.pollView.isVisible) binding.pollView.requestCollapse()
            if (binding.triviaGiveawayView.isVisible) binding.triviaGiveawayView.requestCollapse()
            giveawayView.requestExpand()
        }
    }

    /**
     * Same wiring as the regular giveaway, but with its own visibility callback and mini view.
     */
    private fun initTriviaGiveawayView(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        if (isInCompactStoryBlockView()) return@with
        triviaGiveawayView.init(
            onLaunched = { isExpanded ->
                updateInteractionViewConstraints(triviaGiveawayView.id, isExpanded, highlightProducts.id)
            },
            onVisibilityChanged = {
                viewModel.onTriviaGiveawayVisibilityChanged(it)
            },
            onGiveawayTermsAndConditionsOpen = { activity?.openUrl(it) },
            onGiveawayMiniVisible = { isCollapsed -> triviaGiveawayMiniView.isVisible = isCollapsed }
        )
        // Collapses the question, poll and regular giveaway views if visible, then expands the
        // trivia giveaway.
        triviaGiveawayMiniView.setOnClickListener {
            if (binding.questionView.isVisible) binding.questionView.requestCollapse()
            if (binding.pollView.isVisible) binding.pollView.requestCollapse()
            if (binding.giveawayView.isVisible) binding.giveawayView.requestCollapse()
            triviaGiveawayView.requestExpand()
        }
    }

    /**
     * Applies only to a Livestream with requiresAccessCode; for all other streamables the gateway
     * view stays uninitialized.
     */
    private fun initGatewayView(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        val currentStreamable = streamable
        // Copied to a local so the smart cast to Livestream holds for the property read.
        if (currentStreamable !is Livestream || !currentStreamable.requiresAccessCode) return@with
        // The callback flag decides the path: false enters the livestream directly through the
        // view model; true sets up the enter button, bypassing the access-code guard in
        // initEnterLivestreamView.
        gatewayView.init { fromGatewayView ->
            if (!fromGatewayView) {
                viewModel.onEnterLivestreamClicked()
                return@init
            }
            initEnterLivestreamView(this, enterLivestreamViaGatewayView = true)
        }
    }

    /**
     * Each heart sent is reported to the view model; compact story blocks get no heart setup.
     */
    private fun initHeart(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        if (isInCompactStoryBlockView()) return
        val heartParams = HeartViewV2.Params(200, 500)
        binding.heart.init(heartParams) { viewModel.onHeartSent() }
    }

    /**
     * Three callbacks in order: a product click, a card impression reported as a shopping event
     * for this streamable, and the current list of highlighted items.
     */
    private fun initHighlightedProducts(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        if (isInCompactStoryBlockView()) return
        binding.highlightProducts.init(
            { product ->
                viewModel.onHighlightedProductClicked(product)
            },
            { product ->
                viewModel.onShoppingEvent(ShoppingEvent.HighLightProductCardImpression(product), streamable)
            },
            { items ->
                viewModel.onHighlightedProducts(items)
            }
        )
    }

    /**
     * Only expansion is handled: it shows the touch catcher so a tap outside can collapse the list
     * again.
     */
    private fun initChatMessageView() {
        if (isInCompactStoryBlockView()) return
        binding.messageListView.onChatMessageStateChangeListener =
            object : ChatMessageViewV2.ChatMessageUiStateChangeListener {
                override fun onExpandedStateChanged(isExpanded: Boolean) {
                    if (isExpanded) binding.keyboardTouchCatcher.isVisible = true
                }
            }
    }

    /**
     * Both callbacks report the same onChatMessageSent event. Focus changes are forwarded so the
     * view model can react to the input being active.
     */
    private fun initChatComponents(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        if (isInCompactStoryBlockView()) return@with
        chatInput.init(
            {
                viewModel.onChatMessageSent()
            },
            {
                viewModel.onChatMessageSent()
            }
        )
        messageListView.init()
        chatInput.setOnFocusChangeListener { hasFocus ->
            viewModel.onChatInputFocusChanged(hasFocus)
        }
        pinnedMessage.init()
    }

    /**
     * Expanding centres the poll and hides its mini view; collapsing anchors it above
     * bottomContainer and shows the mini view. When the poll becomes invisible, the mini view is
     * hidden too.
     */
    private fun initPollView(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        if (isInCompactStoryBlockView()) return@with

        // isPermanent is false for every poll in this fragment.
        pollView.init(
            isPermanent = false,
            onExpanded = { isExpanded ->
                updateInteractionViewConstraints(pollView.id, isExpanded, bottomContainer.id)
                pollMiniView.isVisible = !isExpanded
            },
            onVisibilityChanged = { isVisible -> if (!isVisible) pollMiniView.isVisible = false },
            onPollAnswered = { id, option ->
                viewModel.onPollInteractionAnswered(id, option)
            }
        )
        // Collapses a visible question or giveaway before expanding the poll.
        binding.pollMiniView.setOnClickListener {
            if (binding.questionView.isVisible) binding.questionView.requestCollapse()
            if (binding.giveawayView.isVisible) binding.giveawayView.requestCollapse()
            pollView.requestExpand()
        }
    }

    /**
     * Expanding the question also collapses a visible poll and giveaway, so the question is the
     * only expanded interaction view. The mini view follows the collapsed state.
     */
    private fun initQuestionView(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        if (isInCompactStoryBlockView()) return@with
        // The collapsed anchor is bottomContainer, the same as the poll's.
        questionView.init(
            onExpanded = { isExpanded ->
                updateInteractionViewConstraints(questionView.id, isExpanded, bottomContainer.id)
                if (isExpanded) {
                    if (pollView.isVisible) pollView.requestCollapse()
                    if (giveawayView.isVisible) giveawayView.requestCollapse()
                }
            },
            onCollapsedStateChanged = { isCollapsed -> questionMiniView.isVisible = isCollapsed },
            onQuestionAnswered = {
                viewModel.onQuestionInteractionAnswered(it)
            }
        )
        binding.questionMiniView.setOnClickListener {
            if (binding.pollView.isVisible) binding.pollView.requestCollapse()
            if (binding.giveawayView.isVisible) binding.giveawayView.requestCollapse()
            questionView.requestExpand()
        }
    }

    /**
     * Announcement setup has no compact guard, so it runs in every mode.
     */
    private fun initAnnouncement(binding: FwLivestreamPlayerFragmentLiveV2Binding) =
        with(binding) {
            announcement.init()
        }

    /**
     * Giving the overlay this fragment's scope id lets it resolve dependencies from the same
     * scope.
     */
    private fun FwLivestreamPlayerFragmentLiveV2Binding.initShopping() {
        // Runs without a compact guard, so the overlay is wired in every mode even though some
        // shopping actions are skipped in compact blocks.
        shoppingOverlay.setParentScopeId(scope.scopeId)
        shoppingOverlay.setOnShoppingEventListener { event ->
            viewModel.onShoppingEvent(event, streamable)
        }
        // Keeps the back callback in step with the overlay: active only while it is shown.
        shoppingOverlay.setOnDismissListener { onBackPressedCallback.isEnabled = false }
        shoppingOverlay.setOnShownListener { onBackPressedCallback.isEnabled = true }
    }

    private fun initPausedView(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        pausedView.init()
    }

    /**
     * Configures title bar controls from the injected flags and the small-compact state.
     */
    private fun initTitleBar(binding: FwLivestreamPlayerFragmentLiveV2Binding) = with(binding) {
        titleBar.muteToggle.isVisible = isMuteButtonVisible
        // isInvisible keeps the title's layout space, so neighbouring controls do not shift when
        // the caption is hidden.
        titleBar.title.isInvisible = !(isShowCaption && !isSmallSizeInCompactStoryBlock)
        titleBar.title.setTitle(streamable.caption.orEmpty())
        // The more button is shown only when enabled and the view is not a small compact block.
        titleBar.more.isVisible = isShowMoreButton && !isSmallSizeInCompactStoryBlock
        // renderUiState calls init again on every state, passing !isBadgeVisible instead of false.
        titleBar.more.init(streamable.logo, false)
        titleBar.more.setOnClickListener { viewModel.onMoreClicked() }
        titleBar.liveBadge.setBadgeType(LiveBadgeView.BadgeType.Live)
        titleBar.viewerCount.init()
        // Subtitle state comes from the injected helper's live caption state.
        titleBar.subtitleToggle.init(subtitleHelper.liveCaptionState)
        // livestreamPlayer is typically null at this point, so the toggle starts hidden;
        // startLivestreamPlayer recomputes its visibility once a player exists.
        updateSubtitleViewVisibility()
        // The caption click goes to the shared view model rather than toggling locally;
        // SubtitleOpen and SubtitleClose actions later update the toggle.
        titleBar.subtitleToggle.setOnClickListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnCaptionClicked(streamable))
        }
        // Changes constraints only when the injected flag is true.
        reverseAudioControls(this)
        // Padding is the extra-extra-small space in small compact blocks and the small space
        // otherwise.
        titleBar.titleBarContainer.setPadding(
            resources.getDimensionPixelOffset(if (isSmallSizeInCompactStoryBlock) R.dimen.fw__space_xxsmall else R.dimen.fw__space_small)
        )
        // Both icons use the same size rule.
        updateSize(titleBar.muteToggle)
        updateSize(titleBar.close)
    }

    /**
     * Width and height always match, so the icon is square. New layout params are applied only
     * when the view sits in a ConstraintLayout, but the padding is set in either case.
     */
    private fun updateSize(view: View) {
        // A parent other than ConstraintLayout yields null here.
        val params = view.layoutParams as? ConstraintLayout.LayoutParams
        if (isSmallSizeInCompactStoryBlock) {
            val width = view.resources.getDimensionPixelSize(R.dimen.fw__title_bar_icon_small_size)
            val height = view.resources.getDimensionPixelSize(R.dimen.fw__title_bar_icon_small_size)
            if (params != null) {
                params.width = width
                params.height = height
                view.layoutParams = params
            }
            // Small icons get the extra-extra-small padding; the else branch below uses the
            // extra-small padding with the large icon size.
            view.setPadding(view.resources.getDimensionPixelOffset(R.dimen.fw__space_xxsmall))
        } else {
            val width = view.resources.getDimensionPixelSize(R.dimen.fw__title_bar_large_icon_size)
            val height = view.resources.getDimensionPixelSize(R.dimen.fw__title_bar_large_icon_size)
            if (params != null) {
                params.width = width
                params.height = height
                view.layoutParams = params
            }
            view.setPadding(view.resources.getDimensionPixelOffset(R.dimen.fw__space_xsmall))
        }
    }

    /**
     * Reorders the title bar into the chain liveBadge, muteToggle, subtitleToggle, close. Each
     * adjacent pair is connected in both directions.
     */
    private fun reverseAudioControls(binding: FwLivestreamPlayerFragmentLiveV2Binding) =
        with(binding) {
            // Throws IllegalStateException if the scope cannot provide the qualified Boolean, so a
            // missing binding fails during view setup.
            val param: Boolean = scope.provideOrNull(
                createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ) ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")
            // Both toggles' horizontal constraints are cleared first, so the new links replace the
            // layout's originals instead of adding conflicting ones.
            if (param) {
                val constraintLayout: ConstraintLayout = titleBar.root
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)

                constraintSet.clear(titleBar.muteToggle.id, ConstraintSet.START)
                constraintSet.clear(titleBar.muteToggle.id, ConstraintSet.END)

                constraintSet.clear(titleBar.subtitleToggle.id, ConstraintSet.START)
                constraintSet.clear(titleBar.subtitleToggle.id, ConstraintSet.END)

                constraintSet.connect(
                    titleBar.subtitleToggle.id,
                    ConstraintSet.END,
                    titleBar.close.id,
                    ConstraintSet.START
                )

                constraintSet.connect(
                    titleBar.subtitleToggle.id,
                    ConstraintSet.START,
                    titleBar.muteToggle.id,
                    ConstraintSet.END
                )

                constraintSet.connect(
                    titleBar.muteToggle.id,
                    ConstraintSet.END,
                    titleBar.subtitleToggle.id,
                    ConstraintSet.START
                )

                constraintSet.connect(
                    titleBar.muteToggle.id,
                    ConstraintSet.START,
                    titleBar.liveBadge.id,
                    ConstraintSet.END
                )

                constraintSet.connect(
                    titleBar.close.id,
                    ConstraintSet.START,
                    titleBar.subtitleToggle.id,
                    ConstraintSet.END
                )

                constraintSet.connect(
                    titleBar.liveBadge.id,
                    ConstraintSet.END,
                    titleBar.muteToggle.id,
                    ConstraintSet.START
                )

                // Applying the cloned set replaces the title bar's constraints with the edited
                // copy in one step.
                constraintSet.applyTo(constraintLayout)
            }
        }

    /**
     * Sets up the enter button, except for an access-code livestream that was not reached through
     * the gateway; the gateway callback calls this again with the flag set to true.
     */
    private fun initEnterLivestreamView(
        binding: FwLivestreamPlayerFragmentLiveV2Binding,
        enterLivestreamViaGatewayView: Boolean = false
    ) = with(binding) {
        // Reading streamable through the lazy delegate twice needs the explicit cast, since a
        // smart cast does not apply to a delegated property.
        if (
            streamable is Livestream &&
            (streamable as Livestream).requiresAccessCode &&
            enterLivestreamViaGatewayView.not()
        ) return@with
        // The click only notifies the view model; the button's visibility comes from
        // uiState.isEnterBtnVisible in renderUiState.
        btnEnterLivestream.init(isSmallSizeInCompactStoryBlock) {
            viewModel.onEnterLivestreamClicked()
        }

        // adjust params in case if compact
        if (isSmallSizeInCompactStoryBlock) {
            (btnEnterLivestream.layoutParams as? ConstraintLayout.LayoutParams)
                ?.also {
                    // In small compact blocks the button drops its side margins and wraps its
                    // content.
                    it.setMarginStart(0)
                    it.setMarginEnd(0)
                    it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }?.also {
                    btnEnterLivestream.layoutParams = it
                }
        } else {
            (btnEnterLivestream.layoutParams as? ConstraintLayout.LayoutParams)
                ?.also {
                    // Otherwise both side margins equal the previous/next icon size, keeping the
                    // button clear of those arrows.
                    val margin =
                        resources.getDimensionPixelOffset(com.zendevia.player.common.R.dimen.fw_player_common__icon_next_prev_video_size)
                    it.setMarginStart(margin)
                    it.setMarginEnd(margin)
                    // A width of 0 in ConstraintLayout means match constraints, so the button
                    // fills the space between its constraints minus the margins.
                    it.width = 0
                }?.also {
                    btnEnterLivestream.layoutParams = it
                }
        }
    }

    /**
     * Called from onCreate, where requireContext succeeds because the fragment is attached.
     */
    private fun setupAccessibilityListener() {
        (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
            .addTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    /**
     * Removes the same listener instance that setupAccessibilityListener added.
     */
    private fun removeAccessibilityListener() {
        (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
            .removeTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    /**
     * Both navigation clicks are handled entirely by the view model.
     */
    override fun onNextVideoClicked() {
        viewModel.onNextClicked()
    }

    override fun onPreviousVideoClicked() {
        viewModel.onPreviousClicked()
    }

    /**
     * Intentionally empty: orientation changes need no handling here.
     */
    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) {
    }

    /**
     * The PiP live badge shows only in picture-in-picture mode.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        binding.liveBadgePip.isVisible = isInPictureInPictureMode
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Applies every visibility flag from the state on each emission, so the views always reflect
     * the latest full state rather than deltas.
     */
    internal fun renderUiState(
        binding: FwLivestreamPlayerFragmentLiveV2Binding,
        uiState: LiveUiState
    ) =
        with(binding) {
            // The enter button's visibility is state-driven even when initEnterLivestreamView
            // skipped its setup.
            btnEnterLivestream.isVisible = uiState.isEnterBtnVisible
            titleBar.viewerCount.isVisible = uiState.isTitleVisible && !isSmallSizeInCompactStoryBlock
            // Skipped when the fragment has no context.
            context?.let {
                if (uiState.isTitleVisible) {
                    titleBar.title.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        it.resources.getDimension(R.dimen.fw__font_size_14)
                    )
                } else {
                    titleBar.title.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        it.resources.getDimension(R.dimen.fw__font_size_16)
                    )
                }
            }

            heart.isVisible = uiState.isHeartVisible
            // isInvisible keeps the chat input's space reserved when it is hidden.
            chatInput.isInvisible = !uiState.isChatInputVisible
            messageListView.isVisible = uiState.isChatMessagesVisible
            pinnedMessage.isVisible = uiState.isPinnedMessageVisible
            highlightProducts.isVisible = uiState.isHighlightedProductsVisible
            pollView.isVisible = uiState.isPollVisible
            questionView.isVisible = uiState.isQuestionVisible
            linkHeaderView.isVisible = uiState.isLinkVisible
            giveawayView.isVisible = uiState.isGiveawayVisible
            triviaGiveawayView.isVisible = uiState.isTriviaGiveawayVisible
            shoppingBag.isVisible = uiState.isShoppingBagVisible
            bottomButtonsContainer.isVisible = uiState.isBottomButtonsVisible
            previousNextVideoLayout.root.isVisible = uiState.isSwipeAllowed
            liveTranscriptionView.isVisible = uiState.isLiveCaptionVisible
            titleBar.liveBadge.isVisible = uiState.isBadgeVisible

            if (isSmallSizeInCompactStoryBlock) {
                titleBar.liveBadge.setPadding(0, 0, 0, 0)
            } else {
                titleBar.liveBadge.setPadding(resources.getDimensionPixelOffset(R.dimen.fw__space_xsmall))
            }
            // Re-run on every state, so the more button's flag follows isBadgeVisible: true when
            // the badge is hidden.
            titleBar.more.init(
                streamable.logo,
                !uiState.isBadgeVisible,
            )

            // Applied on each render, so keep-screen-on follows the latest state.
            activity?.toggleKeepScreenOn(uiState.keepScreenOn)
        }

    /**
     * On success stores the player in livestreamPlayer. Every error leaves it null, which makes
     * startLivestreamPlayer return without starting.
     */
    private suspend fun getLivestreamPlayer(newProviderInfo: LivestreamProviderInfo) {
        // The existing player is reused. Only stopLivestreamPlayer and onDestroyView clear this reference.
        if (livestreamPlayer != null) return
        // A missing playback URL is passed as an empty string; startLivestreamPlayer checks
        // separately whether a URL is required.
        when (val result = playerOrchestrator.getLivestreamPlayer(
            streamable.id,
            newProviderInfo,
            streamable.playbackUrl.orEmpty()
        )) {
            is LivestreamPlayerFactoryResult.Success -> {
                livestreamPlayer = result.livestreamPlayer
            }
            // A missing module is reported to the error reporter and logged externally, unlike the
            // errors below, which only produce a warning.
            LivestreamPlayerFactoryResult.Error.MissingModule -> {
                errorReporter.report(LivestreamError.MissingLivestreamInitializer)
                logger.e("Livestream module is missing!", LogTarget.EXTERNAL)
            }
            LivestreamPlayerFactoryResult.Error.UnknownPayload,
            LivestreamPlayerFactoryResult.Error.InvalidPayload,
            LivestreamPlayerFactoryResult.Error.FetchSettingsError,
            LivestreamPlayerFactoryResult.Error.InvalidPlaybackUrl -> {
                // The result itself is included in the warning text.
                logger.w("Error initializing livestream! $result")
            }
        }
    }

    /**
     * Starts livestream player and updates the state based on the result.
     */
    private fun startLivestreamPlayer(providerInfo: LivestreamProviderInfo) {
        // A new start cancels any pending one, so two provider infos cannot race to assign
        // livestreamPlayer. If a player already exists, getLivestreamPlayer keeps it and ignores
        // the new provider info. The start runs in the view's scope, so it is cancelled when the
        // view is destroyed.
        getPlayerJob?.cancel()
        // The existing comments explain the cancellation; the steps below run only after
        // getLivestreamPlayer finishes.
        getPlayerJob = viewLifecycleOwner.lifecycleScope.launch {
            getLivestreamPlayer(providerInfo)
            // No player means getLivestreamPlayer failed, so nothing else runs.
            val initializedLivestreamPlayer = livestreamPlayer ?: return@launch
            // A player that is already streaming or initializing is left alone, so a repeated
            // start does not initialize or join twice.
            if (
                initializedLivestreamPlayer.isStreaming() ||
                initializedLivestreamPlayer.isInitializing()
            ) return@launch

            // Stops when the player requires a playback URL and the streamable has none.
            if (initializedLivestreamPlayer.isPlaybackUrlValidationRequired() && streamable.playbackUrl == null) {
                logger.e("Invalid Livestream playback url!", LogTarget.EXTERNAL)
                errorReporter.report(LivestreamError.InvalidPlaybackUrl)
                return@launch
            }

            // Recomputed now that livestreamPlayer is set, since visibility depends on its type.
            updateSubtitleViewVisibility()

            // The close view and player scene are set up before joining the channel, so they are
            // ready when the join result arrives.
            initCloseView(initializedLivestreamPlayer)
            initLivestreamPlayer(initializedLivestreamPlayer)

            (initializedLivestreamPlayer as? LivestreamMultihostController)
                ?.updateActiveStreamers(viewModel.activeStreamers.value)

            // Transcription is collected on the view lifecycle, so it stops with the view.
            transcriptionJob = viewLifecycleOwner.lifecycleScope.launch {
                // Each transcription update is written straight to the transcription view.
                initializedLivestreamPlayer.liveTranscription.collect { transcription ->
                    binding.liveTranscriptionView.update(transcription)
                }
            }

            // The mute toggle is bound to this player and to the shared audio state, which may
            // already be muted by StartLivestreamPlayer.
            with(binding) {
                titleBar.muteToggle.init(
                    initializedLivestreamPlayer,
                    streamable.toPlayable(),
                    audioStateObservable
                )
            }

            // Only Success starts the livestream in the view model; WrongState, ErrorJoining and
            // AlreadyJoined are passed to onLivestreamStartFailed.
            val joinResult = initializedLivestreamPlayer.joinChannel()
            if (joinResult is LivestreamJoinChannelResult.Success) {
                viewModel.onLivestreamStarted()
            } else if (
                joinResult == LivestreamJoinChannelResult.Error.WrongState ||
                joinResult == LivestreamJoinChannelResult.Error.ErrorJoining ||
                joinResult == LivestreamJoinChannelResult.Error.AlreadyJoined
            ) {
                viewModel.onLivestreamStartFailed(joinResult)
            }
        }
    }

    /**
     * When expanded, detaches the view from the top barrier and centres it in the parent;
     * otherwise attaches it to the barrier again, above the given anchor.
     */
    private fun updateInteractionViewConstraints(viewId: Int, isExpanded: Boolean, collapsedAnchorId: Int) {
        // Works on a cloned constraint set of pipAwareContainer and applies it at the end.
        val layout = binding.pipAwareContainer
        val set = ConstraintSet()
        set.clone(layout)

        // A set avoids duplicate ids. For example, with barrier ids {poll, question}, expanding
        // the poll leaves {question}, and collapsing it restores {poll, question}.
        val ids =
            set.getReferencedIds(binding.topBarrier.id).toMutableSet()
        if (isExpanded) {
            ids.remove(viewId)
        } else {
            ids.add(viewId)
        }
        // The barrier is updated before the view's own constraints change, so an expanded view no
        // longer pushes the barrier.
        set.setReferencedIds(binding.topBarrier.id, *ids.toIntArray())
        // Both vertical constraints are cleared, so neither the old centring nor the old anchor
        // remains.
        set.clear(viewId, ConstraintSet.TOP)
        set.clear(viewId, ConstraintSet.BOTTOM)
        // Expanded: pinned to the parent's top and bottom, which centres it vertically.
        if (isExpanded) {
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            // Collapsed: only the bottom is anchored, above collapsedAnchorId; the top stays free.
            set.connect(viewId, ConstraintSet.BOTTOM, collapsedAnchorId, ConstraintSet.TOP)
        }

        set.applyTo(layout)
    }

    /**
     * Shows the subtitle toggle only when subtitles are enabled, the provider is Agora
     * and the player is a LivestreamMultihostController.
     */
    private fun updateSubtitleViewVisibility() {
        // Evaluated at title bar setup and again after each player start, because livestreamPlayer
        // changes between those points.
        subtitleToggle.isVisible = if (showSubtitle &&
            streamable.providerInfo.name == LivestreamProvider.AGORA &&
            livestreamPlayer is LivestreamMultihostController
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Leaves the channel and drops the player so the next start requests a new one.
     */
    private fun stopLivestreamPlayer() {
        val initializedLivestreamPlayer = livestreamPlayer
        // When there is no player or it is not initialized, the method returns early and the
        // reference and transcription job are kept.
        if (initializedLivestreamPlayer == null || !initializedLivestreamPlayer.isInitialized()) return
        // Leaving happens before destroy, so the channel is exited before the player is released.
        val leaveChannelResult = initializedLivestreamPlayer.leaveChannel()
        // The scene is cleared and the player destroyed on Success or NotJoined, which both mean
        // the player is no longer in the channel.
        if (
            leaveChannelResult == LivestreamLeaveChannelResult.Success ||
            leaveChannelResult == LivestreamLeaveChannelResult.Error.NotJoined
        ) {
            livestreamPlayerView.clearScene()
            initializedLivestreamPlayer.destroy()
        } else if (leaveChannelResult == LivestreamLeaveChannelResult.Error.WrongState) {
        }
        // Runs for every leave result past the guard, ending transcription updates for this
        // player.
        transcriptionJob?.cancel()
        transcriptionJob = null
        // Cleared even when the player was not destroyed, so getLivestreamPlayer will ask the
        // orchestrator again.
        livestreamPlayer = null
    }

    /**
     * Picks a player mode, initializes the player with it, and on success attaches the returned
     * scene.
     */
    private fun initLivestreamPlayer(livestreamPlayer: LivestreamPlayer) {
        val isStreamableVertical =
            streamable.isVerticalAspectRatio()

        // Worked cases: full screen with horizontal content gives FIT_MODE; not full screen with a
        // view ratio of 0.56 and horizontal content gives FIT_MODE; not full screen with a null
        // ratio gives playerMode.
        val playerModeToUse = if (viewModel.isFullScreen()) {
            // in full screen only vertical content keeps the configured player mode
            if (isStreamableVertical) {
                playerMode
            } else {
                PlayerMode.FIT_MODE
            }
        } else {
            // a portrait-shaped view shows non-vertical content in fit mode
            val viewAspectRatio = getViewAspectRatio()
            // A null ratio falls through to the configured mode.
            if (viewAspectRatio != null && viewAspectRatio < 1f && isStreamableVertical.not()) {
                PlayerMode.FIT_MODE
            } else {
                playerMode
            }
        }
        // Only Success attaches a scene; both errors are logged, and EngineFailed is also
        // reported.
        when (val result = livestreamPlayer.initialize(playerModeToUse)) {
            is LivestreamInitializationResult.Success -> setupLivestreamPlayerView(
                livestreamScene = result.livestreamView,
                playerMode = playerModeToUse
            )
            // Wrong state is only logged as a warning.
            LivestreamInitializationResult.Error.WrongState -> {
                logger.w("Wrong Livestream state!")
            }
            is LivestreamInitializationResult.Error.EngineFailed -> {
                // Engine failure is reported and logged externally.
                errorReporter.report(LivestreamError.EngineFailed)
                logger.e("Livestream engine initialization failed!", LogTarget.EXTERNAL)
            }
        }
    }

    /**
     * Hides the progress indicator, attaches the scene and shows the player view.
     */
    private fun setupLivestreamPlayerView(livestreamScene: View, debugText: String? = null, playerMode: PlayerMode) {
        livestreamPlayerView.run {
            hideProgress()
            addToScene(livestreamScene)
            setDebugText(debugText)
            isVisible = true
        }
        // FIT_MODE clips the container to its outline; any other mode makes the container full
        // screen.
        if (playerMode == PlayerMode.FIT_MODE) {
            binding.container.clipToOutline = true
        } else {
            binding.container.makeFullScreen()
        }
    }

    /**
     * Wires close, full screen and picture-in-picture clicks to the view model, and ties the close
     * view to the player's state.
     */
    private fun initCloseView(livestreamStateObservable: LivestreamStateObservable) {
        binding.titleBar.close.init(
            { viewModel.onCloseClicked() },
            { viewModel.onFullScreenClicked() },
            { viewModel.onPipClicked() },
            CloseView.PlaybackSource.Livestream(
                livestreamStateObservable
            )
        )
    }

    /**
     * Holds the argument keys and the factory.
     */
    companion object {

        /**
         * Read in onCreate; both are required.
         */
        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"
        private const val IS_RESTREAM_ARG = "IS_RESTREAM_ARG"

        /**
         * Builds the fragment with all four arguments. onCreate reads only the streamable id and
         * restream flag directly through the constants here.
         */
        fun newInstance(
            parentScopeId: String,
            streamableId: String,
            videoId: String,
            isRestream: Boolean
        ) =
            LiveFragmentV2().apply {
                // The parent scope id and video id are stored under literal keys rather than the
                // constants above.
                arguments = Bundle().apply {
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putString(STREAMABLE_ID_ARG, streamableId)
                    putString("VIDEO_ID_ARG", videoId)
                    putBoolean(IS_RESTREAM_ARG, isRestream)
                }
            }
    }
}

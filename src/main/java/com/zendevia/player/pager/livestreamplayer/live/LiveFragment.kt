/*
 * Hosts the live screen of one livestream in a pager. It reads the streamable id and restream flag
 * from its arguments, builds its DI scope from them, inflates the layout and wires the title bar,
 * chat, shopping, poll, question, heart and previous/next widgets. LiveViewModel drives the screen
 * through two flows: renderUiState turns each uiState into view visibilities, and handleUiAction
 * dispatches each uiAction to start or stop the player, feed the shopping overlay or switch
 * subtitles. Starting the player runs in one coroutine that obtains the player, initializes it
 * with a chosen player mode, attaches its view and joins the channel, then reports the outcome to
 * the view model. When the scope has no parent scope, onCreate, onViewCreated, onStart, onStop and
 * onPause skip their work.
 */
package com.zendevia.player.pager.livestreamplayer.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.product.Product
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.toggleKeepScreenOn
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.lazyInject
import com.zendevia.di.lazy.lazyViewModel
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
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.widget.BaseOrientSensitiveFragment
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLiveBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiState
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveViewModel
import com.zendevia.player.pager.livestreamplayer.internal.live.LivestreamPlayerView
import com.zendevia.player.pager.livestreamplayer.internal.live.livestreamLiveScope
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation.HeartViewV2
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.uikit.toPlayable
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements the previous/next click listener so the layout manager built in
 * initPreviousNextVideoLayoutManager can forward taps, which go straight to the view model.
 */
internal class LiveFragment : BaseOrientSensitiveFragment(),
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    /**
     * Built lazily because streamableId and isRestreamEvent are only assigned in onCreate.
     * onCreate sets both before calling super.onCreate, so any read of scope from there on sees
     * them. The restream flag falls back to false while it is still null.
     */
    override val scope: DiScope by lazy {
        livestreamLiveScope(getVideoId(), streamableId, isRestreamEvent ?: false)
    }

    /**
     * Injected by qualifier and handed to the PiP-aware container in initPipAwareContainer.
     */
    private val embedInstanceId: String by lazyInject("embedInstanceId")

    private val streamable: Streamable by lazyInject()
    private val viewModel: LiveViewModel by lazyViewModel()

    private val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    private val playerOrchestrator: PlayerOrchestrator by lazyInject()
    /**
     * Read once in initTitleBar to show or hide the mute toggle.
     */
    private val isMuteButtonVisible: Boolean by lazyInject("MUTE_BUTTON_VISIBILITY_QUALIFIER")

    /**
     * Drives the title through isInvisible, so a hidden title still keeps its space in the title
     * bar.
     */
    private val isShowCaption: Boolean by lazyInject("PLAYER_SHOW_CAPTION")

    /**
     * One of the three conditions checked in updateSubtitleViewVisibility.
     */
    private val showSubtitle: Boolean by lazyInject("PLAYER_SHOW_SUBTITLE_QUALIFIER")

    private val isShowMoreButton: Boolean by lazyInject("PLAYER_SHOW_MORE_BUTTON")

    /**
     * Default mode for the player view. initLivestreamPlayer may replace it with FIT_MODE
     * depending on full screen state and aspect ratio.
     */
    private val playerMode: PlayerMode by lazyInject()

    private val eventTracker: EventTracker by lazyInject()

    private val logger: LivestreamLogger by lazyInject()

    private val errorReporter: FwErrorReporter by lazyInject()
    private val subtitleHelper: SubtitleHelper by lazyInject()

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter relies on this.
     */
    private var _binding: FwLivestreamPlayerFragmentLiveBinding? = null

    /**
     * Set by getLivestreamPlayer on a successful factory result and cleared by
     * stopLivestreamPlayer and onDestroyView. While it is non-null, getLivestreamPlayer does not
     * request another player.
     */
    private var livestreamPlayer: LivestreamPlayer? = null

    private lateinit var streamableId: String

    /**
     * arguments?.getBoolean returns false for a missing key, so the throw in onCreate fires only
     * when the fragment has no arguments at all.
     */
    private var isRestreamEvent: Boolean? = null

    private var keyboardUtils: KeyboardUtils? = null

    /**
     * Assigned in initViews, so it exists only once onViewCreated has passed the
     * initializationSkipped check. The collectors and the accessibility listener read it
     * afterwards.
     */
    private lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    /**
     * Starts disabled. The overlay's shown listener and ShowShoppingProductDetails enable it, and
     * the overlay's dismiss listener disables it. Back presses therefore reach the overlay only
     * while it is open.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            binding.shoppingOverlay.backButtonPressed()
        }
    }

    private val audioStateObservable: AudioStateObservable by lazyInject()

    private val playId: String by lazyInject("playId")

    /**
     * Collector of the player's live transcription. Cancelled and cleared in stopLivestreamPlayer.
     */
    private var transcriptionJob: Job? = null

    /**
     * The most recent start coroutine. The next startLivestreamPlayer cancels it, so only one
     * player request runs at a time.
     */
    private var getPlayerJob: Job? = null

    /**
     * Registered in onCreate and removed in onDetach. It launches only when a view lifecycle owner
     * exists, so TalkBack changes that arrive while no view is present are dropped.
     */
    private val accessibilityStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                previousNextVideoLayoutManager.onTalkbackStateChanged(enabled)
            }
        }

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!

    private val livestreamPlayerView: LivestreamPlayerView
        get() = binding.livestreamPlayerView

    private val shoppingOverlay: ShoppingOverlay
        get() = binding.shoppingOverlay

    @Suppress("EmptyFunctionBlock")
    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) {
    }
    private val subtitleToggle: SubtitleToggleView
        get() = binding.titleBar.subtitleToggle

    /**
     * True when the DI scope has no parent scope. onCreate, onViewCreated, onStart, onStop and
     * onPause return early or skip their view model calls when it is set.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null

    companion object {

        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"

        private const val IS_RESTREAM_ARG = "IS_RESTREAM_ARG"

        /**
         * Packs the four values into the arguments bundle. The streamable id and restream flag are
         * read back in onCreate under the keys declared above.
         */
        fun newInstance(
            parentScopeId: String,
            streamableId: String,
            videoId: String,
            isRestream: Boolean
        ): LiveFragment {
            return LiveFragment().apply {
                arguments = Bundle().apply {
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putString(STREAMABLE_ID_ARG, streamableId)
                    putString("VIDEO_ID_ARG", videoId)
                    putBoolean(IS_RESTREAM_ARG, isRestream)
                }
            }
        }
    }

    /**
     * The context is cast to FragmentActivity, so attaching to any other context type throws
     * ClassCastException. The back callback is added while it is still disabled.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context as FragmentActivity
        activity.onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Arguments are read before super.onCreate so the lazy scope can use them. A missing
     * streamable id throws IllegalArgumentException before anything else runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        streamableId = arguments?.getString(STREAMABLE_ID_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without FeedElement id!")
        isRestreamEvent = arguments?.getBoolean(IS_RESTREAM_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without isRestreamEvent! arg")
        super.onCreate(savedInstanceState)
        if (initializationSkipped) return
        setupAccessibilityListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses an inflater taken from the context rather than the one passed in, and no parent
        // view.
        _binding = FwLivestreamPlayerFragmentLiveBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        val keyboardUtilsParameters = ParametersHolder()
        val keyboardUtilsKey = createKey("", KeyboardUtils::class.java)
        // KeyboardUtils is looked up in the scope with an empty qualifier and then cast. A missing
        // binding throws IllegalStateException before any view is initialized.
        val providedKeyboardUtils = scope.provideOrNull<Any>(keyboardUtilsKey, keyboardUtilsParameters)
            ?: throw IllegalStateException("No value found for type ${KeyboardUtils::class.java}")
        keyboardUtils = providedKeyboardUtils as KeyboardUtils
        // Must run before the collectors below, because the lastFeedItem handler and renderUiState
        // use the layout manager and widgets set up here.
        initViews(binding)
        playerSharedViewModel.onUpdateFeedElementState()

        // All collectors are launched in the view lifecycle scope, so they end in onDestroyView
        // and start again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState -> renderUiState(binding, uiState) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect { action -> handleUiAction(action) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a handler that is still running when a newer last feed item
            // arrives.
            playerSharedViewModel.lastFeedItemFlow.collectLatest { lastFeedItem ->
                previousNextVideoLayoutManager.onLastFeedItemChanged(lastFeedItem)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.visibleElementId.collect { handleVisibilityChanged(it) }
        }

        // Forwards the streamer list only when the held player is multihost. Values that arrive
        // before a player exists are caught up by startLivestreamPlayer, which pushes the current
        // value after initialization.
        viewModel.activeStreamers.onEach {
            (livestreamPlayer as? LivestreamMultihostController)?.updateActiveStreamers(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        adjustInsetOnImmersiveMode(binding.announcement)

        // Called after every collector has been launched. lifecycleScope dispatches on
        // Main.immediate, so each launch above has reached its collect before the view model is
        // told the view exists.
        viewModel.onViewCreated()
    }

    /**
     * Routes one view model action to the player or to a widget. StartLivestreamPlayer mutes first
     * when asked, so the audio state is set before the player starts. In compact story block view
     * both product hydration and product updates are skipped. EnteredLivestream needs no
     * fragment-side work.
     */
    internal fun handleUiAction(action: LiveUiAction) {
        when (action) {
            is LiveUiAction.StartLivestreamPlayer -> {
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
                if (!isInCompactStoryBlockView()) {
                    // Launched in the fragment's lifecycleScope, not the view's, so onDestroyView
                    // does not cancel it. The hydrated products go back to the view model, which
                    // can then emit UpdateShoppingProducts.
                    lifecycleScope.launch {
                        val products = shoppingOverlay.requestHydration(action.products)
                        viewModel.updateProducts(products)
                    }
                }
            }
            is LiveUiAction.UpdateShoppingProducts -> {
                if (!isInCompactStoryBlockView()) {
                    shoppingOverlay.updateProducts(action.products)
                }
            }
            is LiveUiAction.ShowShoppingOverlay -> shoppingOverlay.openProductList()
            is LiveUiAction.ShowShoppingProductDetails -> {
                shoppingOverlay.onProductCardClicked(action.product)
                // Opening the product details enables the back callback, so the next back press
                // goes to the overlay.
                onBackPressedCallback.isEnabled = true
            }
            is LiveUiAction.SubtitleOpen -> subtitleToggle.onSubtitleChanged(true)
            is LiveUiAction.SubtitleClose -> subtitleToggle.onSubtitleChanged(false)
            is LiveUiAction.HighlightProducts -> shoppingOverlay.highlightProduct(action.productIds)
            is LiveUiAction.EnteredLivestream -> Unit
            // The poll and question views follow the stream's interactions themselves.
            LiveUiAction.HidePoll, is LiveUiAction.ShowPoll, is LiveUiAction.ShowPollResult,
            LiveUiAction.HideQuestion, is LiveUiAction.ShowQuestion, is LiveUiAction.ShowQuestionResult -> Unit
        }
    }

    /**
     * Tracks an impression only when all three conditions hold: the visible id equals this
     * streamable's id, the activity is at least resumed or in picture-in-picture mode, and the
     * shared view model has a newest visible playable. For example, a visibleElementId of another
     * item, or null, tracks nothing. A match sends one orchestrator impression and two tracker
     * events, both tagged with playId.
     */
    private fun handleVisibilityChanged(visibleElementId: String?) {
        val isCurrentElementVisible = streamable.id == visibleElementId
        val isActive =
            activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true ||
                requireActivity().isInPictureInPictureMode
        val newestVisiblePlayable = playerSharedViewModel.newestVisiblePlayable
        if (isCurrentElementVisible && isActive && newestVisiblePlayable != null) {
            playerOrchestrator.onPlayerVideoImpression(newestVisiblePlayable)
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoImpression(newestVisiblePlayable, playId))
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoCreativeView(newestVisiblePlayable, playId))
        }
    }

    /**
     * Releases the player and the view-bound widgets before clearing _binding, because binding
     * throws once it is null. The player is destroyed directly here without leaving its channel.
     * super runs last.
     */
    override fun onDestroyView() {
        livestreamPlayer?.destroy()
        livestreamPlayer = null
        binding.liveTranscriptionView.destroy()
        keyboardUtils?.destroy()
        binding.shoppingOverlay.destroy()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Undoes the registrations from onAttach and onCreate: first the accessibility listener
     * through requireContext, then the back callback after super.onDetach.
     */
    override fun onDetach() {
        removeAccessibilityListener()
        super.onDetach()
        onBackPressedCallback.remove()
    }

    /**
     * The previous/next manager is created first because other code reads that lateinit field. The
     * gateway and the enter button are both set up, but the enter button skips itself for
     * access-coded livestreams until the gateway reports a purchase.
     */
    private fun initViews(binding: FwLivestreamPlayerFragmentLiveBinding) {
        initPreviousNextVideoLayoutManager()
        initPipAwareContainer()
        initTitleBar(binding)
        initAnnouncement(binding)
        initChatComponents(binding)
        initShopping()
        initHeart(binding)
        initHighlightedProducts(binding)
        initChatMessageView()
        initPollView(binding)
        initQuestionView(binding)

        initGatewayView(binding)
        initPausedView(binding)
        initEnterLivestreamView(binding)

        binding.shoppingBag.setOnSingleClick { viewModel.onShoppingBagClicked() }

        enableClosingKeyboardWhenTapOutsideInput()
    }

    private fun initPipAwareContainer() {
        if (isInCompactStoryBlockView()) return
        binding.pipAwareContainer.init(embedInstanceId)
    }

    /**
     * Set up only for livestreams that require an access code. If the gateway reports no purchase,
     * it asks the view model to enter. If it reports a purchase, it runs initEnterLivestreamView
     * again with isUnlocked true so the enter button gets its click handler.
     */
    private fun initGatewayView(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if ((streamable as? Livestream)?.requiresAccessCode == true) {
            binding.gatewayView.init { isPurchased ->
                if (!isPurchased) {
                    viewModel.onEnterLivestreamClicked()
                } else {
                    initEnterLivestreamView(binding, true)
                }
            }
        }
    }

    private fun initPausedView(binding: FwLivestreamPlayerFragmentLiveBinding) {
        binding.pausedView.init()
    }

    /**
     * Example: if requiresAccessCode is true and isUnlocked is false, the button gets no handler.
     * The same livestream with isUnlocked true gets one. Non-livestream streamables always get the
     * handler.
     */
    private fun initEnterLivestreamView(
        binding: FwLivestreamPlayerFragmentLiveBinding,
        isUnlocked: Boolean = false
    ) {
        // A local copy is needed because the delegated property cannot be smart-cast to
        // Livestream.
        val streamable = streamable
        if (streamable is Livestream && streamable.requiresAccessCode && !isUnlocked) {
            return
        }

        binding.btnEnterLivestream.init { viewModel.onEnterLivestreamClicked() }
    }

    /**
     * A full-screen touch catcher becomes visible when the keyboard shows or the chat list
     * expands. The first ACTION_DOWN on it clears chat focus, collapses the list and hides the
     * catcher again. Returning false leaves the touch unconsumed by this listener.
     */
    private fun enableClosingKeyboardWhenTapOutsideInput() {
        if (isInCompactStoryBlockView()) return
        binding.keyboardTouchCatcher.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                binding.chatInput.clearInputFocus()
                binding.messageListView.collapseView()
                binding.keyboardTouchCatcher.visibility = View.GONE
            }
            false
        }

        keyboardUtils?.observerKeyboardStateChanges(requireActivity()) { isVisible ->
            if (isVisible) {
                binding.keyboardTouchCatcher.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ties the overlay to this fragment's scope id, forwards every shopping event to the view
     * model together with the streamable, and switches the back callback on when the overlay is
     * shown and off when it is dismissed.
     */
    private fun initShopping() {
        shoppingOverlay.setParentScopeId(scope.scopeId)
        shoppingOverlay.setOnShoppingEventListener { event ->
            viewModel.onShoppingEvent(event, streamable)
        }
        shoppingOverlay.setOnDismissListener {
            onBackPressedCallback.isEnabled = false
        }
        shoppingOverlay.setOnShownListener { onBackPressedCallback.isEnabled = true }
    }

    /**
     * The repeat-mode and TalkBack values are passed as lambdas, so the manager reads them fresh
     * on each use instead of once at construction.
     */
    private fun initPreviousNextVideoLayoutManager() {
        previousNextVideoLayoutManager = PreviousNextVideoLayoutManager(
            streamable.id,
            null,
            { playerSharedViewModel.repeatMode },
            {
                requireContext().isTalkbackEnabled()
            },
            binding.previousNextVideoLayout,
            this,
        )
    }

    override fun onNextVideoClicked() {
        viewModel.onNextClicked()
    }

    override fun onPreviousVideoClicked() {
        viewModel.onPreviousClicked()
    }

    /**
     * The more button starts with its badge flag false, and renderUiState re-initializes it with
     * the inverse of badge visibility. livestreamPlayer is still null here, so
     * updateSubtitleViewVisibility hides the subtitle toggle until startLivestreamPlayer
     * recomputes it. Caption clicks go to the shared view model rather than to this fragment's
     * view model.
     */
    private fun initTitleBar(binding: FwLivestreamPlayerFragmentLiveBinding) {
        binding.titleBar.muteToggle.isVisible = isMuteButtonVisible

        binding.titleBar.title.isInvisible = !isShowCaption

        binding.titleBar.title.setTitle(streamable.caption)

        binding.titleBar.more.isVisible = isShowMoreButton
        binding.titleBar.more.init(streamable.logo, false)
        binding.titleBar.more.setOnClickListener {
            viewModel.onMoreClicked()
        }
        binding.titleBar.liveBadge.setBadgeType(LiveBadgeView.BadgeType.Live)

        binding.titleBar.viewerCount.init()

        binding.titleBar.subtitleToggle.init(subtitleHelper.liveCaptionState)
        updateSubtitleViewVisibility()
        binding.titleBar.subtitleToggle.setOnClickListener {
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnCaptionClicked(streamable)
            )
        }

        reverseAudioControls(binding)
    }

    /**
     * Sending from the text input or from the emoji view both report to onChatMessageSent. Any
     * change in input focus also hides the emoji view.
     */
    private fun initChatComponents(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if (isInCompactStoryBlockView()) return
        binding.chatInput.init {
            viewModel.onChatMessageSent()
        }

        binding.emojisView.init {
            viewModel.onChatMessageSent()
        }

        binding.messageListView.init()

        binding.chatInput.setOnFocusChangeListener { hasFocus ->
            viewModel.onChatInputFocusChanged(hasFocus)
            binding.emojisView.hide()
        }

        binding.chatInput.setOnEmojiClickListener {
            binding.emojisView.toggleVisibility()
        }

        binding.updateUsername.init()

        binding.pinnedMessage.init()
    }

    /**
     * Expanding the message list shows the touch catcher, so the next tap outside the input
     * collapses the list again.
     */
    private fun initChatMessageView() {
        if (isInCompactStoryBlockView()) return
        binding.messageListView.onChatMessageStateChangeListener =
            object : ChatMessagesView.ChatMessageUiStateChangeListener {
                override fun onExpandedStateChanged(isExpanded: Boolean) {
                    if (isExpanded) binding.keyboardTouchCatcher.visibility = View.VISIBLE
                }
            }
    }

    private fun initAnnouncement(binding: FwLivestreamPlayerFragmentLiveBinding) {
        binding.announcement.init()
    }

    /**
     * Only the heart tap callback reaches the view model.
     */
    private fun initHeart(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if (isInCompactStoryBlockView()) return
        val heartViewParams = HeartViewV2.Params(
            200,
            500
        )
        binding.heart.init(heartViewParams) { viewModel.onHeartSent() }
    }

    /**
     * Maps each flag of the state onto one view and runs on every emission, so visibilities always
     * follow the latest state. The more button is re-initialized with the inverse of badge
     * visibility. Keep-screen-on is applied only while an activity is attached.
     */
    internal fun renderUiState(
        binding: FwLivestreamPlayerFragmentLiveBinding,
        uiState: LiveUiState
    ) {
        binding.btnEnterLivestream.isVisible = uiState.isEnterBtnVisible
        binding.titleBar.viewerCount.isVisible = uiState.isTitleVisible
        binding.heart.isVisible = uiState.isHeartVisible
        binding.chatInput.isVisible = uiState.isChatInputVisible
        binding.emojisView.isVisible = uiState.isChatEmojisVisible
        binding.messageListView.isVisible = uiState.isChatMessagesVisible
        binding.pinnedMessage.isVisible = uiState.isPinnedMessageVisible
        binding.updateUsername.isVisible = uiState.isUpdateNameVisible
        binding.highlightProducts.isVisible = uiState.isHighlightedProductsVisible
        binding.pollView.isVisible = uiState.isPollVisible
        binding.questionView.isVisible = uiState.isQuestionVisible
        binding.shoppingBag.isVisible = uiState.isShoppingBagVisible
        binding.bottomButtonsContainer.isVisible = uiState.isBottomButtonsVisible
        this.binding.previousNextVideoLayout.root.isVisible = uiState.isSwipeAllowed
        binding.liveTranscriptionView.isVisible = uiState.isLiveCaptionVisible
        binding.titleBar.liveBadge.isGone = !uiState.isBadgeVisible

        binding.titleBar.more.init(streamable.logo, !uiState.isBadgeVisible)

        activity?.toggleKeepScreenOn(uiState.keepScreenOn)
    }

    private fun initHighlightedProducts(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if (isInCompactStoryBlockView()) return
        // The clicked item is cast to Product, so an item of any other type throws
        // ClassCastException.
        binding.highlightProducts.init { viewModel.onHighlightedProductClicked(it as Product) }
    }

    /**
     * Both this and removeAccessibilityListener obtain the manager through requireContext, so each
     * must run while the fragment has a context.
     */
    private fun setupAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.addTouchExplorationStateChangeListener(
            accessibilityStateChangeListener
        )
    }

    private fun removeAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(
            accessibilityStateChangeListener
        )
    }

    /**
     * Restarts the view model on every start. In compact story block view it is stopped from
     * onPause, otherwise from onStop, so each mode calls onStopped once per start/stop cycle.
     */
    override fun onStart() {
        super.onStart()
        if (initializationSkipped) return
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        if (!initializationSkipped && !isInCompactStoryBlockView()) {
            viewModel.onStopped()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!initializationSkipped && isInCompactStoryBlockView()) {
            viewModel.onStopped()
        }
    }

    private fun initPollView(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if (isInCompactStoryBlockView()) return
        binding.pollView.init(
            false,
            { interactionId, selectedOption ->
                viewModel.onPollInteractionAnswered(
                    interactionId,
                    selectedOption
                )
            }
        )
    }

    private fun initQuestionView(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if (isInCompactStoryBlockView()) return
        binding.questionView.init(
            onVisibilityChanged = { viewModel.onQuestionVisibilityChanged(it) },
            onQuestionAnswered = { viewModel.onQuestionInteractionAnswered(it) }
        )
    }

    /**
     * Obtains the livestream player from the orchestrator if none is set yet.
     * A missing livestream module is reported to the client, other factory errors are logged.
     */
    private suspend fun getLivestreamPlayer(newProviderInfo: LivestreamProviderInfo) {
        // A player already held is reused; a new one is requested only after stopLivestreamPlayer
        // or onDestroyView has dropped the reference.
        if (livestreamPlayer != null) return

        // A null playbackUrl is passed as an empty string. startLivestreamPlayer later rejects a
        // null url for players that require URL validation.
        val result = playerOrchestrator.getLivestreamPlayer(
            streamable.id,
            newProviderInfo,
            streamable.playbackUrl.orEmpty()
        )
        if (result is LivestreamPlayerFactoryResult.Success) {
            livestreamPlayer = result.livestreamPlayer
        } else if (result == LivestreamPlayerFactoryResult.Error.MissingModule) {
            errorReporter.report(LivestreamError.MissingLivestreamInitializer)
            logger.e("Livestream module is missing!", LogTarget.EXTERNAL)
        } else if (result == LivestreamPlayerFactoryResult.Error.UnknownPayload ||
            result == LivestreamPlayerFactoryResult.Error.InvalidPayload ||
            result == LivestreamPlayerFactoryResult.Error.FetchSettingsError ||
            result == LivestreamPlayerFactoryResult.Error.InvalidPlaybackUrl
        ) {
            logger.w("Error initializing livestream! $result")
        }
    }

    private fun startLivestreamPlayer(providerInfo: LivestreamProviderInfo) {
        // cancel a pending player request before starting a new one
        getPlayerJob?.cancel()

        // Runs in the view's scope, so it is cancelled when the view is destroyed.
        getPlayerJob = viewLifecycleOwner.lifecycleScope.launch {
            getLivestreamPlayer(providerInfo)

            // A null player means the factory did not succeed, and that outcome was already
            // handled in getLivestreamPlayer.
            val player = livestreamPlayer ?: return@launch

            if (player.isStreaming() || player.isInitializing()) {
                // we don't need to stop/start again
                return@launch
            }

            // This check reads the streamable's own playbackUrl, not the empty-string fallback
            // passed to the orchestrator.
            if (player.isPlaybackUrlValidationRequired() && streamable.playbackUrl == null) {
                logger.e("Invalid Livestream playback url!", LogTarget.EXTERNAL)
                errorReporter.report(LivestreamError.InvalidPlaybackUrl)
                return@launch
            }

            // Recomputed now that livestreamPlayer is set, so a multihost player can reveal the
            // subtitle toggle.
            updateSubtitleViewVisibility()

            // The close view observes this player's state, and it is wired before the player is
            // initialized and joined.
            initCloseView(player)

            initLivestreamPlayer(player)

            (player as? LivestreamMultihostController)
                ?.updateActiveStreamers(viewModel.activeStreamers.value)

            // Launched in the view lifecycle scope rather than as a child of getPlayerJob, so
            // cancelling getPlayerJob does not stop it. stopLivestreamPlayer cancels it
            // explicitly.
            transcriptionJob = viewLifecycleOwner.lifecycleScope.launch {
                player.liveTranscription.collect { transcription ->
                    binding.liveTranscriptionView.update(transcription)
                }
            }
            binding.titleBar.muteToggle.init(player, streamable.toPlayable(), audioStateObservable)
            // On Success the view model is told the stream started. Each of the three listed
            // errors is handed to onLivestreamStartFailed together with the result.
            val result = player.joinChannel()
            if (result is LivestreamJoinChannelResult.Success) {
                viewModel.onLivestreamStarted()
            } else if (
                result == LivestreamJoinChannelResult.Error.WrongState ||
                    result == LivestreamJoinChannelResult.Error.ErrorJoining ||
                    result == LivestreamJoinChannelResult.Error.AlreadyJoined
            ) {
                viewModel.onLivestreamStartFailed(result)
            }
        }
    }

    /**
     * The toggle is visible only if all three conditions hold: the injected flag is set, the
     * streamable's provider equals the checked constant, and the held player is multihost.
     * Example: flag true and a matching provider, but a null player, gives a hidden toggle.
     */
    private fun updateSubtitleViewVisibility() {
        subtitleToggle.isVisible = showSubtitle &&
            streamable.providerInfo.name == LivestreamProvider.AGORA &&
            livestreamPlayer is LivestreamMultihostController
    }

    /**
     * Returns without touching any state when there is no player or it is not initialized.
     * Otherwise it leaves the channel. On Success or NotJoined the scene is cleared and the player
     * destroyed. On WrongState the player is kept running, yet the transcription job and the
     * reference are still dropped.
     */
    private fun stopLivestreamPlayer() {
        val player = livestreamPlayer?.takeIf { it.isInitialized() } ?: return
        player.run {
            when (leaveChannel()) {
                LivestreamLeaveChannelResult.Success,
                LivestreamLeaveChannelResult.Error.NotJoined -> {
                    livestreamPlayerView.clearScene()
                    destroy()
                }
                LivestreamLeaveChannelResult.Error.WrongState -> {
                    // the player is left as it is
                }
            }
        }
        transcriptionJob?.cancel()
        transcriptionJob = null
        livestreamPlayer = null
    }

    /**
     * In full screen, vertical streams keep the injected mode and others use FIT_MODE. Outside
     * full screen, a view aspect ratio below 1 combined with a non-vertical stream forces
     * FIT_MODE; otherwise the injected mode applies. Example: not full screen, ratio 0.56,
     * non-vertical stream gives FIT_MODE; a null ratio gives the injected mode.
     */
    private fun initLivestreamPlayer(livestreamPlayer: LivestreamPlayer) {
        val isVerticalAspectRatio = streamable.isVerticalAspectRatio()
        val playerMode = if (viewModel.isFullScreen()) {
            if (isVerticalAspectRatio) this.playerMode else PlayerMode.FIT_MODE
        } else {
            val currentAspectRatio = getViewAspectRatio()
            val aspectRatioRequiresFit =
                currentAspectRatio != null && currentAspectRatio < 1f
            if (aspectRatioRequiresFit && !isVerticalAspectRatio) {
                PlayerMode.FIT_MODE
            } else {
                this.playerMode
            }
        }
        // Only Success attaches a rendering view. After either error the caller still goes on to
        // joinChannel.
        when (val result = livestreamPlayer.initialize(playerMode)) {
            is LivestreamInitializationResult.Success -> {
                setupLivestreamPlayerView(
                    livestreamPlayerView = result.livestreamView,
                    debugText = null,
                    playerMode = playerMode
                )
            }
            LivestreamInitializationResult.Error.WrongState -> {
                logger.w("Wrong Livestream state!")
            }
            is LivestreamInitializationResult.Error.EngineFailed -> {
                errorReporter.report(LivestreamError.EngineFailed)
                logger.e("Livestream engine initialization failed!", LogTarget.EXTERNAL)
            }
        }
    }

    /**
     * this.livestreamPlayerView is the container from the binding. The parameter of the same name
     * is the player's rendering view, which is placed inside it. FIT_MODE clips the container to
     * its outline, and every other mode makes it full screen.
     */
    private fun setupLivestreamPlayerView(
        livestreamPlayerView: View,
        debugText: String? = null,
        playerMode: PlayerMode
    ) {
        this.livestreamPlayerView.hideProgress()
        this.livestreamPlayerView.addToScene(livestreamPlayerView)
        this.livestreamPlayerView.setDebugText(debugText)
        this.livestreamPlayerView.isVisible = true
        when (playerMode) {
            PlayerMode.FIT_MODE -> binding.container.clipToOutline = true
            else -> binding.container.makeFullScreen()
        }
    }

    /**
     * The three callbacks forward close, full screen and PiP taps to the view model in that order,
     * and the player serves as the playback state source.
     */
    private fun initCloseView(livestreamStateObservable: LivestreamStateObservable) {
        binding.titleBar.close.init(
            { viewModel.onCloseClicked() },
            { viewModel.onFullScreenClicked() },
            { viewModel.onPipClicked() },
            CloseView.PlaybackSource.Livestream(livestreamStateObservable)
        )
    }

    /**
     * Reorders the title bar controls to: live badge, mute toggle, subtitle toggle, close.
     */
    private fun reverseAudioControls(binding: FwLivestreamPlayerFragmentLiveBinding) {
        val reverseParameters = ParametersHolder()
        val reverseKey = createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType)
        // Read directly from the scope by qualifier as a boxed Boolean. A missing binding throws
        // IllegalStateException.
        val isReverse = scope.provideOrNull<Any>(reverseKey, reverseParameters)
            ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")

        if (isReverse as Boolean) {
            val constraintLayout = binding.titleBar.root
            // Clones the current constraints, clears both toggles' horizontal ends, then links
            // neighbours in both directions to form a chain, and applyTo writes the result back to
            // the layout.
            ConstraintSet().apply {
                clone(constraintLayout)
                clear(binding.titleBar.muteToggle.id, START)
                clear(binding.titleBar.muteToggle.id, END)
                clear(binding.titleBar.subtitleToggle.id, START)
                clear(binding.titleBar.subtitleToggle.id, END)
                // New connections
                connect(
                    binding.titleBar.subtitleToggle.id,
                    END,
                    binding.titleBar.close.id,
                    START
                )
                connect(
                    binding.titleBar.subtitleToggle.id,
                    START,
                    binding.titleBar.muteToggle.id,
                    END
                )
                connect(
                    binding.titleBar.muteToggle.id,
                    END,
                    binding.titleBar.subtitleToggle.id,
                    START
                )
                connect(
                    binding.titleBar.muteToggle.id,
                    START,
                    binding.titleBar.liveBadge.id,
                    END
                )
                connect(
                    binding.titleBar.close.id,
                    START,
                    binding.titleBar.subtitleToggle.id,
                    END
                )
                connect(
                    binding.titleBar.liveBadge.id,
                    END,
                    binding.titleBar.muteToggle.id,
                    START
                )
            }.applyTo(constraintLayout)
        }
    }
}

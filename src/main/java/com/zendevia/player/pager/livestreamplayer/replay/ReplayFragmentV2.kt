/*
 * Hosts the replay of a livestream inside the player pager and wires its views to a
 * ReplayViewModel. The DI scope is built from the video id and the streamable id. The view model
 * is taken from that scope, and a player is taken from PlayerOrchestrator. View callbacks become
 * UiEvents sent to ReplayViewModel or PlayerSharedViewModel, and viewModel.actionFlow sends back
 * Actions that handleViewModelAction turns into player, seek and shopping-overlay calls. The
 * binding exists only between onCreateView and onDestroyView. When the scope has no parent scope,
 * the lifecycle hooks skip setup, so viewModel and player are never assigned.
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
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.ResizeMode
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.openUrl
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.BaseOrientSensitiveFragment
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel
import com.zendevia.player.pager.livestreamplayer.internal.replay.analytics.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.livestreamReplayScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventTrackingPayload
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarView
import com.zendevia.player.player.Player
import com.zendevia.player.player.observable.PlayerProgressObservable
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.uikit.R
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ReplayFragmentV2 : BaseOrientSensitiveFragment(), ProgressListener,
    SeekBarView.OnSeekToListener,
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    companion object {
        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"

        /**
         * Packs the three ids into the fragment arguments so they survive recreation. Only
         * STREAMABLE_ID_ARG is read back in this class, in onCreate. The parent-scope and video-id
         * keys are plain string literals, so they must match the keys used by whatever reads them.
         */
        fun newInstance(
            parentScopeId: String,
            streamableId: String,
            videoId: String,
        ): ReplayFragmentV2 {
            return ReplayFragmentV2()
                .apply {
                    arguments = Bundle().apply {
                        putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                        putString(STREAMABLE_ID_ARG, streamableId)
                        putString("VIDEO_ID_ARG", videoId)
                    }
                }
        }
    }

    /**
     * Built lazily on first access. It reads streamableId, which is a lateinit set at the top of
     * onCreate, so reading scope before onCreate throws UninitializedPropertyAccessException.
     */
    override val scope: DiScope by lazy {
        livestreamReplayScope(getVideoId(), streamableId, LivestreamPlayerVersion.V2)
    }
    /**
     * Assigned in initViews. The lastFeedItemFlow collector reads it, so that collector must start
     * only after initViews.
     */
    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager
    private lateinit var streamableId: String
    /**
     * Non-null only from onCreateView until onDestroyView clears it. Always read through binding.
     */
    private var _binding: FwLivestreamPlayerFragmentReplayV2Binding? = null
    /**
     * Assigned only in onViewCreated, and only when initializationSkipped is false. onPause,
     * onResume and onStop check that flag before using it.
     */
    internal lateinit var viewModel: ReplayViewModel
        private set
    private val embedInstanceId: String by lazyInject("embedInstanceId")
    private val playId: String by lazyInject("playId")
    internal val streamable: Streamable by lazyInject()
    /**
     * Resolved from the binding on every access, so it must only be read while the view exists.
     */
    internal val videoPlayerView: VideoPlayerView get() = binding.videoPlayerView
    /**
     * Throws NullPointerException if read outside the view's lifetime. This includes view
     * callbacks and collectors that fire after onDestroyView.
     */
    private val binding: FwLivestreamPlayerFragmentReplayV2Binding get() = _binding!!
    /**
     * True when the scope has no parent. In that case onViewCreated does nothing beyond super, and
     * onPause, onResume and onStop skip every call that touches viewModel.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null
    private val playerOrchestrator: PlayerOrchestrator by lazyInject()
    private val audioStateObservable: AudioStateObservable by lazyInject()
    private val isSmallSizeInCompact: Boolean by lazyInject(
        "STORY_BLOCK_IS_SMALL_SIZE_IN_COMPACT_QUALIFIER"
    )
    private val storyBlockCommander: StoryBlockCommander by lazyInject()
    private val isMuteButtonVisible: Boolean by lazyInject(
        "MUTE_BUTTON_VISIBILITY_QUALIFIER"
    )

    private val isShowCaption: Boolean by lazyInject(
        "PLAYER_SHOW_CAPTION"
    )

    private val isShowMoreButton: Boolean by lazyInject(
        "PLAYER_SHOW_MORE_BUTTON"
    )

    private val playerMode: PlayerMode by lazyInject()
    private val shoppingOverlay get() = binding.shoppingOverlay
    internal val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    /**
     * Assigned once per view in initViews from initPlayer. calculatePlayingState reads it, so that
     * method needs onViewCreated to have run.
     */
    private lateinit var player: Player
    internal val subtitleToggle: SubtitleToggleView get() = binding.titleBar.subtitleToggle
    private val subtitleHelper: SubtitleHelper by lazyInject()

    /**
     * Vertical streams keep the resize mode that initPlayer chose. Only non-vertical streams are
     * switched to FIT, with the container clipped to its outline.
     */
    private fun applyVideoFitIfNeeded(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        if (streamable.isVerticalAspectRatio()) return

        binding.videoPlayerView.setResizeMode(ResizeMode.FIT)
        binding.container.clipToOutline = true
    }

    /**
     * Saves in wasPlayingBeforeOnPause whether this item was playing when the UI paused. While a
     * story block is in picture-in-picture, the stored value is left untouched. Only the visible
     * element can count as playing: with visibleElementId "b" and streamable.id "a" the result is
     * false, even if the player is running.
     */
    internal fun calculatePlayingState() {
        if (viewModel.isStoryBlockAndPIPOpened) {
            return
        }

        val isPlaying = if (streamable.id == playerSharedViewModel.visibleElementId.value) {
            player.isPlaying
        } else {
            false
        }
        viewModel.wasPlayingBeforeOnPause = isPlaying
    }

    /**
     * Full screen applies the fit rule at once. Otherwise it waits for the view's aspect ratio
     * from the base-class helper. A ratio below 1 (for example 0.56 for a 9:16 portrait view)
     * applies the fit rule, while a null ratio or a ratio of 1 or more changes nothing.
     */
    private fun configureVideoDisplay(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        if (viewModel.isFullScreen()) {
            applyVideoFitIfNeeded(binding)
            return
        }

        getViewAspectRatioWhenReady { ratio ->
            if (ratio != null && ratio < 1) {
                applyVideoFitIfNeeded(binding)
            }
        }
    }

    /**
     * Runs on the view lifecycle scope for each Action from viewModel.actionFlow, in emission
     * order. Every branch uses binding, so actions arriving after onDestroyView cannot be handled.
     */
    internal fun handleViewModelAction(action: ReplayViewModel.Action) {
        when (action) {
            is ReplayViewModel.Action.Prepare -> {
                // The repeat mode is set before prepare so that it applies to the new playable.
                // With TalkBack on it is forced to RepeatMode.ONE. Otherwise it follows the shared
                // view model's repeat mode.
                videoPlayerView.apply {
                    setRepeatMode(
                        repeatMode = if (this@ReplayFragmentV2.context.isTalkbackEnabled()) RepeatMode.ONE
                        else playerSharedViewModel.repeatMode
                    )
                }.prepare(action.playable, action.playWhenReady, action.skipsTo)
            }

            is ReplayViewModel.Action.SeekTo -> videoPlayerView.seekToSecond(action.seek)
            is ReplayViewModel.Action.Pause -> videoPlayerView.pause()
            is ReplayViewModel.Action.Play -> videoPlayerView.play()
            is ReplayViewModel.Action.PlayWithSkipsTo -> videoPlayerView.apply {
                // The seek comes before play so that playback resumes at skipsTo, not at the old
                // position.
                seekToSecond(action.skipsTo)
                play()
            }

            is ReplayViewModel.Action.PrepareShopping -> shoppingOverlay.prepare(
                streamable,
                action.products,
                action.productKeyMoments,
                lifecycle,
                childFragmentManager
            )

            is ReplayViewModel.Action.UpdateShopping -> {
                // The overlay and the highlighted-products strip get the same list, so both show
                // the same products.
                shoppingOverlay.updateProducts(action.products)
                binding.highlightProducts.handleProductsUpdate(action.products)
            }

            is ReplayViewModel.Action.RequestHydration -> lifecycleScope.launch {
                // Any failure in hydration is swallowed, and the products stay as they were. This
                // runs on the fragment's lifecycleScope, not the view's, so it can finish after
                // the view is gone.
                runCatching {
                    val updatedProducts = shoppingOverlay.requestHydration(action.products)
                    viewModel.updateProducts(updatedProducts)
                }
            }

            is ReplayViewModel.Action.OpenProduct -> {
                shoppingOverlay.onProductCardClicked(action.product)
                // Enables back handling, so that a system back press goes to
                // shoppingOverlay.backButtonPressed while the product card is open.
                onBackPressedCallback.isEnabled = true
            }

            is ReplayViewModel.Action.OpenShopping -> shoppingOverlay.openProductList()

            is ReplayViewModel.Action.CloseShopping -> {
                // backButtonPressed runs before hide. The dismiss listener set in initShopping
                // then disables back handling again.
                shoppingOverlay.backButtonPressed()
                shoppingOverlay.hide()
            }
        }
    }

    /**
     * An element counts as visible when its id equals visibleElementId. The UI counts as visible
     * when the activity is at least RESUMED, or when it is in picture-in-picture. Because of
     * short-circuiting, requireActivity is reached only when the host is not resumed. For example,
     * a paused activity in picture-in-picture still gives isUIVisible = true.
     */
    internal fun handleVisibilityChanged(visibleElementId: String?) {
        val isElementVisible = streamable.id == visibleElementId
        val isHostVisible = activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
        // requireActivity throws if the fragment is detached when the host is not resumed.
        val isUIVisible = isHostVisible || (requireActivity()).isInPictureInPictureMode
        videoPlayerView.onVisibilityChanged(isElementVisible, isUIVisible, playerSharedViewModel.newestVisiblePlayable)
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiVisibilityChanged(isElementVisible))
    }

    private fun initAnnouncement(binding: FwLivestreamPlayerFragmentReplayV2Binding, player: Player) {
        binding.announcement.init(player)
    }

    private fun initChatComponents(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        binding.messageListView.init()
        binding.pinnedMessage.init()
    }

    private fun initGatewayView() {
        // Only a Livestream that requires an access code shows the gateway. Any other streamable
        // type returns early.
        val livestream = streamable as? Livestream ?: return

        if (!livestream.requiresAccessCode) return

        binding.gatewayView.init()
    }

    /**
     * When a giveaway launches as available, it is removed from the top barrier's references and
     * pinned to the parent's top and bottom, which centers it vertically. Otherwise it is added
     * back to the barrier and anchored above bottomContainer. The constraint set is cloned from
     * the live layout each time, so changes already made by the poll, question and trivia handlers
     * are kept.
     */
    private fun initGiveawayView(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        binding.giveawayView.init(
            onLaunched = { isAvailable ->
                val binding = this@ReplayFragmentV2.binding
                val pipAwareContainer = binding.pipAwareContainer
                val pipContainerConstraintSet = ConstraintSet()
                pipContainerConstraintSet.clone(pipAwareContainer)

                // An available giveaway leaves the top barrier and is centered in the container
                if (isAvailable) {
                    // The ids go into a set, so adding an id that is already referenced, or
                    // removing one that is absent, leaves the barrier unchanged.
                    val elementIdsAboveBarrier =
                        pipContainerConstraintSet.getReferencedIds(binding.topBarrier.id).toMutableSet()
                    elementIdsAboveBarrier.remove(binding.giveawayView.id)
                    pipContainerConstraintSet.setReferencedIds(
                        binding.topBarrier.id,
                        *elementIdsAboveBarrier.toIntArray()
                    )
                    // Both vertical anchors are cleared before the new connections are made.
                    // Otherwise an old constraint to bottomContainer could stay in place alongside
                    // the parent ones.
                    pipContainerConstraintSet.clear(binding.giveawayView.id, TOP)
                    pipContainerConstraintSet.clear(binding.giveawayView.id, BOTTOM)
                    pipContainerConstraintSet.connect(
                        binding.giveawayView.id,
                        TOP,
                        PARENT_ID,
                        TOP
                    )
                    pipContainerConstraintSet.connect(
                        binding.giveawayView.id,
                        BOTTOM,
                        PARENT_ID,
                        BOTTOM
                    )
                } else {
                    val elementIdsAboveBarrier =
                        pipContainerConstraintSet.getReferencedIds(binding.topBarrier.id).toMutableSet()
                    elementIdsAboveBarrier.add(binding.giveawayView.id)
                    pipContainerConstraintSet.setReferencedIds(
                        binding.topBarrier.id,
                        *elementIdsAboveBarrier.toIntArray()
                    )

                    // TOP is cleared too, so the collapsed view hangs only from its bottom anchor
                    // above bottomContainer.
                    pipContainerConstraintSet.clear(binding.giveawayView.id, TOP)
                    pipContainerConstraintSet.clear(binding.giveawayView.id, BOTTOM)
                    pipContainerConstraintSet.connect(
                        binding.giveawayView.id,
                        BOTTOM,
                        binding.bottomContainer.id,
                        TOP
                    )
                }

                pipContainerConstraintSet.applyTo(pipAwareContainer)
            },
            onGiveawayTermsAndConditionsOpen = { activity?.openUrl(it) },
            onGiveawayMiniVisible = {}
        )
    }

    /**
     * A click both sends a UI event and records a tracking event carrying the product's store id
     * and currency. An impression sends a shopping event tied to this streamable.
     */
    private fun initHighlightedProducts(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        binding.highlightProducts.init(
            onProductClicked = { product ->
                viewModel.onEvent(ReplayViewModel.UiEvent.OnHighlightProductClicked(product))
                viewModel.onTrackClickHighlightProduct(
                    ReplayEvent.ClickedHighlightedProduct(
                        product,
                        product.businessStore.id,
                        product.currency
                    )
                )
            },
            onProductImpression = { product ->
                viewModel.onEvent(
                    ReplayViewModel.UiEvent.OnShoppingEvent(
                        ShoppingEvent.HighLightProductCardImpression(product),
                        streamable
                    )
                )
            },
            onHighlightedProducts = {}
        )
    }

    private fun initLinkView() {
        // A null prompt is sent as an empty string, so the tracking payload always has a non-null
        // prompt.
        binding.linkHeaderView.init { interactionId, prompt ->
            viewModel.onLinkInteractionClick(
                LinkEventTrackingPayload(
                    interactionId,
                    prompt.orEmpty()
                )
            )
        }
    }

    /**
     * In a compact story block the container is left uninitialized and receives no
     * embedInstanceId.
     */
    private fun initPipAwareContainer() {
        if (isInCompactStoryBlockView()) {
            return
        }
        binding.pipAwareContainer.init(embedInstanceId)
    }

    private fun initPlayPauseButton(binding: FwLivestreamPlayerFragmentReplayV2Binding, player: Player) {
        binding.btnPlayPause.init(
            player,
            streamable.toPlayable(),
            streamable.caption,
            storyBlockCommander
        )
    }

    /**
     * Asks the orchestrator for a new player keyed by the streamable id and bound to this view.
     * FIT_MODE uses FIT with clipping. Any other mode uses ZOOM and a full-screen container. The
     * fragment registers itself as a progress listener, so each progress tick reaches
     * onProgressChanged.
     */
    private fun initPlayer(binding: FwLivestreamPlayerFragmentReplayV2Binding): Player {
        val newPlayer =
            playerOrchestrator.getNewRegularPlayer(streamable.id, binding.videoPlayerView)
        if (playerMode == PlayerMode.FIT_MODE) {
            binding.videoPlayerView.init(scope.scopeId, newPlayer, ResizeMode.FIT)
            binding.container.clipToOutline = true
        } else {
            binding.videoPlayerView.init(scope.scopeId, newPlayer, ResizeMode.ZOOM)
            binding.container.makeFullScreen()
        }
        newPlayer.addProgressListener(this)
        return newPlayer
    }

    /**
     * Follows the same barrier and recentering scheme as the giveaway, keyed on whether voting is
     * available. isPermanent is false for the replay.
     */
    private fun initPollView(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        binding.pollView.init(
            isPermanent = false,
            onExpanded = { isVoteAvailable ->
                val binding = this@ReplayFragmentV2.binding
                val pipAwareContainer = binding.pipAwareContainer
                val pipContainerConstraintSet = ConstraintSet()
                pipContainerConstraintSet.clone(pipAwareContainer)

                if (isVoteAvailable) {
                    val elementIdsAboveBarrier =
                        pipContainerConstraintSet.getReferencedIds(binding.topBarrier.id).toMutableSet()
                    elementIdsAboveBarrier.remove(binding.pollView.id)
                    pipContainerConstraintSet.setReferencedIds(
                        binding.topBarrier.id,
                        *elementIdsAboveBarrier.toIntArray()
                    )
                    pipContainerConstraintSet.clear(binding.pollView.id, TOP)
                    pipContainerConstraintSet.clear(binding.pollView.id, BOTTOM)
                    pipContainerConstraintSet.connect(
                        binding.pollView.id,
                        TOP,
                        PARENT_ID,
                        TOP
                    )
                    pipContainerConstraintSet.connect(
                        binding.pollView.id,
                        BOTTOM,
                        PARENT_ID,
                        BOTTOM
                    )
                } else {
                    val elementIdsAboveBarrier =
                        pipContainerConstraintSet.getReferencedIds(binding.topBarrier.id).toMutableSet()
                    elementIdsAboveBarrier.add(binding.pollView.id)
                    pipContainerConstraintSet.setReferencedIds(
                        binding.topBarrier.id,
                        *elementIdsAboveBarrier.toIntArray()
                    )

                    pipContainerConstraintSet.clear(binding.pollView.id, TOP)
                    pipContainerConstraintSet.clear(binding.pollView.id, BOTTOM)
                    pipContainerConstraintSet.connect(
                        binding.pollView.id,
                        BOTTOM,
                        binding.bottomContainer.id,
                        TOP
                    )
                }

                pipContainerConstraintSet.applyTo(pipAwareContainer)
            },
            onPollAnswered = { interactionId, selectedOption ->
                viewModel.onPollInteractionAnswered(interactionId, selectedOption)
            },
        )

        // Collapses whichever question, giveaway or trivia widget is visible before expanding the
        // poll, so that only one interaction panel is open at a time.
        binding.pollMiniView.setOnClickListener {
            if (binding.questionView.isVisible) {
                binding.questionView.requestCollapse()
            }
            if (binding.giveawayView.isVisible) {
                binding.giveawayView.requestCollapse()
            }
            if (binding.triviaGiveawayView.isVisible) {
                binding.triviaGiveawayView.requestCollapse()
            }
            binding.pollView.requestExpand()
        }
    }

    private fun initPreviousNextVideoLayoutManager() {
        // Repeat mode and TalkBack state are passed as lambdas, so they are read afresh each time
        // rather than captured at setup. requireContext throws if the lambda runs while the
        // fragment is detached.
        previousNextVideoLayoutManager = PreviousNextVideoLayoutManager(
            streamable.id,
            videoPlayerView,
            { playerSharedViewModel.repeatMode },
            { requireContext().isTalkbackEnabled() },
            binding.previousNextVideoLayout,
            this
        )
    }

    /**
     * Uses the same barrier and recentering scheme as the poll. The collapsed state also toggles
     * questionMiniView, which reopens the question with a tap.
     */
    private fun initQuestionView(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        binding.questionView.init(
            onExpanded = { isAvailable ->
                val binding = this@ReplayFragmentV2.binding
                val pipAwareContainer = binding.pipAwareContainer
                val pipContainerConstraintSet = ConstraintSet()
                pipContainerConstraintSet.clone(pipAwareContainer)

                if (isAvailable) {
                    val elementIdsAboveBarrier =
                        pipContainerConstraintSet.getReferencedIds(binding.topBarrier.id).toMutableSet()
                    elementIdsAboveBarrier.remove(binding.questionView.id)
                    pipContainerConstraintSet.setReferencedIds(
                        binding.topBarrier.id,
                        *elementIdsAboveBarrier.toIntArray()
                    )
                    pipContainerConstraintSet.clear(binding.questionView.id, TOP)
                    pipContainerConstraintSet.clear(binding.questionView.id, BOTTOM)
                    pipContainerConstraintSet.connect(
                        binding.questionView.id,
                        TOP,
                        PARENT_ID,
                        TOP
                    )
                    pipContainerConstraintSet.connect(
                        binding.questionView.id,
                        BOTTOM,
                        PARENT_ID,
                        BOTTOM
                    )
                } else {
                    val elementIdsAboveBarrier =
                        pipContainerConstraintSet.getReferencedIds(binding.topBarrier.id).toMutableSet()
                    elementIdsAboveBarrier.add(binding.questionView.id)
                    pipContainerConstraintSet.setReferencedIds(
                        binding.topBarrier.id,
                        *elementIdsAboveBarrier.toIntArray()
                    )

                    pipContainerConstraintSet.clear(binding.questionView.id, TOP)
                    pipContainerConstraintSet.clear(binding.questionView.id, BOTTOM)
                    pipContainerConstraintSet.connect(
                        binding.questionView.id,
                        BOTTOM,
                        binding.bottomContainer.id,
                        TOP
                    )
                }

                pipContainerConstraintSet.applyTo(pipAwareContainer)
            },
            onCollapsedStateChanged = { isCollapsed -> binding.questionMiniView.isVisible = isCollapsed },
            onQuestionAnswered = { questionAnswerTracking ->
                viewModel.onQuestionInteractionAnswered(questionAnswerTracking)
            }
        )

        // Collapses any visible poll, giveaway or trivia widget first, then expands the question.
        binding.questionMiniView.setOnClickListener {
            if (binding.pollView.isVisible) {
                binding.pollView.requestCollapse()
            }
            if (binding.giveawayView.isVisible) {
                binding.giveawayView.requestCollapse()
            }
            if (binding.triviaGiveawayView.isVisible) {
                binding.triviaGiveawayView.requestCollapse()
            }
            binding.questionView.requestExpand()
        }
    }

    /**
     * The player serves as the progress source for the replay seekbar, and the fragment receives
     * its seeks. The player view's own progress is hidden so that only one progress bar shows.
     */
    private fun initSeekbar(
        binding: FwLivestreamPlayerFragmentReplayV2Binding,
        playerProgressObservable: PlayerProgressObservable
    ) {
        binding.replaySeekBar.init(playerProgressObservable)
        binding.replaySeekBar.setOnSeekBarListener(this)
        binding.videoPlayerView.hideProgress()
    }

    private fun initShopping() {
        // The overlay gets this scope's id as its parent scope. Every shopping event is forwarded
        // to the view model along with this streamable.
        shoppingOverlay.setParentScopeId(scope.scopeId)
        shoppingOverlay.setOnShoppingEventListener {
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingEvent(it, streamable))
        }

        // Dismiss and show notify both view models and flip back handling. A back press is
        // intercepted only while the overlay is on screen.
        shoppingOverlay.setOnDismissListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingClosed)
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingClosed)
            onBackPressedCallback.isEnabled = false
        }

        shoppingOverlay.setOnShownListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingOpened)
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingOpened)
            onBackPressedCallback.isEnabled = true
        }
    }

    private fun initShoppingBag(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        // A product with hidden == null counts as visible. For example, products with hidden =
        // true and hidden = null still show the bag, while an empty list or an all-hidden list
        // hides it.
        binding.btnShoppingBag.isVisible =
            streamable.products.filterNot { it.hidden == true }.isNotEmpty()
        binding.btnShoppingBag.setOnSingleClick { viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingBagClicked) }
    }

    private fun initSubtitle() {
        binding.subtitleView.init(videoPlayerView)
    }

    private fun initTitleBar(binding: FwLivestreamPlayerFragmentReplayV2Binding, player: Player) {
        // The three callbacks send close, full-screen and picture-in-picture requests, each tagged
        // with this playable and playId.
        binding.titleBar.close.init(
            {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnCloseClicked(streamable.toPlayable(), playId)
                )
            },
            {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnFullScreenClicked(streamable.toPlayable(), playId)
                )
            },
            {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnPipClicked(streamable.toPlayable(), playId)
                )
            },
            CloseView.PlaybackSource.Video(player)
        )

        binding.titleBar.muteToggle.isVisible = isMuteButtonVisible
        binding.titleBar.muteToggle.init(
            player,
            streamable.toPlayable(),
            audioStateObservable
        )

        // The subtitle flag is resolved by hand from the scope. If the key is absent, an
        // IllegalStateException is thrown, so any scope that builds this fragment must provide it.
        val isShowSubtitleValue: Any? = scope.provideOrNull(
            createKey("PLAYER_SHOW_SUBTITLE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        )
        val isShowSubtitle = (isShowSubtitleValue
            ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")) as Boolean

        // Starts in the on state when a subtitle language is already selected. The actionFlow
        // collector in onViewCreated refreshes it later.
        binding.titleBar.subtitleToggle.init(
            !subtitleHelper.currentSubtitleLanguage.isNullOrEmpty()
        )
        // Shown only for a Livestream with at least one subtitle, and only when the flag is true.
        // Any other streamable type hides it.
        binding.titleBar.subtitleToggle.isVisible =
            (streamable as? Livestream)?.videoSubtitles?.isNotEmpty() == true && isShowSubtitle
        binding.titleBar.subtitleToggle.setOnClickListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleClicked(streamable))
        }

        // Runs after mute and subtitle are set up, because it only rearranges their constraints.
        reverseAudioControls(binding)

        // INVISIBLE, not GONE, keeps the title's space in the layout when the caption is hidden.
        binding.titleBar.title.visibility =
            if (isShowCaption && !isSmallSizeInCompactStoryBlock) View.VISIBLE else View.INVISIBLE
        binding.titleBar.title.setTitle(streamable.caption)
        // The unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because that call
        // already returns pixels.
        context?.resources?.let { res ->
            binding.titleBar.title.setTextSize(0, res.getDimension(R.dimen.fw__font_size_16))
        }

        binding.titleBar.more.isVisible = isShowMoreButton && !isSmallSizeInCompactStoryBlock
        binding.titleBar.more.init(streamable.logo)
        binding.titleBar.more.setOnClickListener {
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnMoreClicked(streamable)
            )
        }

        // Marks the badge as a replay, and hides the viewer count, since a replay shows no live
        // audience.
        binding.titleBar.liveBadge.setBadgeType(LiveBadgeView.BadgeType.Replay)
        binding.titleBar.viewerCount.isVisible = false
    }

    /**
     * Uses the same barrier and recentering scheme as the giveaway. The mini view follows the
     * collapsed state, and tapping it collapses the other visible panels before expanding trivia.
     */
    private fun initTriviaGiveawayView(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        binding.triviaGiveawayView.init(
            onLaunched = { isAvailable ->
                val binding = this@ReplayFragmentV2.binding
                val pipAwareContainer = binding.pipAwareContainer
                val pipContainerConstraintSet = ConstraintSet()
                pipContainerConstraintSet.clone(pipAwareContainer)

                if (isAvailable) {
                    val elementIdsAboveBarrier =
                        pipContainerConstraintSet.getReferencedIds(binding.topBarrier.id).toMutableSet()
                    elementIdsAboveBarrier.remove(binding.triviaGiveawayView.id)
                    pipContainerConstraintSet.setReferencedIds(
                        binding.topBarrier.id,
                        *elementIdsAboveBarrier.toIntArray()
                    )
                    pipContainerConstraintSet.clear(binding.triviaGiveawayView.id, TOP)
                    pipContainerConstraintSet.clear(binding.triviaGiveawayView.id, BOTTOM)
                    pipContainerConstraintSet.connect(
                        binding.triviaGiveawayView.id,
                        TOP,
                        PARENT_ID,
                        TOP
                    )
                    pipContainerConstraintSet.connect(
                        binding.triviaGiveawayView.id,
                        BOTTOM,
                        PARENT_ID,
                        BOTTOM
                    )
                } else {
                    val elementIdsAboveBarrier =
                        pipContainerConstraintSet.getReferencedIds(binding.topBarrier.id).toMutableSet()
                    elementIdsAboveBarrier.add(binding.triviaGiveawayView.id)
                    pipContainerConstraintSet.setReferencedIds(
                        binding.topBarrier.id,
                        *elementIdsAboveBarrier.toIntArray()
                    )

                    pipContainerConstraintSet.clear(binding.triviaGiveawayView.id, TOP)
                    pipContainerConstraintSet.clear(binding.triviaGiveawayView.id, BOTTOM)
                    pipContainerConstraintSet.connect(
                        binding.triviaGiveawayView.id,
                        BOTTOM,
                        binding.bottomContainer.id,
                        TOP
                    )
                }

                pipContainerConstraintSet.applyTo(pipAwareContainer)
            },
            onGiveawayTermsAndConditionsOpen = { activity?.openUrl(it) },
            onGiveawayMiniVisible = { isCollapsed -> binding.triviaGiveawayMiniView.isVisible = isCollapsed }
        )
        binding.triviaGiveawayMiniView.setOnClickListener {
            if (binding.questionView.isVisible) {
                binding.questionView.requestCollapse()
            }
            if (binding.pollView.isVisible) {
                binding.pollView.requestCollapse()
            }
            if (binding.giveawayView.isVisible) {
                binding.giveawayView.requestCollapse()
            }
            binding.triviaGiveawayView.requestExpand()
        }
    }

    /**
     * The order matters. The player must exist before the title bar, seekbar, play/pause and
     * announcement, which all take it. Shopping listeners are set before any action can arrive,
     * and display fit runs last, after the player view is initialized.
     */
    private fun initViews(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        initPreviousNextVideoLayoutManager()
        initPipAwareContainer()
        initChatComponents(binding)
        initShopping()
        initShoppingBag(binding)
        initHighlightedProducts(binding)
        this.player = initPlayer(binding)
        initTitleBar(binding, this.player)
        initSeekbar(binding, this.player)
        initPlayPauseButton(binding, this.player)
        initAnnouncement(binding, this.player)
        initPollView(binding)
        initLinkView()
        initGiveawayView(binding)
        initTriviaGiveawayView(binding)
        initQuestionView(binding)
        initSubtitle()
        initGatewayView()
        configureVideoDisplay(binding)
    }

    /**
     * True only in a compact story block that was configured for the small size. In that case the
     * caption and the more button are hidden.
     */
    private val isSmallSizeInCompactStoryBlock: Boolean
        get() = isInCompactStoryBlockView() && isSmallSizeInCompact

    /**
     * Starts disabled and is enabled only while shopping content is open. It is added to the
     * activity dispatcher in onAttach and removed in onDetach.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {

        override fun handleOnBackPressed() {
            shoppingOverlay.backButtonPressed()
        }
    }
    /**
     * When touch exploration turns on, the video loops with RepeatMode.ONE. When it turns off, it
     * goes back to the shared repeat mode. The update reads videoPlayerView through binding, so
     * the listener must be removed before the binding is cleared.
     */
    private val accessibilityStateChangeListener: AccessibilityManager.TouchExplorationStateChangeListener =
    AccessibilityManager.TouchExplorationStateChangeListener { isTouchExplorationEnabled ->
        lifecycleScope.launch {
            videoPlayerView.setRepeatMode(
                repeatMode = if (isTouchExplorationEnabled) RepeatMode.ONE
                else playerSharedViewModel.repeatMode
            )
        }
    }

    /**
     * If no AccessibilityManager can be obtained, for example because context is null, nothing is
     * removed.
     */
    private fun removeAccessibilityListener() {
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                ?: return
        accessibilityManager.removeTouchExplorationStateChangeListener(
            accessibilityStateChangeListener
        )
    }

    /**
     * When the flag is set, the title bar is rechained from start to end as liveBadge, muteToggle,
     * subtitleToggle, close. Each neighbour pair is linked in both directions. A missing flag
     * throws IllegalStateException, just as the subtitle flag does.
     */
    private fun reverseAudioControls(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        val reverseAudioControlsValue: Any? = scope.provideOrNull(
            createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        )
        val reverseAudioControls = (reverseAudioControlsValue
            ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")) as Boolean
        if (reverseAudioControls) {
            val titleBar = binding.titleBar.root
            val titleBarConstraintSet = ConstraintSet()
            titleBarConstraintSet.clone(titleBar)
            // Both horizontal anchors of the two toggles are cleared first, so the old layout
            // constraints cannot pull against the new chain.
            titleBarConstraintSet.clear(binding.titleBar.muteToggle.id, START)
            titleBarConstraintSet.clear(binding.titleBar.muteToggle.id, END)
            titleBarConstraintSet.clear(binding.titleBar.subtitleToggle.id, START)
            titleBarConstraintSet.clear(binding.titleBar.subtitleToggle.id, END)
            titleBarConstraintSet.connect(
                binding.titleBar.subtitleToggle.id, END, binding.titleBar.close.id, START
            )
            titleBarConstraintSet.connect(
                binding.titleBar.subtitleToggle.id, START, binding.titleBar.muteToggle.id, END
            )
            titleBarConstraintSet.connect(
                binding.titleBar.muteToggle.id, END, binding.titleBar.subtitleToggle.id, START
            )
            titleBarConstraintSet.connect(
                binding.titleBar.muteToggle.id, START, binding.titleBar.liveBadge.id, END
            )
            titleBarConstraintSet.connect(
                binding.titleBar.close.id, START, binding.titleBar.subtitleToggle.id, END
            )
            titleBarConstraintSet.connect(
                binding.titleBar.liveBadge.id, END, binding.titleBar.muteToggle.id, START
            )
            titleBarConstraintSet.applyTo(titleBar)
        }
    }

    private fun setupAccessibilityListener() {
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                ?: return
        accessibilityManager.addTouchExplorationStateChangeListener(
            accessibilityStateChangeListener
        )
    }

    /**
     * Assumes the host context is a FragmentActivity, and the cast throws ClassCastException
     * otherwise. The callback stays disabled until shopping opens.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the lazy scope can be built from then on. A missing
        // argument fails with IllegalArgumentException.
        streamableId = arguments?.getString(STREAMABLE_ID_ARG) ?: throw IllegalArgumentException(
            "Cannot proceed without livestream id!"
        )

        super.onCreate(savedInstanceState)
        if (initializationSkipped) return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container. The binding becomes valid here and stays valid until
        // onDestroyView.
        _binding =
            FwLivestreamPlayerFragmentReplayV2Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * Every call that uses binding comes before _binding is set to null. Removing the listener
     * first stops a later touch-exploration change from reaching the released player view.
     */
    override fun onDestroyView() {
        removeAccessibilityListener()
        videoPlayerView.stop()
        videoPlayerView.release()
        shoppingOverlay.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Removing the callback detaches it from the activity dispatcher, so a back press no
        // longer reaches this fragment once it is detached.
        onBackPressedCallback.remove()
    }

    /**
     * Next and previous requests go to the shared view model with this playable and playId, which
     * picks the item to move to.
     */
    override fun onNextVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnNextClicked(streamable.toPlayable(), playId)
        )
    }

    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) {
        // do nothing.
    }

    /**
     * The playing state is captured before super.onPause. In picture-in-picture, OnUiPaused is not
     * sent, so playback can go on in the small window.
     */
    override fun onPause() {
        if (initializationSkipped) {
            super.onPause()
            return
        }
        calculatePlayingState()
        if (!requireActivity().isInPictureInPictureMode) {
            viewModel.onEvent(ReplayViewModel.UiEvent.OnUiPaused)
        }
        super.onPause()
    }

    override fun onPreviousVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnPrevClicked(streamable.toPlayable(), playId)
        )
    }

    /**
     * Each player progress tick sends the current position so that replay events such as chat can
     * keep up with playback.
     */
    override fun onProgressChanged(progress: Progress) {
        viewModel.onEvent(ReplayViewModel.UiEvent.OnProceedReplayEventPosition(progress.current))
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return

        // The view model learns whether this item is the visible one, so it can decide whether to
        // resume playback.
        val isElementVisible = streamable.id == playerSharedViewModel.visibleElementId.value
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiResumed(isElementVisible))
    }

    /**
     * The seekbar position is used as milliseconds. For example, 90000 seeks to 90 seconds. The
     * replay event position is then reset to the same point, so events re-sync after a jump.
     */
    override fun onSeekToListener(newPosition: Int) {
        val milliSeconds = newPosition.toLong()
        binding.videoPlayerView.seekTo(milliSeconds)
        viewModel.onEvent(ReplayViewModel.UiEvent.OnResetToReplayEventPosition(milliSeconds))
    }

    override fun onStop() {
        super.onStop()
        if (initializationSkipped) return

        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiStopped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        // The view model comes from a DI factory. It is stored under a key derived from the scope
        // id, so each scope gets its own ReplayViewModel in this fragment's store.
        val holder = ParametersHolder()
        val key = createKey("", ReplayViewModel::class.java)
        val factory = summonFactory(key, holder) as ViewModelProvider.Factory
        val viewModelProvider = ViewModelProvider(this, factory)
        viewModel = viewModelProvider.get(key.getViewModelKey(scope.scopeId), ReplayViewModel::class.java)

        // viewModel must be assigned before initViews, because the view callbacks set up there
        // send events to it.
        initViews(binding)

        setupAccessibilityListener()

        adjustInsetOnImmersiveMode(binding.announcement)

        // collect, not collectLatest, so every action is handled in order and none is dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect(::handleViewModelAction)
        }

        // collectLatest cancels handling of an older last-feed-item value once a newer one
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.lastFeedItemFlow.collectLatest { lastFeedItem ->
                previousNextVideoLayoutManager.onLastFeedItemChanged(lastFeedItem)
            }
        }

        // Any shared action refreshes the subtitle toggle from the currently selected subtitle
        // language.
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect {
                subtitleToggle.init(!subtitleHelper.currentSubtitleLanguage.isNullOrEmpty())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.visibleElementId.collect(::handleVisibilityChanged)
        }

        // Sent after the collectors are launched, so actions produced in response to it have a
        // subscriber.
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiLoaded)
        playerSharedViewModel.onUpdateFeedElementState()

        // With TalkBack on, the end of playback is not reported, so the feed does not move on by
        // itself.
        videoPlayerView.setOnPlaybackEndedListener {
            val isTalkBackEnabled = context.isTalkbackEnabled()
            if (!isTalkBackEnabled) {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(streamable)
                )
            }
        }
    }
}

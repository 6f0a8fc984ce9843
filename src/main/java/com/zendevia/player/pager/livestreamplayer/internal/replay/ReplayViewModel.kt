/*
 * Runs the replay screen of a livestream. UI events come in through onEvent and become Action
 * values, which go out one at a time on actionFlow for the view to carry out. Interaction
 * callbacks are sent to the event tracker with a payload built from the last known replay position
 * and the highlighted product. On load it warms the replay caches, starts following highlight
 * events, asks for playback to be prepared and watches the products flow. The first emission with
 * a visible product fetches livestream details, applies deals and disabled flags, and prepares
 * shopping; later emissions only update shopping. Position events record the playhead and advance
 * or reset replay events through use cases.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay

import androidx.lifecycle.viewModelScope
import com.zendevia.channelconn.deal.LivestreamProductDeal
import com.zendevia.channelconn.deal.applyDealToProduct
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.product.Product
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.videoPlayer.AutoPlayVideoViewModel
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.analytics.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.analytics.ReplayEventsMapper
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.LoadReplayCachesUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ProceedReplayEventsPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ResetReplayEventsToPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventTrackingPayload
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingEventsMapper
import com.zendevia.shopping.view.ProductKeyMoment
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * The story block dependencies and both flags are passed on to AutoPlayVideoViewModel. The resume
 * checks below (shouldResumeIfStoryBlock, wasPlayingBeforeOnPause,
 * shouldAutoPlayIfInStoryCompactMode) are not declared in this class.
 */
@Suppress("LongParameterList")
internal class ReplayViewModel(
    internal val embedInstanceId: String,
    private val playId: String,
    internal val streamable: Streamable,
    private val loadReplayCachesUseCase: LoadReplayCachesUseCase,
    private val proceedReplayEventsPositionUseCase: ProceedReplayEventsPositionUseCase,
    private val resetReplayEventsToPositionUseCase: ResetReplayEventsToPositionUseCase,
    private val highlightProductEventsRepository: HighlightProductEventsRepository,
    private val logger: LivestreamLogger,
    private val eventTracker: EventTracker,
    private val livestreamEventPayloadBuilder: LivestreamEventPayloadBuilder,
    private val timeHelper: TimeHelper,
    internal val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    internal val detailsRepository: LivestreamDetailsRepository,
    internal val pipObservable: PipObservable,
    @Suppress("UNUSED_PARAMETER")
    private val enableAutoPlayInStoryBlock: Boolean,
    @Suppress("UNUSED_PARAMETER")
    private val handleAppearanceManually: Boolean,
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val fullscreenStateHolder: FullscreenStateHolder,
) : AutoPlayVideoViewModel(
    storyBlockObservable, storyBlockCompactStateProvider, enableAutoPlayInStoryBlock, handleAppearanceManually,
) {
    /**
     * Backs the public actionFlow. Every Action reaches it only through sendAction.
     */
    private val _actionFlow: MutableSharedFlow<Action> = SingleEventFlow()
    /**
     * Set and cleared only by OnShoppingOpened and OnShoppingClosed. While true, the resume and
     * visibility handlers never send Play.
     */
    private var isShoppingOpen: Boolean = false
    /**
     * Playhead in milliseconds, as fed to millisToSecondsAndMicrosecondsPrecision. Only position
     * events change it, so the SeekTo(0) sent on hide leaves it unchanged.
     */
    private var currentPosition: Long = 0

    /**
     * Filled only when the first shopping setup gets a successful details result. Until then it is
     * empty and no highlight click is blocked. Being a set, repeated entity ids collapse.
     */
    internal val disabledEntityIds = mutableSetOf<String>()

    /**
     * Written only by the highlight collector. It becomes the single entry, or the empty list, of
     * highlightedProducts in every replay payload.
     */
    internal var highlightProduct: LivestreamProduct? = null
    internal var isVisible: Boolean = false

    internal var wasInPip: Boolean = false
    /**
     * Marks whether shopping has been prepared. It is set before the details fetch, so a failed
     * fetch still counts as initialised and is not retried.
     */
    internal var wasShoppingInit: Boolean = false
    /**
     * Starts with the streamable's products and is replaced through updateProducts.
     */
    internal val products = MutableStateFlow(streamable.products)

    /**
     * PiP state is collected for the whole life of viewModelScope, and the collector gets this
     * view model.
     */
    init {
        viewModelScope.launch {
            pipObservable
                .isInPipModeStateFlow
                .collect(PipModeCollector(this@ReplayViewModel))
        }
    }

    /**
     * The replay payload always has isActive false and no launched poll or question. Its elapsed
     * time is derived from currentPosition at call time. The unchecked cast assumes the builder
     * returns a map with non-null values.
     */
    private fun getReplayTrackingPayload(): Map<String, Any> {
        return livestreamEventPayloadBuilder.build(
            streamable = streamable,
            elapsedTime = timeHelper.millisToSecondsAndMicrosecondsPrecision(currentPosition),
            isActive = false,
            highlightedProducts = highlightProduct?.let { listOf(it) } ?: emptyList(),
            launchedPoll = null,
            launchedQuestion = null,
        ) as Map<String, Any>
    }

    /**
     * Compares the product's internalId with the entity ids from livestream details. A match drops
     * the click without any Action.
     */
    private fun handleHighlightedProductClicked(product: Product) {
        if (disabledEntityIds.any { it == product.internalId }) return
        sendAction(Action.OpenProduct(product))
    }

    /**
     * The position is stored synchronously so payloads built right afterwards already use it,
     * while the use case runs in its own coroutine.
     */
    private fun handleProceedReplayEventPosition(newPosition: Long) {
        currentPosition = newPosition
        viewModelScope.launch {
            proceedReplayEventsPositionUseCase(newPosition)
        }
    }

    /**
     * Same order as the proceed handler, but it delegates to the reset use case.
     */
    private fun handleResetToReplayEventPosition(newPosition: Long) {
        currentPosition = newPosition
        viewModelScope.launch {
            resetReplayEventsToPositionUseCase(newPosition)
        }
    }

    /**
     * The shared view model handles the event first. The tracking event is then built with the
     * current replay payload.
     */
    private fun handleShoppingEvent(event: ShoppingEvent, source: FeedElement) {
        playerSharedViewModel.handleShoppingEvent(event, source)

        val trackingEvent = with(ShoppingEventsMapper) {
            event.toTrackingEvent(
                source,
                playId,
                getReplayTrackingPayload(),
            )
        }
        eventTracker.track(trackingEvent)
    }

    /**
     * Cache loading failures are only logged. Highlight observation starts either way, once
     * loading has finished.
     */
    private fun handleUiLoaded() {
        viewModelScope.launch {
            val initialisationResult = loadReplayCachesUseCase()
            if (initialisationResult is LoadReplayCachesUseCase.Result.Failed) {
                logger.w("Error initializing replay repositories", throwable = initialisationResult.throwable)
            }
            observeHighlightedProductEvents()
        }

        // playWhenReady is false, so playback starts only on a later Play. skipsTo is null when
        // the streamable has no replay.
        sendAction(Action.Prepare(streamable.toPlayable(), false, streamable.replay?.skipsTo))

        viewModelScope.launch {
            // Empty lists are skipped entirely, and so is a list where every product has hidden ==
            // true. A hidden value of null counts as visible: for example, [A hidden=true, B
            // hidden=null] passes, and only B is shown.
            products.filter { it.isNotEmpty() }
                .collect { productsList ->
                    if (productsList.none { it.hidden != true }) return@collect
                    // Later emissions read products.value rather than productsList. They apply no
                    // deals or disabled flags and send no hydration request.
                    if (wasShoppingInit) {
                        sendAction(Action.UpdateShopping(products.value.filter { it.hidden != true }))
                    } else {
                        val deals: List<LivestreamProductDeal>?
                        wasShoppingInit = true

                        // On failure, deals is empty and disabledEntityIds stays untouched. On
                        // success, deals may still be null, and then no deal is applied.
                        deals = detailsRepository.getLivestreamDetail().let {
                            if (it is LivestreamDetailResult.Success) {
                                disabledEntityIds.addAll(it.livestreamDetail.disabledEntities.map { it.entityId })
                                it.livestreamDetail.deals
                            } else {
                                emptyList()
                            }
                        }

                        // For each product, the first deal whose productId equals its internalId
                        // is applied; for example, a deal for "p1" changes only the product with
                        // internalId "p1".
                        val livestreamProducts = productsList.map { livestreamProductState ->
                            val deal = deals?.firstOrNull {
                                it.productId == livestreamProductState.internalId
                            }
                            val newProduct = if (deal != null) {
                                livestreamProductState.applyDealToProduct(deal)
                            } else {
                                livestreamProductState
                            }

                            // Products whose internalId is in disabledEntityIds are marked
                            // disabled. The same set also blocks highlight clicks.
                            newProduct.copy(
                                isDisabled = disabledEntityIds.contains(newProduct.internalId),
                            )
                        }

                        // Each key moment closes shopping and then restarts playback at its
                        // startOffset converted to Int.
                        val keyMoments = streamable.keyMoments.map { keyMoment ->
                            ProductKeyMoment(keyMoment.product) {
                                sendAction(Action.CloseShopping)
                                sendAction(Action.PlayWithSkipsTo(keyMoment.startOffset.toInt()))
                            }
                        }

                        // Shopping receives only visible products, while hydration is requested
                        // for every mapped product, hidden ones included.
                        sendAction(Action.PrepareShopping(livestreamProducts.filter { it.hidden != true }, keyMoments,))

                        sendAction(Action.RequestHydration(livestreamProducts))
                    }
                }
        }
    }

    /**
     * A pause always sends Pause, whatever the visibility or shopping state.
     */
    private fun handleUiPaused() {
        sendAction(Action.Pause)
    }

    /**
     * Play resumes only if the page is visible, shopping is closed, the story block allows it and
     * playback was running before the pause. Unlike the visibility path, it does not track active
     * watch.
     */
    private fun handleUiResumed(isVisible: Boolean) {
        if (isVisible && !isShoppingOpen && shouldResumeIfStoryBlock()) {
            if (wasPlayingBeforeOnPause) {
                sendAction(Action.Play)
            }
        }
    }

    /**
     * Stopping sends the same Pause as pausing does.
     */
    private fun handleUiStopped() {
        sendAction(Action.Pause)
    }

    /**
     * The flag is stored before branching. A hidden page is paused and rewound to 0 and nothing
     * else happens.
     */
    private fun handleUiVisibilityChanged(isVisible: Boolean) {
        this.isVisible = isVisible

        if (isVisible.not()) {
            sendAction(Action.Pause)
            sendAction(Action.SeekTo(0))
            return
        }

        // Outside a story block this is false. In compact story block view it follows the
        // auto-play setting, and otherwise it is true.
        val shouldResumeIfStoryBlock = if (shouldResumeIfStoryBlock()) {
            if (storyBlockCompactStateProvider.isInCompactStoryBlockView()) {
                shouldAutoPlayIfInStoryCompactMode()
            } else {
                true
            }
        } else {
            false
        }

        // Play and an active-watch event are sent together, and only when shopping is closed.
        if (!isShoppingOpen && shouldResumeIfStoryBlock) {
            sendAction(Action.Play)
            trackActiveWatch()
        }
    }

    /**
     * Runs in its own coroutine, so the load coroutine that calls it returns at once. For
     * multiple-product and reset events the last product wins. Either kind of unhighlight clears
     * it.
     */
    private fun observeHighlightedProductEvents() {
        viewModelScope.launch {
            logger.i("${streamable.id} - Subscribing to highlight product events")
            highlightProductEventsRepository.highlightProductEventsFlow.collect { event ->
                highlightProduct = when (event) {
                    is HighlightProductEvent.SingleProduct.Highlighted -> event.product
                    is HighlightProductEvent.MultipleProduct.Highlighted -> event.products.lastOrNull()
                    is HighlightProductEvent.Reset -> event.highlightedProducts.lastOrNull()
                    is HighlightProductEvent.SingleProduct.UnHighlighted,
                    is HighlightProductEvent.MultipleProduct.UnHighlighted,
                    -> null
                }
            }
        }
    }

    /**
     * Each action is emitted from a new coroutine after yield. The caller returns before the emit,
     * and collectors see the action later rather than inside the calling handler.
     */
    internal fun sendAction(action: Action) {
        viewModelScope.launch {
            yield()
            _actionFlow.emit(action)
        }
    }

    /**
     * No active-watch event is sent while this embed instance is in PiP mode.
     */
    internal fun trackActiveWatch() {
        if (pipObservable.isInPipMode(embedInstanceId).not()) {
            eventTracker.track(
                TrackingEvent.VisitorEvent.Livestream.StartActiveWatchInReplay(
                    playable = streamable.toPlayable(),
                    playId = playId,
                    livestreamPayload = getReplayTrackingPayload(),
                ),
            )
        }
    }

    val actionFlow: SharedFlow<Action> = _actionFlow

    /**
     * Fullscreen state is looked up per embed instance id.
     */
    fun isFullScreen(): Boolean {
        return fullscreenStateHolder.isFullscreen(embedInstanceId)
    }

    /**
     * The shopping opened and closed events only flip isShoppingOpen. Every other event goes to a
     * handler or straight to sendAction.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnUiLoaded -> handleUiLoaded()
            is UiEvent.OnUiPaused -> handleUiPaused()
            is UiEvent.OnUiResumed -> handleUiResumed(event.isVisible)
            is UiEvent.OnUiStopped -> handleUiStopped()
            is UiEvent.OnUiVisibilityChanged -> handleUiVisibilityChanged(event.isVisible)
            is UiEvent.OnProceedReplayEventPosition -> handleProceedReplayEventPosition(event.newPosition)
            is UiEvent.OnResetToReplayEventPosition -> handleResetToReplayEventPosition(event.newPosition)
            is UiEvent.OnHighlightProductClicked -> handleHighlightedProductClicked(event.product)
            is UiEvent.OnShoppingBagClicked -> sendAction(Action.OpenShopping)
            is UiEvent.OnShoppingOpened -> isShoppingOpen = true
            is UiEvent.OnShoppingClosed -> isShoppingOpen = false
            is UiEvent.OnShoppingEvent -> handleShoppingEvent(event.shoppingEvent, event.feedElement)
        }
    }

    /**
     * Carries the link interaction's id and prompt along with the replay payload.
     */
    fun onLinkInteractionClick(payload: LinkEventTrackingPayload) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitLinkInteraction(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = getReplayTrackingPayload(),
                interactionId = payload.interactionId,
                prompt = payload.prompt,
            ),
        )
    }

    /**
     * selectedOption is sent as the poll response text.
     */
    fun onPollInteractionAnswered(
        interactionId: String,
        selectedOption: String,
    ) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitPollResponse(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = getReplayTrackingPayload(),
                response = selectedOption,
                interactionId = interactionId,
            ),
        )
    }

    /**
     * Passes on whether an email was required and whether one was supplied.
     */
    fun onQuestionInteractionAnswered(payload: QuestionAnswerTracking) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitQuestionResponse(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = getReplayTrackingPayload(),
                interactionId = payload.interactionId,
                response = payload.answer,
                isEmailRequired = payload.isEmailRequired,
                isEmailSupplied = payload.isEmailSupplied,
            ),
        )
    }

    /**
     * Builds the payload around event.product instead of highlightProduct. Elapsed time still
     * comes from currentPosition.
     */
    fun onTrackClickHighlightProduct(event: ReplayEvent.ClickedHighlightedProduct) {
        val customPayload = livestreamEventPayloadBuilder.buildForHighlightProduct(
            streamable = streamable,
            elapsedTime = timeHelper.millisToSecondsAndMicrosecondsPrecision(currentPosition),
            isActive = false,
            product = event.product,
        ) as Map<String, Any>
        val trackingEvent = with(ReplayEventsMapper) {
            event.toTrackingEvent(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = customPayload,
            )
        }
        eventTracker.track(trackingEvent)
    }

    /**
     * The value is assigned inside a coroutine. Because StateFlow skips values equal to the
     * current one, an equal list does not re-run the shopping collector.
     */
    fun updateProducts(products: List<Product>) {
        viewModelScope.launch {
            this@ReplayViewModel.products.value = products
        }
    }

    /**
     * Commands sent to the view on actionFlow.
     */
    sealed interface Action {
        data class Prepare(
            val playable: Playable,
            val playWhenReady: Boolean,
            val skipsTo: Int?,
        ) : Action

        object OpenShopping : Action

        object Play : Action
        object Pause : Action

        data class SeekTo(val seek: Int) : Action

        data class UpdateShopping(val products: List<Product>) : Action

        data class PrepareShopping(
            val products: List<Product>,
            val productKeyMoments: List<ProductKeyMoment>,
        ) : Action

        data class PlayWithSkipsTo(val skipsTo: Int) : Action
        object CloseShopping : Action
        data class OpenProduct(val product: Product) : Action
        data class RequestHydration(val products: List<Product>) : Action
    }

    /**
     * Inputs the view sends through onEvent.
     */
    @Suppress("LongParameterList")
    sealed interface UiEvent {
        object OnUiLoaded : UiEvent
        object OnUiPaused : UiEvent

        data class OnUiResumed(
            val isVisible: Boolean
        ) : UiEvent

        object OnUiStopped : UiEvent

        data class OnUiVisibilityChanged(
            val isVisible: Boolean,
        ) : UiEvent

        data class OnProceedReplayEventPosition(
            val newPosition: Long
        ) : UiEvent

        data class OnResetToReplayEventPosition(
            val newPosition: Long
        ) : UiEvent

        data class OnHighlightProductClicked(
            val product: Product
        ) : UiEvent

        object OnShoppingBagClicked : UiEvent
        object OnShoppingOpened : UiEvent
        object OnShoppingClosed : UiEvent
        /**
         * A plain class, so two instances with the same fields are not equal.
         */
        class OnShoppingEvent(val shoppingEvent: ShoppingEvent, val feedElement: FeedElement) : UiEvent
    }
}

/*
 * Drives one livestream page in the player pager. It keeps a lifecycle State (Loading,
 * Live.NotEntered, Live.Entered, Ended or Failed) in a MutableStateFlow and combines it with the
 * product list into uiState, which the view renders. onViewCreated starts collectors for status,
 * product, highlight, poll, question, caption, visibility, network and username flows, and each
 * collector updates that state or sends one-off LiveUiAction values through uiAction. Starting and
 * stopping the player are requested as actions. The view then reports the result back through
 * onLivestreamStarted or onLivestreamStartFailed, which moves the page out of Loading. Tracking
 * calls rebuild a livestream payload from the repository's current feed element and the
 * highlighted products, poll and question held here.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.analyticsevents.player.VideoEngagedEvent
import com.zendevia.channelconn.LivestreamWebSocketConnectResult
import com.zendevia.channelconn.LivestreamWebSocketController
import com.zendevia.channelconn.LivestreamWebSocketDisconnectResult
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.channelconn.status.LivestreamStatusEvent
import com.zendevia.common.Interaction
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamStreamer
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.livestream.LivestreamJoinChannelResult
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockEnteredLivestreamController
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTracker
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEvent
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEventsMapper
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain.ActiveStreamersRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.LoadReplayCachesUseCase
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamEventRepository
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventTrackingPayload
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameObserver
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingEventsMapper
import com.zendevia.uikit.toPlayable
import com.zendevia.viewoptions.LogoConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * version selects the overlay rules in State.toLiveUiState. embedInstanceId is the key used to ask
 * fullscreenStateHolder about fullscreen. isHideTapToEnter lets fullscreen alone count as entered
 * in isEntered. All collectors run in viewModelScope and end when the view model is cleared.
 */
@Suppress("TooManyFunctions", "LargeClass", "LongParameterList")
internal class LiveViewModel(
    private val version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1,
    private val streamable: Streamable,
    private val videoInfo: VideoInfo,
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val livestreamStatusDataSource: LivestreamStatusDataSource,
    private val livestreamWebSocketController: LivestreamWebSocketController,
    private val updateProductEventsRepository: UpdateProductEventsRepository,
    private val activeStreamersRepository: ActiveStreamersRepository,
    private val usernameRepository: UsernameRepository,
    private val soldOutProductEventsRepository: SoldOutProductEventsRepository,
    private val highlightProductEventsRepository: HighlightProductEventsRepository,
    private val logger: LivestreamLogger,
    private val eventTracker: EventTracker,
    private val livestreamEventPayloadBuilder: LivestreamEventPayloadBuilder,
    private val timeHelper: TimeHelper,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val subtitleHelper: SubtitleHelper,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    private val fullscreenStateHolder: FullscreenStateHolder,
    private val storyBlockEnteredLivestreamsController: StoryBlockEnteredLivestreamController,
    private val audioStateObservable: AudioStateObservable,
    private val pipObservable: PipObservable,
    private val embedInstanceId: String,
    private val playId: String,
    private val logoConfig: LogoConfig,
    private val observePollsUseCase: ObservePollUseCase,
    private val observeQuestionUseCase: ObserveQuestionUseCase,
    private val progressTracker: LivestreamProgressTracker,
    private val networkMonitor: NetworkMonitor,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val isHideTapToEnter: Boolean,
    private val restreamEventRepository: RestreamEventRepository,
) : ViewModel() {
    // This is replaced by updateProviderInfo when a status event carries a new payload, and it is
    // sent with every StartLivestreamPlayer action. When a change arrives while the page is
    // already live, the new value is kept for the next start.
    private var providerInfo: LivestreamProviderInfo = streamable.providerInfo
    // This starts from the streamable's products and is replaced by updateProducts and the
    // sold-out handlers. Each replacement recomputes uiState through the combine below and reaches
    // observeProductStatus.
    private val products = MutableStateFlow(streamable.products)
    // This is reassigned with a new list on each highlight event and read into every tracking
    // payload built by this class.
    private var highlightedProducts: List<LivestreamProduct> = mutableListOf()

    // The poll and question fields below are set when a poll or question is shown or its result is
    // shown, and cleared on Hide. Tracking payloads include them as the launched interaction.
    private var highlightedPoll: Interaction.Poll? = null
    private var highlightedQuestion: Interaction.Question? = null

    // This class never reads or writes it; internal visibility exposes it to the rest of the
    // module.
    internal var wasShoppingInit = false

    // This holds the internalIds of products currently marked sold out. updateProducts reapplies
    // the disabled flag from it when a fresh product list arrives, and onHighlightedProductClicked
    // checks it before opening details. An id is added only when a matching product exists in the
    // current list.
    private val disabledEntityIds = mutableSetOf<String>()

    // This mirrors activeStreamersRepository. It is written only by observeStreamerEvents.
    private val _activeStreamers = MutableStateFlow<Set<LivestreamStreamer>>(emptySet())
    val activeStreamers: StateFlow<Set<LivestreamStreamer>> = _activeStreamers

    // This begins as Loading with InteractionState.NONE. Every transition below keeps the current
    // interactionState.
    private val state = MutableStateFlow<State>(State.Loading())
    // The badge is hidden only when a logo is both enabled and present. For example, showLogo true
    // with a non-empty logo gives false; showLogo false, or a null or empty logo, gives true.
    // Eagerly sharing computes the value from construction, so LiveUiState() is seen only until
    // the first combine.
    val uiState = combine(state, products) { state, products ->
        state.toLiveUiState(
            version = version,
            isBadgeVisible = !(logoConfig.showLogo && !streamable.logo.isNullOrEmpty()),
            products = products,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = LiveUiState(),
    )

    // This has no replay and no buffer, so an action emitted while nothing collects is dropped
    // rather than stored.
    private val _uiAction = MutableSharedFlow<LiveUiAction>()
    val uiAction: SharedFlow<LiveUiAction> = _uiAction

    // This is the milliseconds since the stream started, measured against timeHelper's clock. It
    // is 0 when there is no start string or it fails to parse. For a start at 10:00:00 read at
    // 10:02:30 it gives 150000, and it is negative if the clock is behind the start.
    private val liveDuration: Long
        get() {
            val startedAtStr = streamable.startedAtStr ?: return 0L
            val startedDate = timeHelper.parseUTCDate(startedAtStr) ?: return 0L
            val currentDate = timeHelper.currentTime()
            return currentDate - startedDate.time
        }
    // The millisecond duration is handed to timeHelper, which converts it into the Double
    // elapsedTime that every payload carries.
    private val elapsedTime: Double
        get() = timeHelper.millisToSecondsAndMicrosecondsPrecision(liveDuration - 0)
    // This is recomputed on each read. It looks the element up again by id so the payload reflects
    // the repository's latest copy rather than the constructor argument. The as-cast throws if the
    // lookup returns anything other than a Streamable.
    @Suppress("UNCHECKED_CAST")
    private val livestreamTrackingPayload: Map<String, Any>
        get() {
            val streamable = playerFeedElementRepository.getFeedElementById(streamable.id) as Streamable
            return livestreamEventPayloadBuilder.build(
                streamable = streamable,
                elapsedTime = elapsedTime,
                isActive = true,
                highlightedProducts = highlightedProducts,
                launchedPoll = highlightedPoll,
                launchedQuestion = highlightedQuestion,
            ) as Map<String, Any>
        }

    // This holds the single loop started by startProgressTracking. startProgressTracking cancels
    // it before launching another.
    private var progressTrackingJob: Job? = null
    private var wasMutedBeforeDetached = false

    // The connect call runs in a coroutine, and its result is only logged. A failure here is not
    // retried by this method. Later connects come from observerConnectionChanges when the network
    // becomes available, and from observeUpdateUsername after a username change.
    private fun connectWebSocket() {
        viewModelScope.launch {
            logger.i("${streamable.id} - Subscribing livestream WebSocket")
            when (val result = livestreamWebSocketController.connect()) {
                LivestreamWebSocketConnectResult.Success -> {
                    logger.d("${streamable.id} - Subscribed livestream WebSocket")
                }

                is LivestreamWebSocketConnectResult.Failure.ConnectionRejected -> {
                    logger.e("${streamable.id} - Error subscribing livestream WebSocket - Reason: connection rejected ${result.cause}")
                }

                LivestreamWebSocketConnectResult.Failure.ConnectionTimeout -> {
                    logger.e("${streamable.id} - Error subscribing livestream WebSocket - Reason: connection time out")
                }

                LivestreamWebSocketConnectResult.Failure.NoConnectionError -> {
                    logger.e("${streamable.id} - Error subscribing livestream WebSocket - Reason: no connection error")
                }

                LivestreamWebSocketConnectResult.Failure.UnknownConnectionError -> {
                    logger.e("${streamable.id} - Error subscribing livestream WebSocket - Reason: connection unknown error")
                }
            }
        }
    }

    // A page counts as entered only while its embed is fullscreen and either it was entered
    // through the controller or isHideTapToEnter is set. For example, fullscreen with
    // isHideTapToEnter true is entered even without a tap; outside fullscreen it is never entered.
    private fun isEntered(): Boolean = fullscreenStateHolder.isFullscreen(embedInstanceId) &&
        (storyBlockEnteredLivestreamsController.isEntered(streamable.id) || isHideTapToEnter)

    private fun isStoryBlockCompactView(): Boolean = storyBlockCompactStateProvider.isInCompactStoryBlockView()

    // Disabled, Enabled and Reset events are each routed to their handler. Any other event type
    // passes through without effect.
    private fun observeDisabledProductEvents() {
        soldOutProductEventsRepository.soldOutProductEventFlow
            .filterNotNull()
            .onEach { event ->
                if (event is SoldOutProductEvent.SingleProduct.Disabled) {
                    handleDisableProduct(event)
                } else if (event is SoldOutProductEvent.SingleProduct.Enabled) {
                    handleEnableProduct(event)
                } else if (event is SoldOutProductEvent.Reset) {
                    handleResetDisabledProduct(event)
                }
            }.launchIn(viewModelScope)
    }

    // The event's product id is compared with each product's internalId. For products [A, B] and a
    // Disabled event for B, B gets isDisabled true and "B" joins disabledEntityIds; an id not in
    // the list changes nothing.
    private fun handleDisableProduct(event: SoldOutProductEvent.SingleProduct.Disabled) {
        products.update {
            it.map { product ->
                if (product.internalId == event.product.id) {
                    disabledEntityIds.add(product.internalId)
                    product.copy(isDisabled = true)
                } else {
                    product
                }
            }
        }
    }

    // The id is removed from disabledEntityIds only when a matching product is present. An Enabled
    // event for a product that is not listed leaves the set as it was.
    private fun handleEnableProduct(event: SoldOutProductEvent.SingleProduct.Enabled) {
        products.update {
            it.map { product ->
                if (product.internalId == event.product.id) {
                    disabledEntityIds.remove(event.product.id)
                    product.copy(isDisabled = false)
                } else {
                    product
                }
            }
        }
    }

    // The set is rebuilt from scratch from the event. For products [A, B, C] and disabledProducts
    // [B], only B ends up disabled and the set becomes {B}. Ids that match no current product are
    // not kept. The hydration request reads products.value after update has returned, so it
    // carries the new flags.
    private fun handleResetDisabledProduct(event: SoldOutProductEvent.Reset) {
        products.update {
            disabledEntityIds.clear()
            it.map { product ->
                val disabled = event.disabledProducts.any { id -> id.id == product.internalId }
                if (disabled) {
                    disabledEntityIds.add(product.internalId)
                }
                product.copy(isDisabled = disabled)
            }
        }
        sendUiAction(LiveUiAction.RequestShoppingHydration(products.value))
    }

    // This applies only to livestreams flagged as re-stream events. The cast throws if the
    // streamable is not a Livestream. The action history is loaded first, then the repository is
    // moved to the current point and advanced every tick of startProgressTracking.
    private fun handleRestreamEvent() {
        val livestream = streamable as Livestream

        if (!livestream.isReStreamEvent()) {
            return
        }

        viewModelScope.launch {
            val result = restreamEventRepository.loadActionsHistory()
            // Only a Failed result stops the setup; any other result continues.
            if (result is LoadReplayCachesUseCase.Result.Failed) {
                return@launch
            }

            // Resetting to the present live duration first means the later proceedTo calls advance
            // from now instead of from the start.
            restreamEventRepository.resetTo(liveDuration)
            startProgressTracking(
                onProgressChanged = { liveDurationMs -> restreamEventRepository.proceedTo(liveDurationMs) },
            )
        }
    }

    // Each event reduces the current list. Starting from [A], MultipleProduct.Highlighted [A, B]
    // gives [A, B] with no duplicate, SingleProduct.Highlighted C replaces everything with [C],
    // and UnHighlighted B removes B. The resulting ids go to onHighlightedProducts, which forwards
    // them only in Live states.
    private fun observeHighlightedProductEvents() {
        viewModelScope.launch {
            highlightProductEventsRepository.highlightProductEventsFlow.collect { event ->
                highlightedProducts = when (event) {
                    is HighlightProductEvent.Reset -> event.highlightedProducts
                    is HighlightProductEvent.SingleProduct.Highlighted -> listOf(event.product)
                    is HighlightProductEvent.SingleProduct.UnHighlighted -> highlightedProducts - event.product
                    is HighlightProductEvent.MultipleProduct.Highlighted -> (highlightedProducts + event.products).distinct()
                    is HighlightProductEvent.MultipleProduct.UnHighlighted -> highlightedProducts - event.products.toSet()
                }
                onHighlightedProducts(highlightedProducts.map { it.id })
            }
        }
    }

    // Only an Entered state stores the caption flag. Entering later reads the current subtitle
    // value directly, in onEnterLivestreamClicked and onLivestreamStarted, so a change made before
    // entering is not lost.
    private fun observeLiveCaptionChanges() {
        subtitleHelper.subtitleStateFlow
            .onEach { subtitleState ->
                state.update { state ->
                    when (state) {
                        is State.Live.Entered -> {
                            state.copy(isLiveCaptionOn = subtitleState.isLiveCaptionOn())
                        }

                        is State.Ended, is State.Failed, is State.Live.NotEntered, is State.Loading -> {
                            state
                        }
                    }
                }
            }.launchIn(viewModelScope)
    }

    // Each poll state sends one matching action and records the poll for tracking payloads. Hide
    // clears the record, while Show and Result both keep the poll, so answers after the result
    // still carry it.
    private fun observePolls() {
        viewModelScope.launch {
            observePollsUseCase.invoke()
                .map { it.toLiveUiPollState() }
                .collect { pollState ->
                    when (pollState) {
                        is LiveUiPollState.Hide -> {
                            sendUiAction(LiveUiAction.HidePoll)
                            highlightedPoll = null
                        }

                        is LiveUiPollState.Show -> {
                            logger.v("LivePoll: New poll state for id: ${pollState.pollId}")
                            sendUiAction(LiveUiAction.ShowPoll(pollState))
                            highlightedPoll = pollState.poll
                        }

                        is LiveUiPollState.Result -> {
                            logger.v("LivePoll: Last poll state for id: ${pollState.pollId}")
                            sendUiAction(LiveUiAction.ShowPollResult(pollState))
                            highlightedPoll = pollState.poll
                        }
                    }
                }
        }
    }

    // Empty lists and repeats of the same list are not passed on: the first list prepares the
    // shopping sheet, later ones update it.
    private fun observeProductStatus() {
        viewModelScope.launch {
            products
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .collect(ProductStatusCollector(this@LiveViewModel))
        }
    }

    // This mirrors observePolls for questions. The recorded question feeds the launchedQuestion
    // field of tracking payloads until a Hide arrives.
    private fun observeQuestions() {
        viewModelScope.launch {
            observeQuestionUseCase()
                .map { it.toLiveUiQuestionState() }
                .collect { questionState ->
                    when (questionState) {
                        is LiveUiQuestionState.Hide -> {
                            sendUiAction(LiveUiAction.HideQuestion)
                            highlightedQuestion = null
                        }

                        is LiveUiQuestionState.Show -> {
                            sendUiAction(LiveUiAction.ShowQuestion(questionState))
                            highlightedQuestion = questionState.question
                        }

                        is LiveUiQuestionState.Result -> {
                            sendUiAction(LiveUiAction.ShowQuestionResult(questionState))
                            highlightedQuestion = questionState.question
                        }
                    }
                }
        }
    }

    // Only RestartLivestreamInCompactStoryblock is handled, and only by the page whose id is
    // currently visible; every other page ignores it. startLivestreamPlayer acts only from
    // Loading, Ended or Failed, so a page already live is left as is.
    private fun observeSharedViewModelActions() {
        viewModelScope.launch {
            playerSharedViewModel.actionFlow.collect { uiAction ->
                logger.i("${streamable.id} - Received UiAction $uiAction")
                when (uiAction) {
                    is PlayerSharedViewModel.Action.RestartLivestreamInCompactStoryblock -> {
                        if (playerSharedViewModel.visibleElementId.value != streamable.id) {
                            return@collect
                        }
                        startLivestreamPlayer(wasMutedBeforeDetached)
                    }

                    else -> Unit
                }
            }
        }
    }

    // Each event passes through two independent checks. Completion is forwarded to the shared view
    // model by every page, visible or not. Activated and Paused are handled only by the visible
    // page, and they restart the player only when they carry a new provider payload. For example,
    // a Paused event with the same payload does nothing.
    private fun observeStatusEvents() {
        livestreamStatusDataSource.statusEventFlow
            .filterNotNull()
            .onEach { event ->
                logger.v("${streamable.id} - Livestream status change event: $event")
                when (event) {
                    is LivestreamStatusEvent.CompleteLivestream -> {
                        playerSharedViewModel.onEvent(
                            PlayerSharedViewModel.UiEvent.OnLivestreamCompleted(
                                streamable = streamable,
                            ),
                        )
                    }

                    else -> Unit
                }
                // The restart runs only from Loading, Ended or Failed. In a Live state the payload
                // is still stored by updateProviderInfo and used at the next start.
                when (event) {
                    is LivestreamStatusEvent.Activated, is LivestreamStatusEvent.Paused -> {
                        val visibleElementId = playerSharedViewModel.visibleElementId.value
                        if (streamable.id != visibleElementId) {
                            // This skips only the current event; the collector keeps running.
                            return@onEach
                        }

                        val parsedProviderInfo = when (event) {
                            is LivestreamStatusEvent.Activated -> updateProviderInfo(event.payload)
                            is LivestreamStatusEvent.Paused -> updateProviderInfo(event.payload)
                            else -> false
                        }

                        if (parsedProviderInfo) {
                            startLivestreamPlayer()
                        }
                    }
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    // Each emitted set replaces the previous value.
    private fun observeStreamerEvents() {
        logger.i("${streamable.id} - Subscribing to streamers events")
        activeStreamersRepository.activeStreamersFlow.onEach { activeStreamers ->
            logger.d("Observing joined streamers activeStreamers: $activeStreamers")
            _activeStreamers.value = activeStreamers
        }.launchIn(viewModelScope)
    }

    // Null values, empty lists and a list equal to the previous one are dropped before
    // updateProducts runs. This prevents an empty update from wiping the shown products.
    private fun observeUpdateProductsEvents() {
        viewModelScope.launch {
            updateProductEventsRepository.updateProductsEventsFlow
                .filterNotNull()
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .collect { updatedProducts ->
                    updateProducts(updatedProducts)
                }
        }
    }

    // The first emission is skipped, so only later username changes trigger a reconnect. Each
    // change disconnects and then reconnects, and the disconnect result is not checked.
    private fun observeUpdateUsername() {
        viewModelScope.launch {
            UpdateUsernameObserver.updateUsernameFlow
                .drop(1) // drop first value
                .collect {
                    livestreamWebSocketController.disconnect()
                    connectWebSocket()
                }
        }
    }

    // Every change of the visible id reaches every page. The newly visible page tries to start,
    // and each other page runs stopLivestreamPlayer again.
    private fun observeVisibilityChanges() {
        playerSharedViewModel.visibleElementId.onEach { visibleElementId ->
            onVisibilityChanged(streamable.id == visibleElementId)
        }.launchIn(viewModelScope)
    }

    // A true value launches a connect, and collectLatest drops the wait for a value superseded by
    // a newer one. A false value does nothing, so losing the network does not disconnect here.
    private fun observerConnectionChanges() {
        viewModelScope.launch {
            networkMonitor
                .networkAvailableStateFlow
                .collectLatest { isNetworkAvailable ->
                    if (isNetworkAvailable) {
                        connectWebSocket()
                    }
                }
        }
    }

    // A page that is visible but sits in a fullscreen, compact story block is stopped, just like a
    // hidden page.
    private fun onVisibilityChanged(isVisible: Boolean) {
        logger.i("${streamable.id} - Visibility changed: $isVisible")
        if (isVisible && shouldResumeIfStoryBlock()) {
            startLivestreamPlayer()
            return
        }
        stopLivestreamPlayer()
    }

    // Emission runs in a launched coroutine, so this can be called from non-suspending code and
    // from inside state.update lambdas. Actions passed in one call are emitted in order, one after
    // another, in a single coroutine.
    internal fun sendUiAction(vararg liveUiActions: LiveUiAction) {
        viewModelScope.launch {
            liveUiActions.forEach {
                logger.i("${streamable.id} - Sending $it")
                _uiAction.emit(it)
            }
        }
    }

    // This is false only when the story block is fullscreen and compact at once. For example,
    // fullscreen with a non-compact view gives true, and not fullscreen gives true.
    private fun shouldResumeIfStoryBlock() =
        !storyBlockObservable.isInFullscreen || !storyBlockCompactStateProvider.isInCompactStoryBlockView()

    // From Loading, Ended or Failed this requests a start and moves to Loading, which later
    // resolves through onLivestreamStarted or onLivestreamStartFailed. Live states are returned
    // unchanged and no action is sent. restartMuted is passed straight into the start action.
    private fun startLivestreamPlayer(restartMuted: Boolean = false) = state.update { state ->
        when (state) {
            is State.Ended, is State.Failed, is State.Loading -> {
                // Restarting from Ended while the page counts as entered is treated as rejoining.
                // It is tracked again as StartActiveWatch and reported as UserJoined.
                if (state is State.Ended && isEntered()) {
                    trackLivestreamEvent(LivestreamEvent.StartActiveWatch)
                    hostAppAnalyticsReporter.report(
                        LivestreamAnalyticEvent.UserJoined(videoInfo = videoInfo),
                    )
                }
                sendUiAction(LiveUiAction.StartLivestreamPlayer(providerInfo, restartMuted))
                State.Loading(state.interactionState)
            }

            is State.Live.NotEntered, is State.Live.Entered -> {
                state
            }
        }
    }

    // UserLeft is reported only when leaving Entered. The stop action and the move to Ended happen
    // from any state, including Loading and Failed, and the interaction state is kept.
    private fun stopLivestreamPlayer() {
        if (state.value is State.Live.Entered) {
            hostAppAnalyticsReporter.report(
                LivestreamAnalyticEvent.UserLeft(videoInfo = videoInfo),
            )
        }
        progressTracker.stopTracking()
        sendUiAction(LiveUiAction.StopLivestreamPlayer)
        state.update { state ->
            State.Ended(state.interactionState)
        }
    }

    private fun stopUsernameObserving() {
        logger.i("Stop observing username changes")
        usernameRepository.destroy()
    }

    // The feed element is looked up again so the payload carries current data. A
    // highlighted-product click gets a product-specific payload, and every other event gets the
    // general payload with highlights, poll and question. The playable still comes from the
    // constructor's streamable.
    private fun trackLivestreamEvent(event: LivestreamEvent) {
        val streamable = playerFeedElementRepository.getFeedElementById(streamable.id) as Streamable
        val payload = when (event) {
            is LivestreamEvent.ClickedHighlightedProduct -> {
                livestreamEventPayloadBuilder.buildForHighlightProduct(
                    streamable = streamable,
                    elapsedTime = elapsedTime,
                    isActive = true,
                    product = event.product,
                )
            }

            else -> {
                livestreamEventPayloadBuilder.build(
                    streamable = streamable,
                    elapsedTime = elapsedTime,
                    highlightedProducts = highlightedProducts,
                    launchedPoll = highlightedPoll,
                    launchedQuestion = highlightedQuestion,
                    isActive = true,
                )
            }
        }
        // with brings LivestreamEventsMapper's toTrackingEvent extension into scope for the event.
        val eventTrackingEvent = with(LivestreamEventsMapper) {
            event.toTrackingEvent(
                playId = playId,
                livestreamPayload = payload,
                playable = this@LiveViewModel.streamable.toPlayable(),
            )
        }
        eventTracker.track(eventTrackingEvent)

        // Engagement is additionally reported to the host app. It uses a fresh lookup of the
        // element so liveStreamStatus reflects the latest status.
        if (event is LivestreamEvent.OnUserEngagedWithLiveStream) {
            viewModelScope.launch {
                val feedElement =
                    playerFeedElementRepository.getFeedElementById(this@LiveViewModel.streamable.id) as Streamable
                hostAppAnalyticsReporter.report(
                    VideoEngagedEvent(
                        videoInfo = videoInfo,
                        liveStreamStatus = feedElement.status,
                    ),
                )
            }
        }
    }

    // This returns whether the payload changed. A null payload gives false, and a payload equal to
    // the current one gives false without a copy. A different payload replaces providerInfo and
    // gives true, which is the caller's cue to restart.
    private fun updateProviderInfo(payload: MultihostLivestreamProviderPayload?): Boolean {
        if (payload == null) {
            return false
        }
        if (providerInfo.payload == payload) {
            return false
        }
        providerInfo = providerInfo.copy(payload = payload)
        return true
    }

    // Entered locks pager swiping so gestures go to the live overlays, and every other state
    // unlocks it. This runs for each distinct state value, because the StateFlow skips equal
    // values.
    private fun updateSwipeState(state: State) {
        when (state) {
            is State.Live.Entered -> playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnSwipeLockRequired,
            )
            else -> playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnSwipeUnLockRequired,
            )
        }
    }

    // Fullscreen is looked up per embedInstanceId, the same key isEntered uses.
    fun isFullScreen(): Boolean = fullscreenStateHolder.isFullscreen(embedInstanceId)

    // Focus is stored only in Entered. In toLiveUiState a focused chat shows the chat overlay and
    // hides the shopping overlay.
    fun onChatInputFocusChanged(hasFocus: Boolean) = state.update { state ->
        when (state) {
            is State.Loading, is State.Ended, is State.Failed, is State.Live.NotEntered -> {
                state
            }

            is State.Live.Entered -> {
                state.copy(
                    chatState = if (hasFocus) {
                        State.Live.Entered.ChatState.FOCUSED
                    } else {
                        State.Live.Entered.ChatState.NOT_FOCUSED
                    },
                )
            }
        }
    }

    fun onChatMessageSent() = trackLivestreamEvent(LivestreamEvent.SendChat)

    // The livestream is marked exited before the player is stopped, so stopLivestreamPlayer
    // reports UserLeft only if the state is still Entered. Disconnect returns a result
    // synchronously, and the outcome is only logged.
    public override fun onCleared() {
        storyBlockEnteredLivestreamsController.onLivestreamExited(streamable.id)
        stopUsernameObserving()
        stopLivestreamPlayer()
        stopProgressTracking()
        when (livestreamWebSocketController.disconnect()) {
            LivestreamWebSocketDisconnectResult.Success -> {
                logger.d("${streamable.id} - Livestream WebSocket disconnected")
            }

            LivestreamWebSocketDisconnectResult.Failure.NoConnection -> {
                logger.w("${streamable.id} - No connection to disconnect livestream WebSocket")
            }
        }
        progressTracker.stopTracking()
        super.onCleared()
    }

    // The button handlers below all forward to the shared view model with this page's playable and
    // playId.
    fun onCloseClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnCloseClicked(
                playable = streamable.toPlayable(),
                playId = playId,
            ),
        )
    }

    // The progress tracker starts on every click, before any state check. In a compact story block
    // the click only asks for fullscreen. Otherwise, only NotEntered becomes Entered, and the
    // entry is then tracked, reported as UserJoined and announced with EnteredLivestream.
    fun onEnterLivestreamClicked() {
        storyBlockEnteredLivestreamsController.onLivestreamEntered(streamable.id)
        viewModelScope.launch {
            progressTracker.startTracking(streamable) { event ->
                trackLivestreamEvent(event)
            }
        }

        if (isStoryBlockCompactView()) {
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnFullScreenClicked(
                    playable = streamable.toPlayable(),
                    playId = playId,
                ),
            )
        } else {
            state.update { state ->
                when (state) {
                    is State.Failed, is State.Loading, is State.Ended, is State.Live.Entered -> {
                        // update is inline, so this return leaves onEnterLivestreamClicked itself.
                        // Hydration, tracking and the EnteredLivestream action are skipped for any
                        // state other than NotEntered.
                        return
                    }

                    is State.Live.NotEntered -> {
                        // The current caption value is read here because observeLiveCaptionChanges
                        // only updates states that are already Entered.
                        val isLiveCaptionOn = subtitleHelper.subtitleStateFlow.value.isLiveCaptionOn()
                        state.copyAsEntered(isLiveCaptionOn)
                    }
                }
            }
            // The shopping sheet is prepared only when there are products to show.
            if (products.value.isNotEmpty()) {
                sendUiAction(LiveUiAction.RequestShoppingHydration(products.value))
            }
            trackLivestreamEvent(LivestreamEvent.StartActiveWatch)
            hostAppAnalyticsReporter.report(
                LivestreamAnalyticEvent.UserJoined(videoInfo = videoInfo),
            )
            sendUiAction(LiveUiAction.EnteredLivestream)
        }
    }

    fun onFullScreenClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnFullScreenClicked(
                playable = streamable.toPlayable(),
                playId = playId,
            ),
        )
    }

    // Showing sets GIVE_AWAY whatever was there before. Hiding resets to NONE only if GIVE_AWAY is
    // the current state; for example, with POLL current, hiding the giveaway leaves POLL in place.
    // Each subtype is copied separately because State declares no shared copy.
    fun onGiveawayVisibilityChanged(isVisible: Boolean) = state.update { state ->
        when {
            isVisible || state.interactionState == InteractionState.GIVE_AWAY -> {
                val interactionState = if (isVisible) {
                    InteractionState.GIVE_AWAY
                } else {
                    InteractionState.NONE
                }
                when (state) {
                    is State.Loading -> state.copy(interactionState = interactionState)
                    is State.Ended -> state.copy(interactionState = interactionState)
                    is State.Failed -> state.copy(interactionState = interactionState)
                    is State.Live.NotEntered -> state.copy(interactionState = interactionState)
                    is State.Live.Entered -> state.copy(interactionState = interactionState)
                }
            }

            else -> state
        }
    }

    fun onHeartSent() {
        trackLivestreamEvent(LivestreamEvent.SendHeart)
    }

    // Outside Entered the click is ignored, and nothing is tracked. In Entered, details open only
    // for an available product whose internalId is not in disabledEntityIds, but the click is
    // tracked even when details stay closed.
    fun onHighlightedProductClicked(product: Product) {
        when (state.value) {
            is State.Loading, is State.Ended, is State.Failed, is State.Live.NotEntered -> {
                return
            }

            is State.Live.Entered -> {
                if (product.isAvailable && disabledEntityIds.contains(product.internalId).not()) {
                    sendUiAction(LiveUiAction.ShowShoppingProductDetails(product))
                }
            }
        }
        trackLivestreamEvent(
            LivestreamEvent.ClickedHighlightedProduct(
                product = product,
                businessStoreId = product.businessStore.id,
                currencyCode = product.currency,
            ),
        )
    }

    // Highlights are forwarded in both Live states. They are dropped while Loading, Ended or
    // Failed.
    fun onHighlightedProducts(productIds: List<String>) {
        when (state.value) {
            is State.Loading, is State.Ended, is State.Failed -> {
                Unit
            }

            is State.Live.NotEntered, is State.Live.Entered -> {
                sendUiAction(LiveUiAction.HighlightProducts(productIds))
            }
        }
    }

    // Each call starts a new set of collectors, so this belongs to a single view creation. Swipe
    // locking follows every state from here on. The socket connect is launched before network
    // changes are observed, and the restream setup runs last.
    fun onViewCreated() {
        observeStatusEvents()
        observeUpdateProductsEvents()
        observeStreamerEvents()
        observeDisabledProductEvents()
        observeHighlightedProductEvents()
        observeVisibilityChanges()
        observeLiveCaptionChanges()
        observeSharedViewModelActions()
        observePolls()
        observeQuestions()
        observeUpdateUsername()
        state.onEach(::updateSwipeState).launchIn(viewModelScope)
        connectWebSocket()
        observerConnectionChanges()
        observeProductStatus()
        handleRestreamEvent()
    }

    // The tracking payload is built fresh on each click, from the current feed element and the
    // highlights.
    fun onLinkInteractionClick(payload: LinkEventTrackingPayload) {
        val trackingEvent = with(payload) {
            val streamable = streamable.toPlayable()
            TrackingEvent.Interactions.SubmitLinkInteraction(
                playable = streamable,
                playId = playId,
                livestreamPayload = livestreamTrackingPayload,
                interactionId = interactionId,
                prompt = prompt,
            )
        }
        eventTracker.track(trackingEvent)
    }

    // Any state, including a Live one, becomes Failed, and the interaction state is kept.
    fun onLivestreamStartFailed(joinChannelResult: LivestreamJoinChannelResult) {
        logger.w("Unable to join channel! $joinChannelResult")
        state.update { state ->
            State.Failed(state.interactionState)
        }
    }

    // This resolves a start. From Loading, Ended or Failed, an entered page becomes Entered and
    // starts the progress tracker; otherwise it becomes NotEntered. For example, in fullscreen
    // with isHideTapToEnter true the result is Entered. States that are already Live stay
    // unchanged.
    fun onLivestreamStarted() = state.update { state ->
        when (state) {
            is State.Live.NotEntered, is State.Live.Entered -> {
                state
            }

            is State.Failed, is State.Loading, is State.Ended -> {
                if (isEntered()) {
                    viewModelScope.launch {
                        progressTracker.startTracking(streamable) { event ->
                            trackLivestreamEvent(event)
                        }
                    }
                    val isLiveCaptionOn = subtitleHelper.subtitleStateFlow.value.isLiveCaptionOn()
                    State.Live.Entered(
                        interactionState = state.interactionState,
                        isLiveCaptionOn = isLiveCaptionOn,
                        isInCollapsedStoryBlock = isStoryBlockCompactView(),
                    )
                } else {
                    State.Live.NotEntered(
                        interactionState = state.interactionState,
                        isInCollapsedStoryBlock = isStoryBlockCompactView(),
                    )
                }
            }
        }
    }

    fun onMoreClicked() {
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnMoreClicked(streamable))
    }

    fun onNextClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnNextClicked(
                playable = streamable.toPlayable(),
                playId = playId,
            ),
        )
    }

    fun onPipClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnPipClicked(
                playable = streamable.toPlayable(),
                playId = playId,
            ),
        )
    }

    // The poll answer is tracked with the livestream payload at the time of the answer.
    fun onPollInteractionAnswered(interactionId: String, selectedOption: String) {
        val pollEvent = with(streamable) {
            TrackingEvent.Interactions.SubmitPollResponse(
                playable = toPlayable(),
                playId = playId,
                response = selectedOption,
                interactionId = interactionId,
                livestreamPayload = livestreamTrackingPayload,
            )
        }
        eventTracker.track(pollEvent)
    }

    // This follows the onGiveawayVisibilityChanged rule for POLL. Hiding clears the interaction
    // only when a poll is the current one.
    fun onPollVisibilityChanged(isVisible: Boolean) = state.update { state ->
        when {
            isVisible || state.interactionState == InteractionState.POLL -> {
                val interactionState = if (isVisible) {
                    InteractionState.POLL
                } else {
                    InteractionState.NONE
                }
                when (state) {
                    is State.Loading -> state.copy(interactionState = interactionState)
                    is State.Ended -> state.copy(interactionState = interactionState)
                    is State.Failed -> state.copy(interactionState = interactionState)
                    is State.Live.NotEntered -> state.copy(interactionState = interactionState)
                    is State.Live.Entered -> state.copy(interactionState = interactionState)
                }
            }

            else -> state
        }
    }

    fun onPreviousClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnPrevClicked(
                playable = streamable.toPlayable(),
                playId = playId,
            ),
        )
    }

    // with(payload) supplies interactionId, answer and the email flags of the answer.
    fun onQuestionInteractionAnswered(payload: QuestionAnswerTracking) {
        with(payload) {
            val event = TrackingEvent.Interactions.SubmitQuestionResponse(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = livestreamTrackingPayload,
                interactionId = interactionId,
                response = answer,
                isEmailRequired = isEmailRequired,
                isEmailSupplied = isEmailSupplied,
            )
            eventTracker.track(event)
        }
    }

    // This follows the same show-or-clear-if-current rule, here for QUESTION.
    fun onQuestionVisibilityChanged(isVisible: Boolean) = state.update { state ->
        when {
            isVisible || state.interactionState == InteractionState.QUESTION -> {
                val interactionState = if (isVisible) {
                    InteractionState.QUESTION
                } else {
                    InteractionState.NONE
                }
                when (state) {
                    is State.Loading -> state.copy(interactionState = interactionState)
                    is State.Ended -> state.copy(interactionState = interactionState)
                    is State.Failed -> state.copy(interactionState = interactionState)
                    is State.Live.NotEntered -> state.copy(interactionState = interactionState)
                    is State.Live.Entered -> state.copy(interactionState = interactionState)
                }
            }

            else -> state
        }
    }

    // The shopping overlay opens only for an entered page. Every other state ignores the tap.
    fun onShoppingBagClicked() {
        when (state.value) {
            is State.Loading, is State.Ended, is State.Failed -> {
                Unit
            }

            is State.Live.NotEntered -> {
                Unit
            }

            is State.Live.Entered -> {
                sendUiAction(LiveUiAction.ShowShoppingOverlay)
            }
        }
    }

    // The event is first passed to the shared view model, and is then tracked with the current
    // livestream payload.
    fun onShoppingEvent(event: ShoppingEvent, feedElement: FeedElement) {
        playerSharedViewModel.handleShoppingEvent(event, feedElement)
        val trackingEvent = with(ShoppingEventsMapper) {
            event.toTrackingEvent(feedElement, playId, livestreamTrackingPayload)
        }
        eventTracker.track(trackingEvent)
    }

    // Only the visible page restarts, and not while it sits in a fullscreen, compact story block.
    // This applies the same rule as onVisibilityChanged.
    fun onStart() {
        val streamable = streamable
        val visibleElementId = playerSharedViewModel.visibleElementId.value
        if (streamable.id == visibleElementId && shouldResumeIfStoryBlock()) {
            startLivestreamPlayer()
        }
    }

    fun onStopped() {
        stopLivestreamPlayer()
    }

    // This follows the same show-or-clear-if-current rule, here for TRIVIA_GIVE_AWAY.
    fun onTriviaGiveawayVisibilityChanged(isVisible: Boolean) = state.update { state ->
        when {
            isVisible || state.interactionState == InteractionState.TRIVIA_GIVE_AWAY -> {
                val interactionState = if (isVisible) {
                    InteractionState.TRIVIA_GIVE_AWAY
                } else {
                    InteractionState.NONE
                }
                when (state) {
                    is State.Loading -> state.copy(interactionState = interactionState)
                    is State.Ended -> state.copy(interactionState = interactionState)
                    is State.Failed -> state.copy(interactionState = interactionState)
                    is State.Live.NotEntered -> state.copy(interactionState = interactionState)
                    is State.Live.Entered -> state.copy(interactionState = interactionState)
                }
            }

            else -> state
        }
    }

    // Any earlier loop is cancelled first, so at most one runs. With no parsable start date, the
    // failure is logged and no job is created. Every 500 ms the elapsed time is passed on; for a
    // start at 12:00:00.000 read at 12:00:01.250 that is 1250. Negative values, where the clock is
    // before the start, are skipped, and a slow callback delays the next tick.
    fun startProgressTracking(onProgressChanged: suspend (liveDurationMs: Long) -> Unit) {
        stopProgressTracking()

        val streamable = streamable
        val startedAtStr = streamable.startedAtStr
        val startedAtDate = startedAtStr?.let { timeHelper.parseUTCDate(startedAtStr) }

        if (startedAtDate == null) {
            logger.w("${streamable.id} - Cannot start progress tracking: invalid startAt date")
            return
        }

        progressTrackingJob = viewModelScope.launch {
            while (true) {
                val currentDate = timeHelper.currentTime()
                val liveDuration = currentDate - startedAtDate.time
                if (liveDuration >= 0) {
                    onProgressChanged(liveDuration)
                }
                delay(500)
            }
        }
        logger.i("${streamable.id} - Progress tracking started")
    }

    // Cancelling a null job does nothing, so this can be called when no loop runs; only the log
    // line appears.
    fun stopProgressTracking() {
        progressTrackingJob?.cancel()
        progressTrackingJob = null
        logger.i("${streamable.id} - Progress tracking stopped")
    }

    // Incoming products carry no sold-out knowledge, so the flag is reapplied from
    // disabledEntityIds. For example, if B was disabled earlier, a new list [A, B] arrives with B
    // still disabled.
    fun updateProducts(products: List<Product>) {
        this.products.value = products.map {
            it.copy(
                isDisabled = disabledEntityIds.contains(it.internalId),
            )
        }
    }

    // Every state carries the interactionState, and each transition copies it over, so an open
    // poll or giveaway survives Loading, Ended and Failed.
    sealed interface State {
        val interactionState: InteractionState

        data class Loading(
            override val interactionState: InteractionState = InteractionState.NONE,
        ) : State

        sealed interface Live : State {
            val isInCollapsedStoryBlock: Boolean

            /**
             * A new NotEntered defaults to collapsed. onLivestreamStarted always passes the real
             * story block value.
             */
            data class NotEntered(
                override val interactionState: InteractionState = InteractionState.NONE,
                override val isInCollapsedStoryBlock: Boolean = true,
            ) : Live {
                /**
                 * The interaction state and collapsed flag carry over unchanged. The chat starts
                 * NOT_FOCUSED through Entered's default.
                 */
                fun copyAsEntered(isLiveCaptionOn: Boolean): Entered = Entered(
                    interactionState = interactionState,
                    isLiveCaptionOn = isLiveCaptionOn,
                    isInCollapsedStoryBlock = isInCollapsedStoryBlock,
                )
            }

            /**
             * Only Entered carries the caption flag and chat focus. Both feed the overlay rules in
             * toLiveUiState.
             */
            data class Entered(
                override val interactionState: InteractionState = InteractionState.NONE,
                val isLiveCaptionOn: Boolean,
                val chatState: ChatState = ChatState.NOT_FOCUSED,
                override val isInCollapsedStoryBlock: Boolean,
            ) : Live {
                enum class ChatState { NOT_FOCUSED, FOCUSED }
            }
        }

        /**
         * Ended and Failed have no default, so each caller passes the interaction state forward.
         */
        data class Ended(
            override val interactionState: InteractionState,
        ) : State

        data class Failed(
            override val interactionState: InteractionState,
        ) : State

        /**
         * LiveUiState takes 23 positional values, with the badge flag last. Loading sets only the
         * first to true, Failed only the second, and NotEntered only the third, and each passes
         * isBadgeVisible through. Ended uses LiveUiState's own defaults and ignores the badge
         * flag.
         */
        @Suppress("NestedBlockDepth")
        fun toLiveUiState(
            version: LivestreamPlayerVersion,
            isBadgeVisible: Boolean,
            products: List<Product>,
        ): LiveUiState {
            return when (this) {
                is Loading -> {
                    LiveUiState(
                        true, false, false, false, false, false, false, false,
                        false, false, false, false, false, false, false, false,
                        false, false, false, false, false, false, isBadgeVisible,
                    )
                }

                is Failed -> {
                    LiveUiState(
                        false, true, false, false, false, false, false, false,
                        false, false, false, false, false, false, false, false,
                        false, false, false, false, false, false, isBadgeVisible,
                    )
                }

                is Ended -> {
                    LiveUiState()
                }

                is Live.NotEntered -> {
                    LiveUiState(
                        false, false, true, false, false, false, false, false,
                        false, false, false, false, false, false, false, false,
                        false, false, false, false, false, false, isBadgeVisible,
                    )
                }

                is Live.Entered -> {
                    // Under V1 any open interaction hides the reactions overlay; other versions
                    // ignore interactions. For example, with POLL open and not collapsed, V1 gives
                    // false and other versions give true. A collapsed story block always hides it.
                    val isReactionsOverlayVisible = if (version == LivestreamPlayerVersion.V1) {
                        interactionState == InteractionState.NONE && !isInCollapsedStoryBlock
                    } else {
                        !isInCollapsedStoryBlock
                    }

                    // The chat overlay needs focus and no collapsed story block. V1 also requires
                    // that no interaction be open.
                    val isChatOverlayVisible = if (version == LivestreamPlayerVersion.V1) {
                        chatState == Live.Entered.ChatState.FOCUSED &&
                            interactionState == InteractionState.NONE && !isInCollapsedStoryBlock
                    } else {
                        chatState == Live.Entered.ChatState.FOCUSED && !isInCollapsedStoryBlock
                    }

                    // The shopping overlay is shown when the chat is not focused and the story
                    // block is not collapsed.
                    val isShoppingOverlayVisible =
                        chatState != Live.Entered.ChatState.FOCUSED && !isInCollapsedStoryBlock
                    // A product with hidden null or false counts as shown. For example, [A hidden,
                    // B hidden null] shows the bag, while a list where every product is hidden
                    // true does not.
                    val isShoppingBagVisible =
                        products.isNotEmpty() && products.filter { it.hidden != true }.isNotEmpty()
                    LiveUiState(
                        false,
                        false,
                        false,
                        true,
                        true,
                        true,
                        true,
                        isReactionsOverlayVisible,
                        isReactionsOverlayVisible,
                        isReactionsOverlayVisible,
                        isChatOverlayVisible,
                        isShoppingOverlayVisible,
                        isReactionsOverlayVisible,
                        isShoppingBagVisible,
                        true,
                        true,
                        true,
                        true,
                        isReactionsOverlayVisible,
                        isInCollapsedStoryBlock,
                        true,
                        isLiveCaptionOn,
                        isBadgeVisible,
                    )
                }
            }
        }
    }

    // Only one interaction is tracked at a time. Each visibility handler sets its own value and
    // resets to NONE only when hiding its own value.
    enum class InteractionState {
        NONE,
        POLL,
        QUESTION,
        GIVE_AWAY,
        TRIVIA_GIVE_AWAY,
    }
}

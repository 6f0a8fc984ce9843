/*
 * Coordinates one player pager: views report user and lifecycle input through onEvent, which turns
 * most events into Action values emitted on actionFlow and sends the matching analytics and
 * tracking calls. Subtitle and live caption clicks update SubtitleHelper and the current player,
 * then re-enter onEvent to announce the result. Two state flows carry the visible element id and
 * the first/last element ids, which pages apply through the onXxxChanged helpers. init must run to
 * start watching PiP and story block fullscreen state, and destroy or
 * clearStoryBlockFullScreenActivityScope cancels the shared main-thread scope, after which no
 * further actions are emitted.
 */
package com.zendevia.player.common

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent
import com.zendevia.analyticsevents.player.VideoFinishedEvent
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.di.functions.lazyInject
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.ads.AdsError
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.analytics.VideoFinishedReporter
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.videoPlayer.BasePlayerFragment
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.player.state.StartEventStateContainer
import com.zendevia.shopping.ShoppingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The constructor flags autoPlayOnComplete, enableAutoPauseInStoryBlock and
 * isPlayPauseButtonVisible are fixed for the instance's life and feed repeatMode and
 * isStoryBlockAutoPause.
 */
@Suppress("TooManyFunctions")
internal class PlayerSharedViewModel(
    private val feedResource: FeedResource,
    private val errorReporter: FwErrorReporter,
    private val eventTracker: EventTracker,
    private val playerOrchestrator: PlayerOrchestrator,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val autoPlayOnComplete: Boolean,
    private val enableAutoPauseInStoryBlock: Boolean,
    private val isPlayPauseButtonVisible: Boolean,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    private val storyBlockCommander: StoryBlockCommander,
    private val pipObservable: PipObservable,
    private val videoFinishedReporter: VideoFinishedReporter,
    private val embedInstanceId: String,
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val analyticsEventsMapper: AnalyticsEventsMapper,
    private val videoAnalystsReporter: VideoAnalystsReporter,
    private val eventFilterDataStore: EventFilterDataStore,
    private val startEventStateContainer: StartEventStateContainer,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
) {

    /**
     * Input to onEvent, whose when covers every subtype; VideoPagerLoaded is accepted but does
     * nothing.
     */
    sealed interface UiEvent {
        object OnStartPlayer : UiEvent
        object OnResumePlayer : UiEvent
        object OnResumePlayerOnPiP : UiEvent
        object OnPausePlayer : UiEvent
        object OnEnterViewPort : UiEvent
        object OnBackButtonPressed : UiEvent
        data class OnVideoFailedToLoad(val feedElementId: String) : UiEvent
        data class OnMoreClicked(
            val feedElement: FeedElement,
        ) : UiEvent

        data class OnSubtitleClicked(
            val feedElement: FeedElement,
        ) : UiEvent

        data class OnCaptionClicked(
            val feedElement: FeedElement,
        ) : UiEvent

        data class OnNextClicked(
            val playable: Playable?,
            val playId: String,
        ) : UiEvent

        data class OnPrevClicked(
            val playable: Playable?,
            val playId: String,
        ) : UiEvent

        object VideoPagerLoaded : UiEvent
        object VideoPagerLoadingFailed : UiEvent
        object OnPlayerPagerClosed : UiEvent
        object OnStoryBlockAttached : UiEvent
        object OnStoryBlockDetached : UiEvent
        object OnSwipeLockRequired : UiEvent
        object OnSwipeUnLockRequired : UiEvent
        object OnShoppingOpened : UiEvent
        object OnShoppingClosed : UiEvent
        object OnSubtitleClosed : UiEvent
        object OnSubtitleOpened : UiEvent
        class OnFeedPageChanged(val feedElement: FeedElement?) : UiEvent
        class OnLivestreamCompleted(val streamable: Streamable) : UiEvent
        class OnVideoPlaybackEnded(val feedElement: FeedElement?) : UiEvent
        data class OnCloseClicked(val playable: Playable?, val playId: String) : UiEvent
        data class OnPipClicked(val playable: Playable?, val playId: String) : UiEvent
        data class OnFullScreenClicked(val playable: Playable?, val playId: String) : UiEvent
    }

    /**
     * Ids of the feed's first and last elements; a missing element is stored as an empty id by
     * onUpdateFeedElementState.
     */
    data class FeedElementState(
        val firstFeedElementId: String = "",
        val lastFeedElementId: String = "",
    )

    /**
     * Shared by the init collectors and every sendAction call; SupervisorJob keeps one failing
     * child from cancelling the others, and Main keeps all emissions on the UI thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Created with no replay or buffer, so an action emitted while nothing collects is dropped and
     * a late subscriber never sees earlier actions.
     */
    private val _actionFlow = MutableSharedFlow<Action>()
    val actionFlow: SharedFlow<Action> = _actionFlow

    /**
     * Exposed only as Flow; being a StateFlow underneath, an identical first/last pair is not
     * delivered twice.
     */
    private val _lastFeedItemFlow = MutableStateFlow(FeedElementState())
    val lastFeedItemFlow = _lastFeedItemFlow as Flow<FeedElementState>

    /**
     * Empty until setVisibleElement is first called; repeated ids are conflated by the StateFlow.
     */
    private val _visibleElementId: MutableStateFlow<String> = MutableStateFlow("")
    val visibleElementId: StateFlow<String> = _visibleElementId

    var newestVisiblePlayable: Playable? = null

    /**
     * Last value seen from the story block fullscreen flow, used to detect the change from
     * fullscreen to compact.
     */
    private var wasStoryBlockInFullscreen: Boolean = false
    /**
     * Zero until setFeedElementsSize is called; only repeatMode reads it.
     */
    private var feedElementsSize = 0

    private val subtitleHelper: SubtitleHelper by lazyInject()

    /**
     * Example: a five-element feed with autoPlayOnComplete on and not single content gives NONE; a
     * story block feed of one element, or any feed with autoplay off, gives ONE.
     */
    val repeatMode: RepeatMode
        get() = if (
            feedResource is FeedResource.SingleContent ||
            !autoPlayOnComplete ||
            (feedElementsSize == 1 && storyBlockObservable.isStoryBlock)
        ) {
            RepeatMode.ONE
        } else {
            RepeatMode.NONE
        }

    /**
     * Call once per instance; each call adds another pair of collectors, so a second call would
     * double the syncs and restart actions.
     */
    fun init() {
        pipObservable
            .isInPipModeStateFlow
            .onEach { isInPipMode ->
                if (storyBlockObservable.isStoryBlock && !isInPipMode) {
                    playerOrchestrator.syncPlayerPosition()
                }
            }
            .launchIn(uiScope)
        storyBlockObservable
            .isStoryBlockFullScreenStateFlow
            .onEach { isStoryBlockFullScreen ->
                if (!isStoryBlockFullScreen && wasStoryBlockInFullscreen) {
                    sendAction(Action.RestartLivestreamInCompactStoryblock())
                }
                wasStoryBlockInFullscreen = isStoryBlockFullScreen
            }
            .launchIn(uiScope)
    }

    /**
     * True only for an Agora stream that is not a replay; any Video is false.
     */
    private fun isLiveCaption(feedElement: FeedElement): Boolean {
        return feedElement is Streamable &&
            feedElement.providerInfo.name == LivestreamProvider.AGORA &&
            feedElement.status != LivestreamStatus.REPLAY
    }

    /**
     * The player is updated only if one exists, but the helper's language is always stored.
     */
    private fun changeSubtitleLanguage(locale: String) {
        playerOrchestrator.currentPlayer?.changeSubtitleLanguage(locale)
        subtitleHelper.currentSubtitleLanguage = locale
    }

    /**
     * The when must be exhaustive, so it compiles only while Video and Livestream cover every
     * FeedElement.
     */
    private fun onSubtitleClicked(feedElement: FeedElement) {
        val subtitles: List<VideoSubtitle> = when (feedElement) {
            is Video -> feedElement.videoSubtitles
            is Livestream -> feedElement.videoSubtitles
        }

        // More than one track opens the picker and sends no close; exactly one toggles it; none
        // falls through to SubtitleClose.
        if (subtitles.size > 1) {
            sendAction(Action.OpenSubtitleSelection(feedElement))
        } else if (subtitles.size == 1) {
            // When subtitles are off, the single track is switched on and made visible, and the
            // early return skips the close event below.
            if (subtitleHelper.isCurrentSubtitleOff()) {
                changeSubtitleLanguage(subtitles.first().locale)
                playerOrchestrator.currentPlayer?.changeSubtitleVisibility(true)
                onEvent(UiEvent.OnSubtitleOpened)
                return
            } else {
                // Turning the single track off clears the language and hides subtitles, then falls
                // through to SubtitleClose.
                changeSubtitleLanguage("")
                playerOrchestrator.currentPlayer?.changeSubtitleVisibility(false)
            }
        }
        // Reached for an element with no subtitles or after the single track was switched off.
        onEvent(UiEvent.OnSubtitleClosed)
    }

    private fun onCaptionClicked(feedElement: FeedElement) {
        if (isLiveCaption(feedElement)) {
            // The event sent follows the state read before the flip: on becomes closed, off
            // becomes opened.
            val isLiveCaption = subtitleHelper.liveCaptionState
            subtitleHelper.currentLiveCaptionState = !isLiveCaption
            if (isLiveCaption) {
                onEvent(UiEvent.OnSubtitleClosed)
            } else {
                onEvent(UiEvent.OnSubtitleOpened)
            }
        } else {
            // Elements without live captions open the caption picker instead of toggling.
            sendAction(Action.OpenCaptionSelection(feedElement))
        }
    }

    /**
     * Each action is emitted from its own coroutine on the main dispatcher, so callers return
     * before collectors see it; after uiScope is cancelled, nothing launched here runs.
     */
    private fun sendAction(action: Action) {
        uiScope.launch {
            _actionFlow.emit(action)
        }
    }

    private fun sendAnalyticEventVideoCompleted(videoInfo: VideoInfo) {
        val event = VideoFinishedEvent(videoInfo)
        videoFinishedReporter.report(event)
    }

    /**
     * All four conditions must hold, so a Livestream never auto-pauses here.
     */
    fun isStoryBlockAutoPause(feedElement: FeedElement): Boolean {
        return isStoryBlockCompactView() &&
            enableAutoPauseInStoryBlock &&
            feedElement is Video &&
            isPlayPauseButtonVisible
    }

    private fun isStoryBlockCompactView(): Boolean {
        return storyBlockCompactStateProvider.isInCompactStoryBlockView()
    }

    /**
     * Adds this instance's embed id and the feed's type, channel and playlist ids to the element's
     * data.
     */
    private fun getVideoInfo(feedElement: FeedElement): VideoInfo {
        return feedElement.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
        )
    }

    /**
     * The playable is stored before the id so collectors of visibleElementId read the matching
     * newestVisiblePlayable.
     */
    fun setVisibleElement(elementId: String, playable: Playable?) {
        newestVisiblePlayable = playable
        _visibleElementId.value = elementId
    }

    /** A video page hides its previous arrow on the feed's first video and its next arrow on the last. */
    fun onLastFeedItemChanged(fragment: BasePlayerFragment, feedElementState: FeedElementState) {
        fragment.previousNextVideoLayoutManager.onLastFeedItemChanged(feedElementState)
    }

    /** A video page is visible while its element is the pager's visible one. */
    fun onVisibleElementIdChanged(fragment: BasePlayerFragment, visibleElementId: String) {
        // Every page gets a call; only the page whose element id equals the visible id receives
        // true.
        fragment.onVisibilityChanged(fragment.feedElement.id == visibleElementId)
    }

    /** The previous/next arrows stand in for the swipe while TalkBack is on. */
    fun onTouchExplorationStateChanged(fragment: BasePlayerFragment, enabled: Boolean) {
        fragment.previousNextVideoLayoutManager.updateVisibility()
    }

    /**
     * Single entry point for views; branches that send an action complete without waiting for it
     * to be collected.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnCloseClicked -> {
                // The position is synced before Close is sent; both close and PiP clicks track
                // leaving fullscreen, but PiP sends no action.
                playerOrchestrator.syncPlayerPosition()
                sendAction(Action.Close)
                trackCloseFullScreenEvent(event.playable, event.playId)
            }
            is UiEvent.OnPipClicked -> {
                trackCloseFullScreenEvent(event.playable, event.playId)
            }
            is UiEvent.OnBackButtonPressed -> {
                // Back only syncs the position; closing is left to the caller.
                playerOrchestrator.syncPlayerPosition()
            }
            is UiEvent.OnMoreClicked -> sendAction(Action.OpenMore(event.feedElement))
            is UiEvent.OnSubtitleClicked -> onSubtitleClicked(event.feedElement)
            is UiEvent.OnCaptionClicked -> onCaptionClicked(event.feedElement)
            is UiEvent.OnNextClicked -> sendAction(Action.GotoNext)
            is UiEvent.OnPrevClicked -> sendAction(Action.GotoPrevious)
            is UiEvent.OnShoppingClosed -> sendAction(Action.ShoppingClose)
            is UiEvent.OnShoppingOpened -> sendAction(Action.ShoppingOpen)
            is UiEvent.OnSwipeLockRequired -> sendAction(Action.LockSwipe)
            is UiEvent.OnSwipeUnLockRequired -> sendAction(Action.UnlockSwipe)
            is UiEvent.OnVideoFailedToLoad -> {
                // A load failure both notifies collectors and is reported as an ads error under
                // the same element id.
                sendAction(Action.VideoFailedToLoad(event.feedElementId))
                errorReporter.report(AdsError.VideoLoadFailed(event.feedElementId))
            }
            is UiEvent.OnVideoPlaybackEnded -> {
                // Completion analytics are sent first, so an idle livestream is still reported as
                // finished even though it gets no VideoEnded.
                event.feedElement?.let {
                    sendAnalyticEventVideoCompleted(getVideoInfo(it))
                }
                if (event.feedElement is Livestream && (event.feedElement as Livestream).status == LivestreamStatus.IDLE) {
                    // An idle livestream doesn't send the VideoEnded action.
                    return
                } else {
                    sendAction(Action.VideoEnded)
                }
            }
            UiEvent.VideoPagerLoaded -> {
                /* Nothing */
            }
            UiEvent.VideoPagerLoadingFailed -> sendAction(Action.VideoFeedLoadingFailed)
            is UiEvent.OnFullScreenClicked -> {
                sendAction(Action.NotifyFullScreenClicked)
                trackEnterFullScreenEvent(event.playable, event.playId)
            }
            is UiEvent.OnPlayerPagerClosed -> {
                // Reports completion for whatever the repository holds as playing; if nothing is
                // playing, only the close action is sent.
                val feedElement = playerFeedElementRepository.playingFeedElement
                feedElement?.let { sendAnalyticEventVideoCompleted(getVideoInfo(it)) }
                sendAction(Action.OnPlayerPagerClosed)
            }
            is UiEvent.OnStartPlayer -> sendAction(Action.StartPlayer)
            is UiEvent.OnResumePlayer -> sendAction(Action.ResumePlayer)
            is UiEvent.OnPausePlayer -> sendAction(Action.PausePlayer)
            is UiEvent.OnEnterViewPort -> sendAction(Action.EnterViewPort)
            is UiEvent.OnStoryBlockAttached -> sendAction(Action.NotifyStoryBlockAttached)
            is UiEvent.OnStoryBlockDetached -> sendAction(Action.NotifyStoryBlockDetached)
            is UiEvent.OnFeedPageChanged -> {
                // Reports completion for the element carried by the event; a null element sends
                // nothing.
                event.feedElement?.let {
                    sendAnalyticEventVideoCompleted(getVideoInfo(it))
                }
            }
            is UiEvent.OnLivestreamCompleted -> {
                sendAnalyticEventVideoCompleted(getVideoInfo(event.streamable))
            }
            is UiEvent.OnResumePlayerOnPiP -> sendAction(Action.ResumePlayerOnPIP)
            // Also reached from onSubtitleClicked and onCaptionClicked after they change subtitle
            // state.
            UiEvent.OnSubtitleOpened -> sendAction(Action.SubtitleOpen)
            UiEvent.OnSubtitleClosed -> sendAction(Action.SubtitleClose)
        }
    }

    /**
     * A null playable tracks nothing; otherwise the tracker always gets the event, and the
     * reporter only gets it when the mapper returns one.
     */
    @Suppress("MaxLineLength")
    fun trackEnterFullScreenEvent(playable: Playable?, playId: String) {
        playable?.run {
            eventTracker.track(
                TrackingEvent.VisitorEvent.OnVideoEnterFullScreen(
                    this,
                    playId,
                ),
            )
            analyticsEventsMapper.mapVideoAnalyticsEvent(
                VideoAnalyticsEvent.OnClickToFullScreen::class,
                this,
            )?.let {
                videoAnalystsReporter.report(it)
            }
        }
    }

    /**
     * Same pattern as trackEnterFullScreenEvent, with the quit-fullscreen events; called on close
     * and PiP clicks.
     */
    @Suppress("MaxLineLength")
    fun trackCloseFullScreenEvent(playable: Playable?, playId: String) {
        playable?.run {
            eventTracker.track(
                TrackingEvent.VisitorEvent.OnVideoGoneFullScreen(
                    this,
                    playId,
                ),
            )
            analyticsEventsMapper.mapVideoAnalyticsEvent(
                VideoAnalyticsEvent.OnClickToQuitFullScreen::class,
                this,
            )?.let {
                videoAnalystsReporter.report(it)
            }
        }
    }

    /**
     * Must be updated when the feed changes size, because repeatMode reads it on every access.
     */
    fun setFeedElementsSize(size: Int) {
        feedElementsSize = size
    }

    /**
     * The action goes to collectors first, then the story block commander is told directly.
     */
    fun breakHandleLifecycleManuallyState() {
        sendAction(Action.OnHandleLifecycleManuallyBreak)
        storyBlockCommander.onHandleAppearanceManuallyStateBreak()
    }

    /**
     * Missing first or last elements become empty ids; tryEmit on a MutableStateFlow always
     * succeeds.
     */
    fun onUpdateFeedElementState() {
        val firstFeedElementId = playerFeedElementRepository.firstFeedElement?.id.orEmpty()
        val lastFeedElementId = playerFeedElementRepository.lastFeedElement?.id.orEmpty()

        _lastFeedItemFlow.tryEmit(FeedElementState(firstFeedElementId, lastFeedElementId))
    }

    /**
     * Events the mapper does not map return null and are not reported.
     */
    fun handleShoppingEvent(event: ShoppingEvent, feedElement: FeedElement) {
        val analyticsEvent = analyticsEventsMapper.mapShoppingAnalyticsEvent(
            event,
            feedElement,
        )
        analyticsEvent?.let {
            hostAppAnalyticsReporter.report(
                it,
            )
        }
    }

    /**
     * Reporters, filters, start-event state and repository data are released before the scope is
     * cancelled, so the instance is not usable afterwards.
     */
    fun destroy() {
        videoAnalystsReporter.clear()
        eventFilterDataStore.releaseAll()
        startEventStateContainer.releaseAll()
        playerFeedElementRepository.clearData()
        uiScope.cancel()
    }

    /**
     * Cancels only the scope: init collectors stop and later sendAction calls emit nothing, while
     * the repository and reporters keep their data.
     */
    fun clearStoryBlockFullScreenActivityScope() {
        uiScope.cancel()
    }

    /**
     * Output of actionFlow, consumed by the pager and player views.
     */
    sealed interface Action {
        object OpenFullscreenStoryBlock : Action
        object ResumePlayer : Action
        object ResumePlayerOnPIP : Action
        object PausePlayer : Action
        object EnterViewPort : Action
        object StartPlayer : Action
        data class NotifyStoryBlockFullscreenChanged(val isFullscreen: Boolean) : Action
        object OnHandleLifecycleManuallyBreak : Action
        object NotifyStoryBlockAttached : Action
        object NotifyStoryBlockDetached : Action
        object LockSwipe : Action
        object UnlockSwipe : Action
        object Close : Action
        object GotoNext : Action
        object GotoPrevious : Action
        data class VideoFailedToLoad(val feedElementId: String) : Action
        object VideoFeedLoadingFailed : Action
        data class OpenMore(val feedElement: FeedElement) : Action
        data class OpenSubtitleSelection(val feedElement: FeedElement) : Action
        data class OpenCaptionSelection(val feedElement: FeedElement) : Action
        object NotifyFullScreenClicked : Action
        object OnPlayerPagerClosed : Action
        object VideoEnded : Action
        object ShoppingOpen : Action
        object ShoppingClose : Action
        /**
         * The default false is the value sent by init when a story block leaves fullscreen.
         */
        data class RestartLivestreamInCompactStoryblock(
            val restartMuted: Boolean = false,
        ) : Action

        object SubtitleClose : Action
        object SubtitleOpen : Action
    }
}

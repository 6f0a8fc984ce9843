/*
 * Turns view events of one video page (visibility, resume, question and shopping overlays, poll
 * and question answers) into player commands and tracking events. Commands go out as Action values
 * on actionsFlow, each emitted from its own coroutine in viewModelScope, and a collector in the
 * view carries them out on the player. latestVisibilityState remembers whether the page is on
 * screen. It drops repeated visibility reports and gates question-driven pause and resume.
 * Tracking reads the feed element looked up once at construction and sends nothing when it is
 * null. Only onViewCreated sends Prepare.
 */
package com.zendevia.player.pager.videoplayer.internal

import androidx.lifecycle.viewModelScope
import com.zendevia.common.feed.Video
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.videoPlayer.AutoPlayVideoViewModel
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.uikit.toPlayable
import com.google.common.annotations.VisibleForTesting
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class VideoPlayerViewModel(
    private val embedInstanceId: String,
    private val playId: String,
    private val videoId: String,
    private val moreOptionsViewHelper: MoreOptionsViewHelper,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val eventTracker: EventTracker,
    val enableAutoPlayInStoryBlock: Boolean,
    private val enableAutoPauseInStoryBlock: Boolean,
    private val isPlayPauseButtonVisible: Boolean,
    private val manuallyHandleLifecycle: Boolean,
    private val fullscreenStateHolder: FullscreenStateHolder
) : AutoPlayVideoViewModel(
    storyBlockObservable = storyBlockObservable,
    storyBlockCompactStateProvider = storyBlockCompactStateProvider,
    enableAutoPlayInStoryBlock = enableAutoPlayInStoryBlock,
    manuallyHandleLifecycle = manuallyHandleLifecycle
) {
    /**
     * Commands that a collector of actionsFlow must carry out on the player.
     */
    sealed interface Action {
        data class Prepare(
            val playable: Playable,
            val playWhenReady: Boolean = false
        ) : Action

        data class SeekTo(val position: Long) : Action
        object Pause : Action

        data class ReportVisibilityToCta(val isVisible: Boolean) : Action
        object Start : Action
        object Resume : Action
    }

    /**
     * With default settings (no replay, no extra buffer), emit suspends until current subscribers
     * take the value, and actions emitted while nobody collects are lost.
     */
    private val _actionsFlow = MutableSharedFlow<Action>()
    val actionsFlow: SharedFlow<Action> = _actionsFlow

    /**
     * Looked up once. When it is null, the poll, question and impression tracking methods send no
     * events.
     */
    private val feedElement = playerFeedElementRepository.getFeedElementById(videoId)

    /**
     * Make it visible to tests to assert
     */
    @VisibleForTesting
    val latestVisibilityState = AtomicBoolean(false)
    /**
     * Set by onShoppingOpen and onShoppingClosed. While it is true, onResumed sends no Resume.
     */
    private var isShoppingOpen: Boolean = false

    val isFullScreen: Boolean
        get() = fullscreenStateHolder.isFullscreen(embedInstanceId)

    /**
     * True only when all three hold: compact story block view, auto-pause enabled, and the
     * play/pause button visible.
     */
    val isStoryBlockAutoPause: Boolean
        get() = storyBlockCompactStateProvider.isInCompactStoryBlockView() && enableAutoPauseInStoryBlock && isPlayPauseButtonVisible

    /**
     * Resume is sent only when all five conditions pass. For example, a visible page with shopping
     * closed and more options hidden still stays paused if lastPlayingState is false, so a pause
     * from before onPause is kept.
     */
    fun onResumed(
        isVisible: Boolean,
        lastPlayingState: Boolean = wasPlayingBeforeOnPause
    ) {
        if (isVisible && !isShoppingOpen && !moreOptionsViewHelper.isVisible()
            && shouldResumeIfStoryBlock() && lastPlayingState
        ) {
            _actionsFlow.sendAction(Action.Resume)
        }
    }

    fun onPollAnswered(interactionId: String, selectedOption: String) {
        feedElement?.let {
            eventTracker.track(
                TrackingEvent.Interactions.SubmitPollResponse(
                    playable = it.toPlayable(),
                    playId = playId,
                    response = selectedOption,
                    interactionId = interactionId
                )
            )
        }
    }

    fun onQuestionInteractionAnswered(payload: QuestionAnswerTracking) {
        feedElement?.let {
            eventTracker.track(
                TrackingEvent.Interactions.SubmitQuestionResponse(
                    playable = it.toPlayable(),
                    playId = playId,
                    interactionId = payload.interactionId,
                    response = payload.answer,
                    isEmailRequired = payload.isEmailRequired,
                    isEmailSupplied = payload.isEmailSupplied
                )
            )
        }
    }

    /**
     * Ignored while the page is not visible, so closing a question on an off-screen page does not
     * resume it.
     */
    fun onQuestionOpened(isOpen: Boolean) {
        if (!latestVisibilityState.get()) {
            return
        }
        _actionsFlow.sendAction(action = if (isOpen) Action.Pause else Action.Resume)
    }

    fun onShoppingClosed() {
        isShoppingOpen = false
    }

    fun onShoppingOpen() {
        isShoppingOpen = true
    }

    /**
     * Tracks the creative view and impression events for the current video.
     */
    fun onTrackImpressionEventManually() {
        // Creative view and impression are sent with the same playable and playId.
        feedElement?.let { feedElement ->
            eventTracker.track(
                event = TrackingEvent.VisitorEvent.OnVideoCreativeView(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                )
            )
            eventTracker.track(
                TrackingEvent.VisitorEvent.OnVideoImpression(feedElement.toPlayable(), playId)
            )
        }
    }

    fun onViewCreated() {
        // Looked up again instead of reusing feedElement. require throws IllegalArgumentException
        // when the element is missing or is not a Video.
        val video = playerFeedElementRepository.getFeedElementById(videoId) as? Video
        require(video != null) { "Feed element not a video" }
        // playWhenReady is false, so playback waits for a later Start or Resume.
        _actionsFlow.sendAction(action = Action.Prepare(video.toPlayable(), false))
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        when {
            // A repeated report of the same state returns before the CTA report too, so
            // ReportVisibilityToCta goes out once per change.
            latestVisibilityState.get() == isVisible -> {
                return
            }
            isVisible -> {
                latestVisibilityState.set(true)
                // Outside compact story block view Start is always sent. Inside it, Start depends
                // on shouldAutoPlayIfInStoryCompactMode.
                if (!storyBlockCompactStateProvider.isInCompactStoryBlockView() || shouldAutoPlayIfInStoryCompactMode()) {
                    _actionsFlow.sendAction(action = Action.Start)
                }
            }
            else -> {
                latestVisibilityState.set(false)
                // Pausing and seeking to 0 means the video starts from the beginning when the page
                // becomes visible again.
                _actionsFlow.sendAction(action = Action.Pause)
                _actionsFlow.sendAction(action = Action.SeekTo(0L))
            }
        }
        _actionsFlow.sendAction(action = Action.ReportVisibilityToCta(isVisible))
    }

    /**
     * Launching here lets non-suspending callers emit. Each action gets its own coroutine in
     * viewModelScope, which is cancelled when the view model is cleared.
     */
    private fun MutableSharedFlow<Action>.sendAction(action: Action) {
        viewModelScope.launch {
            emit(action)
        }
    }

}

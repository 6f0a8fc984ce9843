/*
 * Decides what the player activity shows first. onEvent(OnCreated) launches showPlayer in
 * viewModelScope, and showPlayer sends actions on actionsFlow for the activity to carry out in
 * order. The report methods turn PiP entry and activity close into host app analytics events
 * tagged with the task id.
 */
package com.zendevia.player.pager.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.player.PlayerActivityEvent
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import com.zendevia.player.common.pip.PipObservable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The player activity's state: it loads the feed when the player was started without one (a deep
 * link), then asks the activity to show the pager at the selected index, and reports the
 * activity's PiP and close events to the host app.
 */
internal class PlayerActivityViewModel(
    private val feedRepository: FeedRepository,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val pipObservable: PipObservable,
) : ViewModel() {

    sealed interface UiEvent {
        data class OnCreated(val selectedIndex: Int) : UiEvent
    }

    sealed interface UiAction {
        data class ShowPlayer(val index: Int) : UiAction
        object ShowLoader : UiAction
        object HideLoader : UiAction
        object Close : UiAction
    }

    /**
     * With no replay, actions emitted while nothing collects are lost. With a slow collector, up
     * to eight actions wait in the buffer before emit suspends.
     */
    private val _actionsFlow = MutableSharedFlow<UiAction>(extraBufferCapacity = 8)
    val actionsFlow: Flow<UiAction> = _actionsFlow

    /**
     * The getter reads the PiP observable's flow on each access.
     */
    val piPObservableFlow: StateFlow<Boolean>
        get() = pipObservable.isInPipModeStateFlow

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnCreated -> viewModelScope.launch { showPlayer(event.selectedIndex) }
        }
    }

    private suspend fun showPlayer(selectedIndex: Int) {
        // A feed that already has elements skips loading: OnCreated(3) sends only ShowPlayer(3).
        if (feedRepository.feedElements.value.isNotEmpty()) {
            _actionsFlow.emit(UiAction.ShowPlayer(selectedIndex))
            return
        }
        // HideLoader always comes after the load and before Close or ShowPlayer, so the loader is
        // gone by the time either one arrives.
        _actionsFlow.emit(UiAction.ShowLoader)
        val result = feedRepository.getFeedElements()
        _actionsFlow.emit(UiAction.HideLoader)
        // Only an Error closes the player. Any other result, even an empty one, goes on to
        // ShowPlayer with the same index.
        if (result is FeedResult.Error) {
            _actionsFlow.emit(UiAction.Close)
        } else {
            _actionsFlow.emit(UiAction.ShowPlayer(selectedIndex))
        }
    }

    fun reportEnterPIPState(taskId: Int) {
        hostAppAnalyticsReporter.report(PlayerActivityEvent.PiPPlayerEnterEvent(taskId))
    }

    /**
     * The same close is reported as a PiP close or as a full-screen close, depending on the mode
     * passed in.
     */
    fun reportOnPlayerActivityClosed(isInPipMode: Boolean, taskId: Int) {
        hostAppAnalyticsReporter.report(
            if (isInPipMode) {
                PlayerActivityEvent.PiPPlayerClosedEvent(taskId)
            } else {
                PlayerActivityEvent.FullScreenPlayerClosedEvent(taskId)
            }
        )
    }
}

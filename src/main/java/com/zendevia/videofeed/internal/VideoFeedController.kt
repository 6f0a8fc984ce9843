/*
 * Drives a video feed: it loads the first page from the repository and publishes the load state
 * and one-off events. It derives the feed items from repository data, the selected index,
 * scrolling and picture-in-picture state. The items flow is rebuilt whenever any of its five
 * inputs changes and starts eagerly in the controller's own scope. Collaborators use its public
 * members: the load action drives uiState through loadFirstPage, and the PiP watcher cancels
 * loadJob and releases the player.
 */
package com.zendevia.videofeed.internal

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.videofeed.VideoFeedError
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.videofeed.internal.adapters.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class VideoFeedController(
    val embedInstanceId: String,
    val feedRepository: FeedRepository,
    val autoplayPlayerManager: AutoplayPlayerManager,
    val pipObservable: PipObservable,
    private val pipCommander: PipCommander,
    private val errorReporter: FwErrorReporter
) {
    // Autoplay is only offered while the feed is active.
    var isActive: Boolean = false

    var loadJob: Job? = null

    /**
     * The scope is lazy, but stateIn in feedItems forces it to be created during construction.
     */
    private val scope: Lazy<CoroutineScope> = lazy(ScopeFactory)

    val uiState: MutableStateFlow<FeedLoadState> = MutableStateFlow(InitialUiState)

    val events = MutableSharedFlow<FeedEvent>()

    val isScrolling = MutableStateFlow(false)

    val selectedIndex = MutableStateFlow(0)

    /**
     * Property initializers run in order, so scope, selectedIndex and isScrolling must stay
     * declared above this one.
     */
    val feedItems: StateFlow<List<FeedItem>> =
            combine(
                feedRepository.feedElements,
                CurrentIndexTracker(feedRepository.currentFeedElementIndex, this),
                selectedIndex,
                isScrolling,
                pipObservable.isInPipModeStateFlow,
                ::createFeedItems
            ).stateIn(scope.value, SharingStarted.Eagerly, initialValue = emptyList())

    /**
     * isActive is read here but is not a flow input, so changing it alone does not rebuild the
     * items until another input emits.
     */
    private fun createFeedItems(
        elements: List<FeedElement>,
        currentId: String?,
        selected: Int,
        scrolling: Boolean,
        inPip: Boolean
    ): List<FeedItem> =
        elements.mapIndexed { index, element ->
            val autoplay = if (isActive && index == selected && !inPip && !scrolling) {
                when (element) {
                    is Video, is Livestream -> true
                }
            } else {
                false
            }
            val isCurrent = currentId != null && element.id == currentId
            // The third value is true only for the current element while the PiP window belongs to
            // this embed instance.
            FeedItem(
                element,
                autoplay,
                inPip && pipObservable.embedInstanceId == this.embedInstanceId && isCurrent
            )
        }

    fun emitEvent(event: FeedEvent) {
        // Launching a coroutine lets non-suspending callers emit. The shared flow has no replay,
        // so an event with no collector is dropped.
        scope.value.launch { events.emit(event) }
    }

    internal suspend fun loadFirstPage() {
        val feedResult = feedRepository.getFeedElements()

        // Side effects come first: errors go to the reporter and other results become events. A
        // GeneralError with no message is reported as Unknown error.
        when (feedResult) {
            is FeedResult.Error.NoInternetConnectionError -> errorReporter.report(VideoFeedError.LoadingFirstPageFailed(cause = VideoFeedError.Cause.NO_INTERNET_CONNECTION))
            is FeedResult.Error.GeneralError -> errorReporter.report(VideoFeedError.LoadingFirstPageFailed(feedResult.throwable.message ?: "Unknown error", VideoFeedError.Cause.UNKNOWN))
            is FeedResult.EndOfFeed, is FeedResult.Error.EmptyFeed -> emitEvent(FeedEndReached)
            is FeedResult.Success -> emitEvent(FeedPageLoaded)
        }

        uiState.value = when (feedResult) {
            is FeedResult.Error.NoInternetConnectionError -> ErrorState(message = "No internet connection")
            is FeedResult.Error.GeneralError -> ErrorState(message = feedResult.throwable.message ?: "Unknown error")
            is FeedResult.EndOfFeed, is FeedResult.Error.EmptyFeed -> NoErrorState
            is FeedResult.Success -> NoErrorState
        }
    }
}

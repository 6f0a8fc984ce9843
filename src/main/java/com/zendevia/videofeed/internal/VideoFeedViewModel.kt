package com.zendevia.videofeed.internal

import com.zendevia.common.feed.FeedElement
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import com.zendevia.videofeed.internal.adapters.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The feed view's state: the controller loads the pages and builds the items; this turns its
 * events into the actions the view carries out, and keeps autoplay, paging and the tapped item.
 */
internal class VideoFeedViewModel(
    val feedRepository: FeedRepository,
    private val controller: VideoFeedController,
) {
    private val scope: CoroutineScope = ScopeFactory()
    private var pageJob: Job? = null

    val feedItems: StateFlow<List<FeedItem>> get() = controller.feedItems
    val uiState: StateFlow<FeedLoadState> get() = controller.uiState
    val selectedIndex: StateFlow<Int> get() = controller.selectedIndex

    val events = MutableSharedFlow<FeedViewAction>(extraBufferCapacity = 16)

    var autoplayEnabled: Boolean = false
        private set

    /** While paused, the selected item does not autoplay. */
    val isPaused = MutableStateFlow(false)

    init {
        scope.launch {
            controller.events.collect { event ->
                sendAction(
                    when (event) {
                        FeedLoadStarted -> LoadingAction
                        FeedPageLoaded -> LoadDataAction
                        FeedEndReached ->
                            if (feedRepository.feedElements.value.isEmpty()) EmptyFeedAction else EndOfFeedAction
                    }
                )
            }
        }
        scope.launch {
            isPaused.collect { controller.isActive = autoplayEnabled && !it }
        }
        scope.launch { PipModeWatcher(controller)() }
    }

    /** Starts the first load; autoplay waits for focus. */
    fun updateInitialState(autoplayEnabled: Boolean, isFocused: Boolean) {
        this.autoplayEnabled = autoplayEnabled
        isPaused.value = !isFocused
        controller.isActive = autoplayEnabled && isFocused
        loadFirstPage()
    }

    fun refreshFeed() {
        controller.loadJob?.cancel()
        pageJob?.cancel()
        feedRepository.clearData()
        controller.selectedIndex.value = 0
        loadFirstPage()
    }

    private fun loadFirstPage() {
        controller.loadJob = scope.launch { FeedLoadLambda(controller)() }
    }

    /** Asks for the next page unless a load is still running. */
    fun loadNextPage() {
        if (controller.loadJob?.isActive == true || pageJob?.isActive == true) return
        pageJob = scope.launch {
            sendAction(LoadingAction)
            controller.uiState.value = LoadingState
            val result = feedRepository.getMoreFeedElements()
            controller.uiState.value = NoErrorState
            when (result) {
                FeedResult.Success -> sendAction(LoadDataAction)
                FeedResult.EndOfFeed -> sendAction(EndOfFeedAction)
                is FeedResult.Error -> Unit
            }
        }
    }

    fun notifyFocusApplied(position: Int) {
        controller.selectedIndex.value = position
    }

    /** Makes the tapped element current, then asks the view to open the player at it. */
    fun openPlayerPage(feedElement: FeedElement, position: Int) {
        feedRepository.setCurrentFeedElementIndex(feedElement)
        sendAction(OpenPlayerAction(feedElement, position, feedElement.variant.orEmpty(), feedElement.posterId))
    }

    fun sendAction(action: FeedViewAction) {
        scope.launch { events.emit(action) }
    }

    fun destroy() {
        controller.loadJob?.cancel()
        controller.autoplayPlayerManager.releasePlayer()
        scope.cancel()
    }
}

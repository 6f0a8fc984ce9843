/*
 * Drives the swipe pager. onCreate maps every list from the repository into pages on viewStateFlow
 * and starts the first load from the selected index. On success it reports to the shared view
 * model and requests a scroll to that index. Playback, next, previous and end events read and move
 * the repository's playing index, and scroll requests leave through actionsFlow.
 */
package com.zendevia.player.pager.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.pager.PagerItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The swipe pager's state: it loads the player's feed from the selected index, turns it into
 * pages, loads more as the viewer nears the end, and moves to the next or previous page.
 */
internal class PlayerPagerViewModel(
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val videoAnalystsReporter: VideoAnalystsReporter,
) : ViewModel() {

    /**
     * The state starts as loading with no pages, so progress shows until the first load returns.
     */
    data class ViewState(val items: List<PagerItem> = emptyList(), val isLoading: Boolean = true)

    sealed interface Action {
        data class ScrollTo(val index: Int, val smoothScroll: Boolean) : Action
    }

    private val _viewStateFlow = MutableStateFlow(ViewState())
    val viewStateFlow: StateFlow<ViewState> = _viewStateFlow

    /**
     * A scroll emitted with no collector is lost. With a collector and eight scrolls waiting,
     * tryEmit drops the new one.
     */
    private val _actionsFlow = MutableSharedFlow<Action>(extraBufferCapacity = 8)
    val actionsFlow: SharedFlow<Action> = _actionsFlow

    fun onCreate(selectedIndex: Int) {
        // Each list replaces all pages. PagerItem.from picks the page kind, so a livestream that
        // changes status gets a new id.
        playerFeedElementRepository.feedElementsFlow
            .onEach { elements -> _viewStateFlow.update { it.copy(items = elements.map(PagerItem::from)) } }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            val result = playerFeedElementRepository.loadFirstFeedElements(selectedIndex)
            // Loading ends whatever the result, so the progress bar hides on failure too.
            _viewStateFlow.update { it.copy(isLoading = false) }
            if (result is PlayerFeedResult.Error) {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.VideoPagerLoadingFailed)
            } else {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.VideoPagerLoaded)
                // The first scroll is not animated. If the page is not in the adapter yet, the
                // actions collector keeps it pending until it is.
                _actionsFlow.emit(Action.ScrollTo(selectedIndex, smoothScroll = false))
            }
        }
    }

    /** The page at [position] is now the one playing; the last page asks for more. */
    fun onPlayingNewPlayable(position: Int) {
        // scrollBy counts from this index, so with index 4 a Next scrolls to 5.
        playerFeedElementRepository.playingFeedElementIndex = position
        // Reaching the last loaded page starts loading the next element in the background.
        if (!playerFeedElementRepository.hasNext()) {
            viewModelScope.launch { playerFeedElementRepository.loadNextFeedElement() }
        }
    }

    fun onNextClicked() {
        // Without a next element nothing happens, so a video that ends on the last page stays
        // there.
        if (playerFeedElementRepository.hasNext()) scrollBy(1)
    }

    fun onPrevClicked() {
        if (playerFeedElementRepository.hasPrev()) scrollBy(-1)
    }

    /** A page that played to its end moves the pager on. */
    fun onVideoEnded() = onNextClicked()

    fun onVideoFailedToLoad(feedElementId: String) {
        // The failed element leaves the repository, and its page disappears when feedElementsFlow
        // emits the shorter list.
        playerFeedElementRepository.removeFeedElement(feedElementId)
    }

    fun clearVideoAnalystsReporter() = videoAnalystsReporter.clear()

    fun getCurrentElementIndex(): Int = playerFeedElementRepository.playingFeedElementIndex

    fun onDestroy() {
        // The repository's data is cleared when the pager is destroyed.
        playerFeedElementRepository.clearData()
    }

    private fun scrollBy(offset: Int) {
        // Uses tryEmit because the caller is not suspending. The target is the playing index plus
        // the offset: with index 2, a Prev gives ScrollTo(1, smoothScroll = true).
        _actionsFlow.tryEmit(Action.ScrollTo(getCurrentElementIndex() + offset, smoothScroll = true))
    }
}

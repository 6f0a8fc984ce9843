/*
 * Holds the feed elements a player pager shows and the index being played. The load methods fill
 * _playerFeedElementsFlow from feedRepository or lazyLoader. Removals are stored as ids and
 * filtered out in playerFeedElementsFlow, and the index-based reads work on that filtered list.
 * Web socket messages for livestreams are merged into copies of the matching elements.
 */
package com.zendevia.player.pager.internal

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.websocket.FeedWebSocketMessage
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.logger.LogTarget
import com.zendevia.player.common.BasicFeedElementRepository
import com.zendevia.player.pager.internal.PlayerFeedResult.Error.EmptyFeed
import com.zendevia.player.pager.internal.PlayerFeedResult.Success
import com.zendevia.player.pager.internal.lazy.LazyLoader
import com.zendevia.player.pager.internal.log.PlayerFeedElementRepositoryLogger
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class PlayerFeedElementRepository(
    private val feedRepository: FeedRepository,
    private val feedResource: FeedResource,
    private val feedWebSocketService: FeedWebSocketService,
    private val lazyLoader: LazyLoader,
    private val logger: PlayerFeedElementRepositoryLogger
) : com.zendevia.player.common.PlayerFeedElementRepository, BasicFeedElementRepository {

    /**
     * Runs the web socket collector and the stateIn sharing on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Ids in call order; a repeated id does no harm because the filter only checks membership.
     */
    private val _removedElementsFlow = MutableStateFlow<List<String>>(emptyList())
    /**
     * Raw list; the web socket updates search this one, so removed elements still receive changes.
     */
    private val _playerFeedElementsFlow = MutableStateFlow<List<FeedElement>>(emptyList())
    /**
     * Hides elements passed to removeFeedElement. The index-based methods below read this list,
     * the one the pager shows, so their indices skip removed elements.
     */
    val playerFeedElementsFlow =
        _playerFeedElementsFlow.combine(_removedElementsFlow) { list, removedElementIds ->
            list.filter {
                !removedElementIds.contains(it.id)
            }
        }
            .stateIn(uiScope, SharingStarted.Eagerly, emptyList())

    /**
     * Its value is set by a coroutine on uiScope, so it can lag behind a write to the source flows
     * until that coroutine runs.
     */
    override val feedElementsFlow get() = playerFeedElementsFlow

    /**
     * Starts at 0. getPlayingIndex reads null as 0, but hasPrev and hasNext compare null against 0
     * and lastIndex as it is, so with null both return true.
     */
    private val _currentIndexFlow = MutableStateFlow<Int?>(0)

    init {
        // Applies status and payload updates on the main thread; other message types are ignored.
        uiScope.launch {
            feedWebSocketService.webSocketMessages.collect { webSocketMessage: FeedWebSocketMessage? ->
                when (webSocketMessage) {
                    is FeedWebSocketMessage.UpdateStatus -> updateLivestreamStatus(
                        webSocketMessage.livestreamId,
                        webSocketMessage.status,
                        webSocketMessage.replay
                    )

                    is FeedWebSocketMessage.UpdatePayload -> updateLivestreamPayload(
                        webSocketMessage.livestreamId,
                        webSocketMessage.payload
                    )

                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    /**
     * Passes each Livestream's id to feedWebSocketService.channel and skips other types; the load
     * methods call it before the new elements reach the flow.
     */
    private fun subscribeToWebSocket(list: List<FeedElement>) {
        list.filterIsInstance(Livestream::class.java).forEach {
            feedWebSocketService.channel(it.id)
        }
    }

    /**
     * Delegates to the same MutableStateFlow as playingFeedElementIndexFlow, so writing it from
     * outside changes the index without the feedRepository call in setPlayingIndex.
     */
    val currentIndexFlow by this::_currentIndexFlow

    override val playingFeedElementIndexFlow: MutableStateFlow<Int?>
        get() = _currentIndexFlow

    override val playingFeedElement: FeedElement?
        get() = currentElement

    override var playingFeedElementIndex: Int
        get() = getPlayingIndex()
        set(value) = setPlayingIndex(value)

    private fun updateFeedElement(element: FeedElement, newElement: FeedElement) {
        _playerFeedElementsFlow.update { old ->
            old.toMutableList().apply {
                // replaceAll matches by equals, so every entry equal to element is swapped.
                // Nothing changes if that entry was replaced after it was looked up.
                Collections.replaceAll(this, element, newElement)
            }.toList()
        }
    }

    private fun updateLivestreamPayload(
        livestreamId: String,
        payload: MultihostLivestreamProviderPayload
    ) {
        // An id that is missing or not a Livestream is logged instead of updated.
        val element =
            _playerFeedElementsFlow.value.firstOrNull { it.id == livestreamId }
        val livestream = element as? Livestream
        if (livestream != null) {
            updateFeedElement(
                livestream,
                livestream.copy(providerInfo = livestream.providerInfo.copy(payload = payload))
            )
        } else {
            logger.e("Cannot update null Livestream element - $livestreamId", LogTarget.REMOTE)
        }
    }

    private fun updateLivestreamStatus(
        livestreamId: String,
        status: LivestreamStatus?,
        replay: LivestreamReplay?
    ) {
        val element =
            _playerFeedElementsFlow.value.firstOrNull { it.id == livestreamId }
        val livestream = element as? Livestream
        if (livestream != null) {
            // COMPLETED becomes REPLAY when a replay exists. A message with COMPLETED and no
            // replay gives REPLAY if a replayUrl is stored, and stays COMPLETED otherwise. A null
            // status or replay keeps the stored value.
            val newStatus =
                if (status == LivestreamStatus.COMPLETED && (livestream.replay?.replayUrl != null || replay != null)) LivestreamStatus.REPLAY else status
            updateFeedElement(
                livestream,
                livestream.copy(
                    status = newStatus ?: livestream.status,
                    replay = replay ?: livestream.replay
                )
            )
        } else {
            logger.e("Cannot update null Livestream element - $livestreamId", LogTarget.REMOTE)
        }
    }

    /**
     * getOrNull gives null when the index is past the end of the filtered list, rather than
     * throwing.
     */
    override val currentElement: FeedElement?
        get() = playerFeedElementsFlow.value.getOrNull(getPlayingIndex())

    override val currentElementIndex: Int
        get() = getPlayingIndex()

    override fun getFeedElementById(id: String): FeedElement? {
        return playerFeedElementsFlow.value.find { it.id == id }
    }


    /**
     * A non-empty raw list means the feed is already loaded, so Success is returned without
     * changing the index; clearData undoes this.
     */
    override suspend fun loadFirstFeedElements(selectedIndex: Int): PlayerFeedResult = withContext(Dispatchers.IO) {
        if (_playerFeedElementsFlow.value.isNotEmpty()) {
            return@withContext Success
        }
        if (feedRepository.feedElements.value.isEmpty()) {
            feedRepository.getFeedElements()
        }

        val list = if (feedResource is FeedResource.SingleContent) {
            feedRepository.feedElements.value
        } else {
            lazyLoader.firstChunk(selectedIndex)
        }
        subscribeToWebSocket(list)
        _playerFeedElementsFlow.value = list
        // The index is stored even when the list is empty, and then EmptyFeed is returned.
        _currentIndexFlow.value = selectedIndex
        if (list.isEmpty()) EmptyFeed() else Success
    }

    /**
     * Both ends come from feedRepository's full list, not the pager list, so removals and lazy
     * loading do not affect them.
     */
    override val firstFeedElement: FeedElement?
        get() = feedRepository.feedElements.value.firstOrNull()

    override val lastFeedElement: FeedElement?
        get() = feedRepository.feedElements.value.lastOrNull()

    override suspend fun loadNextFeedElement(): PlayerFeedResult {
        if (feedResource is FeedResource.SingleContent) {
            return Success
        }
        return withContext(Dispatchers.IO) {
            // Appends one element per call, none at the end of the feed.
            val nextFeedElements = listOfNotNull(lazyLoader.nextFeedElement())
            subscribeToWebSocket(nextFeedElements)
            _playerFeedElementsFlow.update { old -> old + nextFeedElements }
            // Success is returned whether or not an element was appended.
            Success
        }
    }

    fun getPlayingIndex(): Int {
        return _currentIndexFlow.value ?: 0
    }

    override fun clearData() {
        _playerFeedElementsFlow.value = emptyList()
        _removedElementsFlow.value = emptyList()
        _currentIndexFlow.value = 0
    }

    override fun hasNext(): Boolean {
        // Example: with three visible elements and index 2, lastIndex is 2, so this returns false.
        // An empty list has lastIndex -1, so index 0 gives true.
        return playerFeedElementsFlow.value.lastIndex != _currentIndexFlow.value
    }

    override fun hasPrev(): Boolean {
        return _currentIndexFlow.value != 0
    }

    override fun removeFeedElement(feedElementId: String) {
        // The stored index is left unchanged. With A, B, C and index 1 on B, removing A leaves B,
        // C, and index 1 now points to C.
        _removedElementsFlow.update { old -> old + feedElementId }
    }

    fun setPlayingIndex(currentPageIndex: Int) {
        _currentIndexFlow.value = currentPageIndex
        // Throws IndexOutOfBoundsException when currentPageIndex is outside the list the pager
        // shows. The index is stored before that check.
        val element = playerFeedElementsFlow.value[currentPageIndex]
        feedRepository.setCurrentFeedElementIndex(element)
    }
}

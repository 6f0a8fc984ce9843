/*
 * Serves the feed from a cached element list plus a current index, fills it from a paged remote
 * source, and keeps livestream entries in step with websocket updates. getFeedElements fetches the
 * first page, together with an ad load, only when the cache is empty. getMoreFeedElements appends
 * the next page only when the cache is not empty. Each fetch first cancels earlier jobs and stores
 * its own Deferred. A fetch whose Deferred is no longer the stored one returns Success without
 * writing. The selection is either an index into the cached list or a pendingElement that is not
 * in the list yet, and clearData resets both.
 */
package com.zendevia.feed.internal

import com.zendevia.ads.AdsRepository
import com.zendevia.common.ad.AdOption
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import com.zendevia.feed.internal.local.LocalFeedDataSource
import com.zendevia.feed.internal.remote.EndOfFeedState
import com.zendevia.feed.internal.remote.FeedNotFoundState
import com.zendevia.feed.internal.remote.FeedPageResult
import com.zendevia.feed.internal.remote.FeedPageSuccess
import com.zendevia.feed.internal.remote.FeedRequestFailure
import com.zendevia.feed.internal.remote.OfflineState
import com.zendevia.feed.internal.remote.RemoteFeedDataSource
import com.zendevia.feed.internal.remote.mapper.FeedElementMapper
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.logger.LogTarget
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * All list state is read from and written to localCache's feed-elements and current-index flows.
 * The fields below only track in-flight jobs and selections that are not yet in that list.
 */
internal class FeedRepositoryImpl(
    private val localCache: LocalFeedDataSource,
    private val feedResource: FeedResource,
    internal val feedRemoteService: RemoteFeedDataSource,
    private val feedWebSocketService: FeedWebSocketService,
    private val logger: FeedLogger,
    private val adsRepository: AdsRepository,
    private val adOption: AdOption,
    private val livestreamPlayerFactory: LivestreamPlayerFactory,
    private val nodeMapper: FeedElementMapper
) : FeedRepository {

    /**
     * Page size passed to both loadPage and requestNextPage.
     */
    private val pageSize = 20

    /**
     * Holds the Deferred of the latest page request. A fetch compares its own Deferred against
     * this field after each suspension. A mismatch means cancelJobs or a newer fetch has run
     * since, and the stale fetch stops without touching the cache.
     */
    internal var loadJob: Job? = null
    private var prefetchJob: Job? = null
    /**
     * In fetchAllPostPages this holds the ad load's Deferred, which is checked the same way as
     * loadJob.
     */
    private var pageJob: Job? = null

    /**
     * Maps a target index to an element. reinsertPendingElements consumes it and removes each
     * entry once that element is placed.
     */
    private val pendingInsertions: MutableMap<Int, FeedElement?> = mutableMapOf()

    /**
     * Set by setCurrentFeedElementIndex when the chosen element is not in the cached list. It is
     * read by getCurrentFeedElement, which may run on a different thread from the IO fetches.
     */
    @Volatile
    var pendingElement: FeedElement? = null

    /**
     * Collects livestream updates on the main dispatcher for the repository's lifetime and routes
     * each one through updateStreamableStatus. An update whose id is not cached is only logged.
     */
    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            feedWebSocketService.livestreamUpdates.collect { update ->
                updateStreamableStatus(update.streamableId, update.status, update.replay)
            }
        }
    }

    override suspend fun getFeedElements(): FeedResult {
        return withContext(Dispatchers.IO) { fetchAllPostPages() }
    }

    override suspend fun getMoreFeedElements(): FeedResult {
        return withContext(Dispatchers.IO) { fetchMorePostPages() }
    }

    private suspend fun fetchAllPostPages(): FeedResult {
        // Cancelling first makes any earlier fetch fail its identity check and discard its result.
        cancelJobs()

        // A non-empty cache counts as already loaded, so no request is made.
        if (localCache.getFeedElements().value.isNotEmpty()) {
            return FeedResult.Success
        }

        // withContext only returns once both async children finish, so the two Deferreds are
        // complete or cancelled at the check below. They run concurrently, so the total wait is
        // the slower of the page load and the ad load.
        val (loadResult, adsResult) = withContext(Dispatchers.IO) {
            val feedDeferred = async { feedRemoteService.loadPage(pageSize) }
            val adsDeferred = async { adsRepository.loadAds(adOption) }
            loadJob = feedDeferred
            pageJob = adsDeferred
            feedDeferred to adsDeferred
        }

        // Skip the results of a request that has already been cancelled
        if (loadResult.isCancelled || loadJob != loadResult) {
            return FeedResult.Success
        }

        // This await throws if the Deferred was cancelled, which is why the isCancelled check
        // comes before it.
        val parsedPageResult = loadResult.await()
        // Boolean result that decides whether pending insertions are placed into this page.
        val hasAds = adsResult.await()

        // Every result other than FeedPageSuccess ends the fetch with its matching FeedResult.
        val pageResult = when (parsedPageResult) {
            is FeedRequestFailure -> return FeedResult.Error.GeneralError(parsedPageResult.error)
            is EndOfFeedState -> return FeedResult.EndOfFeed
            is FeedNotFoundState -> return FeedResult.Error.GeneralError(IllegalStateException("Feed not found!"))
            is FeedPageSuccess -> parsedPageResult
            is OfflineState -> return FeedResult.Error.NoInternetConnectionError
        }

        // Checked again after awaiting, because clearData or another fetch may have replaced
        // either job in the meantime.
        if (loadResult != loadJob || adsResult != pageJob) {
            return FeedResult.Success
        }

        // A video-ads feed's page holds its ads, already mapped, beside the nodes.
        val allElements = pageResult.nodes.mapNotNull { node ->
            nodeMapper.toFeedElement(node, pageResult.feedResource, pageResult.variant)
        } + pageResult.adsVideo

        // The list is typed nullable to match reinsertPendingElements, and filterNotNull narrows
        // it back. Pending elements are inserted after filtering, so they are not themselves
        // filtered.
        val resultVideos = buildList<FeedElement?> {
            addAll(filterPlayableElements(allElements))
            reinsertPendingElements(this, hasAds)
        }.filterNotNull()

        appendFeedElements(feedElements = resultVideos)
        subscribeToChannels(resultVideos)

        // If filtering leaves nothing, for example a page whose elements are all frameless, the
        // result is EndOfFeed even though the request succeeded.
        return if (resultVideos.isNotEmpty()) {
            FeedResult.Success
        } else {
            FeedResult.EndOfFeed
        }
    }

    private suspend fun fetchMorePostPages(): FeedResult {
        cancelJobs()

        // Mirrors the first-page guard: with nothing cached there is no page to follow, so no
        // request is made.
        if (localCache.getFeedElements().value.isEmpty()) {
            return FeedResult.Success
        }

        val pageResultDeferredInstance: Deferred<FeedPageResult> = withContext(Dispatchers.IO) {
            // Only one Deferred is stored here, because next pages load no ads.
            async { feedRemoteService.requestNextPage(pageSize) }.also { loadJob = it }
        }

        // Skip the results of a request that has already been cancelled
        if (pageResultDeferredInstance.isCancelled || loadJob != pageResultDeferredInstance) {
            return FeedResult.Success
        }

        val pageResult = pageResultDeferredInstance.await()

        val parsedPageResult = when (pageResult) {
            is FeedRequestFailure -> return FeedResult.Error.GeneralError(pageResult.error)
            is EndOfFeedState -> return FeedResult.EndOfFeed
            is FeedNotFoundState -> return FeedResult.Error.GeneralError(IllegalStateException("Feed not found!"))
            is OfflineState -> return FeedResult.Error.NoInternetConnectionError
            is FeedPageSuccess -> pageResult
        }

        if (loadJob != pageResultDeferredInstance) {
            return FeedResult.Success
        }

        // Next pages drop frameless elements and unsupported providers. Unlike the first page,
        // they have no replay-status filter and no pending reinsertion.
        val allElements = parsedPageResult.nodes.mapNotNull { node ->
            nodeMapper.toFeedElement(node, parsedPageResult.feedResource, parsedPageResult.variant)
        }.filterNot { it.isFrameless }

        val videos = filterSupportedProviders(allElements)

        appendFeedElements(feedElements = videos)
        subscribeToChannels(videos)

        return if (videos.isNotEmpty()) {
            FeedResult.Success
        } else {
            FeedResult.EndOfFeed
        }
    }

    private suspend fun fetchFirstPostPageWithAds(): FeedResult {
        cancelJobs()

        // Same empty-cache guard as fetchAllPostPages.
        if (localCache.getFeedElements().value.isNotEmpty()) {
            return FeedResult.Success
        }

        val prefetchResultDeferred: Deferred<FeedPageResult> = withContext(Dispatchers.IO) {
            async { feedRemoteService.loadPage(pageSize) }.also { loadJob = it }
        }

        if (prefetchResultDeferred.isCancelled && loadJob == prefetchResultDeferred) {
            return FeedResult.Success
        }

        val prefetchResult = prefetchResultDeferred.await()

        val parsedPrefetchResult = when (prefetchResult) {
            is FeedRequestFailure -> return FeedResult.Error.GeneralError(prefetchResult.error)
            is EndOfFeedState -> return FeedResult.EndOfFeed
            is FeedNotFoundState -> return FeedResult.Error.GeneralError(IllegalStateException("Feed not found!"))
            is OfflineState -> return FeedResult.Error.NoInternetConnectionError
            is FeedPageSuccess -> prefetchResult
        }

        if (loadJob != prefetchResultDeferred) {
            return FeedResult.Success
        }

        // Mapped elements are appended without any filtering, and the result is Success even when
        // the page maps to nothing.
        val prefetchElements = parsedPrefetchResult.nodes.mapNotNull { node ->
            nodeMapper.toFeedElement(node, parsedPrefetchResult.feedResource, parsedPrefetchResult.variant)
        }

        appendFeedElements(feedElements = prefetchElements)
        subscribeToChannels(prefetchElements)

        return FeedResult.Success
    }

    override fun getCurrentFeedElement(includePending: Boolean): FeedElement? {
        // When includePending is true, a pending selection wins over the cached index.
        if (includePending && pendingElement != null) {
            return pendingElement
        }

        val currentList = localCache.getFeedElements().value
        val currentIndex = localCache.getCurrentFeedElementIndex().value
        // Any index outside the list gives null, including the -1 that clearData and a first page
        // set.
        return if (currentIndex >= 0 && currentList.isNotEmpty() && currentList.size > currentIndex) {
            currentList[currentIndex]
        } else {
            null
        }
    }

    override fun getFeedElementById(streamableId: String): FeedElement? {
        // Returns the first element with a matching id, or null if none match.
        return localCache.getFeedElements().value.firstOrNull { streamableId == it.id }
    }

    override fun getFeedElementAtIndex(index: Int): FeedElement? {
        val elements = localCache.getFeedElements().value
        return if (index in elements.indices) {
            elements[index]
        } else {
            null
        }
    }

    override fun getFeedElementIndex(feedElement: FeedElement): Int {
        // Matches by equals rather than by id, and returns -1 if the element is absent.
        return feedElements.value.indexOf(feedElement)
    }

    override fun setCurrentFeedElementIndex(feedElement: FeedElement) {
        val elements = localCache.getFeedElements().value
        // An element not in the list only becomes pendingElement and leaves the index unchanged.
        // Once it appears in the list, a later call clears pendingElement and selects it.
        if (elements.any { it.id == feedElement.id }) {
            pendingElement = null
        } else {
            pendingElement = feedElement
            return
        }

        // The list is read again here, so the bounds check also covers a list that changed after
        // the any check.
        val index = localCache.getFeedElements().value.indexOfFirst { streamableId ->
            streamableId.id == feedElement.id
        }

        if (index < 0 || index >= localCache.getFeedElements().value.size) {
            logger.e("Index $index is out of feed elements bound!")
            return
        }

        localCache.getCurrentFeedElementIndex().value = index
    }

    override val feedElements: StateFlow<List<FeedElement>>
        get() = localCache.getFeedElements()

    override val currentFeedElementIndex: StateFlow<Int>
        get() = localCache.getCurrentFeedElementIndex()

    override fun clearData() {
        // To leave all active channels
        feedWebSocketService.leaveAll()
        // To clear feed elements
        localCache.getFeedElements().value = emptyList()
        // To clear selected index
        localCache.getCurrentFeedElementIndex().value = -1
        // To cancel ongoing process
        cancelJobs()
    }

    /**
     * Compares the index with the last position. For example, size 3 and index 2 gives false, and
     * index 0 gives true. With an empty list and index -1 both sides are -1, so the result is
     * false. With a non-empty list and index -1 the result is true.
     */
    override fun currentFeedElementHasNext(): Boolean {
        val elementsSize = localCache.getFeedElements().value.size
        val currentIndex = localCache.getCurrentFeedElementIndex().value
        val last = elementsSize - 1
        return last != currentIndex
    }

    override fun currentFeedElementHasPrevious(): Boolean {
        val currentIndex = localCache.getCurrentFeedElementIndex().value
        // Index 0 and the no-selection value -1 both give false.
        return currentIndex > 0
    }

    override fun updateStreamableStatus(
        streamableId: String,
        status: LivestreamStatus?,
        replay: LivestreamReplay?
    ) {
        val streamableFeedElement =
            localCache.getFeedElements().value.find { it.id == streamableId } as? Streamable
        if (streamableFeedElement == null) {
            logger.e(
                message = "Cannot update null Streamable element status - $streamableId",
                logTarget = LogTarget.REMOTE
            )
            return
        }
        // A COMPLETED status becomes REPLAY when the cached element already has a replay URL or
        // the update brings a replay. Otherwise the given status is used. The elvis applies to the
        // whole if/else, so a null status keeps the element's current status. For example,
        // COMPLETED with a replay gives REPLAY, and null with an element in ACTIVE gives ACTIVE.
        val updatedStatus = if (status == LivestreamStatus.COMPLETED &&
            (streamableFeedElement.replay?.replayUrl != null || replay != null)
        ) {
            LivestreamStatus.REPLAY
        } else {
            status
        } ?: streamableFeedElement.status
        val updatedFeedElement = when (streamableFeedElement) {
            is Livestream -> {
                // A null replay in the update keeps the replay the element already has.
                streamableFeedElement.copy(replay = replay ?: streamableFeedElement.replay, status = updatedStatus)
            }
        }
        // replaceAll matches by equals against the element read earlier. If the list no longer
        // holds an equal element, nothing is replaced. If it holds several equal elements, all of
        // them are replaced.
        localCache.getFeedElements().update { current ->
            val copy = current.toMutableList()
            Collections.replaceAll(copy, streamableFeedElement, updatedFeedElement)
            copy.toList()
        }
    }

    override fun updateStreamablePayload(
        streamableId: String,
        newPayload: MultihostLivestreamProviderPayload,
    ) {
        val streamableFeedElement =
            localCache.getFeedElements().value.find { it.id == streamableId } as? Streamable
        if (streamableFeedElement == null) {
            logger.e(
                message = "Cannot update null Streamable element payload - $streamableId",
                logTarget = LogTarget.REMOTE
            )
            return
        }
        // A Streamable that is not a Livestream is put back unchanged.
        val updatedElement = when (streamableFeedElement) {
            is Livestream -> streamableFeedElement.copy(
                providerInfo = streamableFeedElement.providerInfo.copy(
                    payload = newPayload
                )
            )
            else -> streamableFeedElement
        }
        val copy = localCache.getFeedElements().value.toMutableList()
        Collections.replaceAll(copy, streamableFeedElement, updatedElement)
        // The list is assigned directly rather than with update, so a write made between the read
        // and this assignment is overwritten.
        localCache.getFeedElements().value = copy.toList()
    }

    /**
     * Clearing the references, and not only cancelling the jobs, makes the identity checks in
     * running fetches fail.
     */
    private fun cancelJobs() {
        loadJob?.cancel()
        loadJob = null

        prefetchJob?.cancel()
        prefetchJob = null

        pageJob?.cancel()
        pageJob = null
    }

    private fun filterPlayableElements(elements: List<FeedElement>): List<FeedElement> {
        // Frameless elements and unsupported providers are removed first. Then a Livestream in
        // REPLAY is kept only if replayEnabled is true, while every other status listed is kept.
        return filterSupportedProviders(elements.filterNot { it.isFrameless })
            .filter { element ->
                when (element) {
                    is Livestream -> when (element.status) {
                        LivestreamStatus.ACTIVE,
                        LivestreamStatus.PAUSED,
                        LivestreamStatus.IDLE,
                        LivestreamStatus.COMPLETED -> true
                        LivestreamStatus.REPLAY -> element.replayEnabled
                    }
                    else -> true
                }
            }
    }

    private fun filterSupportedProviders(elements: List<FeedElement>): List<FeedElement> {
        return elements.filter { element ->
            if (element is Streamable) {
                // A replay needs no live player, so it is kept whatever its provider is. Live
                // streams are kept only for IVS with single-host support or AGORA with multi-host
                // support. Streamables with any other provider are dropped, and non-Streamable
                // elements are always kept.
                if (element.status == LivestreamStatus.REPLAY) true
                else {
                    (element.providerInfo.name == LivestreamProvider.IVS && livestreamPlayerFactory.isSingleHostSupported()) ||
                            (element.providerInfo.name == LivestreamProvider.AGORA && livestreamPlayerFactory.isMultiHostSupported())
                }
            } else true
        }
    }

    private fun subscribeToChannels(elements: List<FeedElement>) {
        // Opens a websocket channel for each streamable id. clearData leaves them all with
        // leaveAll.
        elements.filterIsInstance<Streamable>().forEach { reel ->
            feedWebSocketService.channel(reel.id)
        }
    }

    private fun reinsertPendingElements(elements: MutableList<FeedElement?>, shouldInsert: Boolean) {
        // Runs only when the ad load reported true. Otherwise pending insertions stay queued.
        if (shouldInsert) {
            // Iterates over a copy, so removing entries from pendingInsertions during the loop is
            // allowed. Each index is checked against the list size at that moment, and that size
            // grows as elements are inserted.
            pendingInsertions.toMap(mutableMapOf()).forEach { (i, element) ->
                if (element == null || i < 0 || i >= elements.size) return@forEach
                elements.add(i, element)
                pendingInsertions.remove(i)
            }
        }
    }

    private fun appendFeedElements(feedElements: List<FeedElement>) {
        // The elements follow those already held. Equal duplicates are dropped and first-seen
        // order is kept.

        // A first page resets the selection, so no element is current until
        // setCurrentFeedElementIndex is called. A page appended after held elements keeps the
        // current one, whose index does not move.
        if (localCache.getFeedElements().value.isEmpty()) {
            localCache.getCurrentFeedElementIndex().value = -1
        }

        // update retries its lambda atomically against concurrent writers. The mutable set keeps
        // insertion order, which is what keeps first-seen order.
        localCache.getFeedElements().update { current ->
            mutableSetOf<FeedElement>().apply {
                addAll(current)
                addAll(feedElements)
            }.toList()
        }
        logger.v("FeedRepo -> Size of the new list: ${feedElements.size}")
    }
}

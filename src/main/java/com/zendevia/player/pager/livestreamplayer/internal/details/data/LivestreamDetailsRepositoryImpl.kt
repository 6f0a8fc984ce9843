/*
 * Loads one stream's details once and shares the result. getLivestreamDetail returns the cached
 * value when it has one; otherwise it joins or starts a single fetch under a mutex, so concurrent
 * callers await the same Deferred. The fetch runs in the injected scope, maps the API model and,
 * on success, stores the result in both the volatile cache and a state flow. Failures are returned
 * but not cached, so a later call retries. livestreamDetailFlow starts a background load when
 * nothing is cached and hides the flow's initial null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data

import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApi
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApiResult
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper.LivestreamDetailMapper
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetail
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implementation of [LivestreamDetailsRepository] that fetches livestream details
 * from the API when requested and caches them for future use.
 */
internal class LivestreamDetailsRepositoryImpl(
    private val api: LivestreamDetailsApi,
    private val mapper: LivestreamDetailMapper,
    private val streamableId: String,
    private val coroutineScope: CoroutineScope,
) : LivestreamDetailsRepository {

    private val mutex = Mutex()

    @Volatile
    private var cachedDetail: LivestreamDetail? = null

    /**
     * Reset to null in the fetch's finally block, whether it succeeds or fails, so the next caller
     * after a failure starts a new request.
     */
    internal var ongoingFetch: Deferred<LivestreamDetailResult>? = null

    // Emits the latest fetched detail to every collector
    private val cachedDetailFlow = MutableStateFlow<LivestreamDetail?>(null)

    suspend fun fetchFromApi(): LivestreamDetailResult {
        return when (val result = api.getDetails(streamableId)) {
            is LivestreamDetailsApiResult.Failed -> LivestreamDetailResult.Failed(result.throwable)
            is LivestreamDetailsApiResult.Success -> {
                // Only successful results reach the cache and the flow.
                val domainResult = mapper.map(result.livestreamDetailsRemoteModel)
                cachedDetail = domainResult
                cachedDetailFlow.value = domainResult
                LivestreamDetailResult.Success(domainResult)
            }
        }
    }

    override suspend fun getLivestreamDetail(): LivestreamDetailResult {
        // This fast path skips the lock; the cache is written inside fetchFromApi before the
        // shared Deferred completes.
        cachedDetail?.let { return LivestreamDetailResult.Success(it) }
        // The lock covers only choosing or starting the fetch; await runs after it is released, so
        // waiters do not hold the mutex.
        return mutex.withLock {
            // Copying the mutable field into a local allows the null check to smart-cast it.
            val ongoingFetch = ongoingFetch
            if (ongoingFetch != null) {
                ongoingFetch
            } else {
                coroutineScope.async {
                    try {
                        fetchFromApi()
                    } finally {
                        // The label is needed because inside async, this is the coroutine scope,
                        // not the repository.
                        this@LivestreamDetailsRepositoryImpl.ongoingFetch = null
                    }
                }.also { this.ongoingFetch = it }
            }
        }.await()
    }

    override val livestreamDetailFlow: Flow<LivestreamDetail> get() {
        // Each access while the cache is empty launches a load, but overlapping loads collapse
        // into one fetch inside getLivestreamDetail.
        if (cachedDetail == null) {
            // If cache is null, we need to fetch.
            coroutineScope.launch {
                getLivestreamDetail()
            }
        }
        // Dropping null means collectors receive only real details; as a StateFlow it re-emits
        // only when a fetch stores a value not equal to the current one.
        return cachedDetailFlow.filterNotNull()
    }
}

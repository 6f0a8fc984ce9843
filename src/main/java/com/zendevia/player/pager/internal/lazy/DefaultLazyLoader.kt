/*
 * Serves a pager feed one element at a time from the repository's regular elements, placing ads
 * between them according to the current ad settings. firstChunk sets the start index, may wrap the
 * origin element in a pre-roll ad, then pulls a fixed number of following elements through
 * nextFeedElement. Each nextFeedElement call runs under a mutex, fetches more pages when near the
 * end, and chooses between an ad and the next regular element by counting regular elements served
 * since the last ad. Every served element is recorded in entireFeed, which is later used to tell
 * whether a fetched page added anything new.
 */
package com.zendevia.player.pager.internal.lazy

import com.zendevia.ads.AdSettingsRepository
import com.zendevia.ads.AdsRepository
import com.zendevia.common.ad.InVideoPagerAdSettings
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.feed.isAd
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * This class manages pagination and insertion of ads between videos in a lazy loading system.
 * It is responsible for fetching the next feed elements, deciding whether to load more content,
 * and inserting ads based on the provided ad settings.
 *
 * The main function is `nextFeedElement`, which fetches the next feed element, checking if
 * it should load more pages and inserting ads when necessary.
 */
internal class DefaultLazyLoader(
    private val firstNextItemSize: Int,
    private val feedRepository: FeedRepository,
    private val adsRepository: AdsRepository,
    private val adSettingsRepository: AdSettingsRepository,
) : LazyLoader {

    override suspend fun nextFeedElement(): FeedElement? = mutex.withLock {
        // For example, at index 10 with 16 loaded elements, 10 + 5 >= 16, so more pages are
        // requested first.
        val reachedNearEndOfCurrentPage =
            currentIndex.get() + LOAD_MORE_THRESHOLD >= regularFeeds.size
        val endOfFeedReached = when {
            reachedNearEndOfCurrentPage -> fetchMoreFeedElements()
            else -> false
        }
        // Returns null only when the repository reported the end and no regular element is left
        // after the current one; otherwise loading continues.
        if (endOfFeedReached && currentIndex.get() >= regularFeeds.lastIndex) return null
        // PreRollIma applies its nested interstitial settings between videos; without them, or
        // with no settings at all, the next regular element is returned and no ad is placed.
        when (val adSettings = adSettings()) {
            is InVideoPagerAdSettings.Interstitial ->
                nextFeedElement(adSettings)
            is InVideoPagerAdSettings.PreRollIma ->
                adSettings.interstitialAdSettings?.let { nextFeedElement(it) } ?: getNext()
            null -> getNext()
        }?.also { entireFeed.add(it) }
    }

    override suspend fun firstChunk(originIndex: Int): List<FeedElement> {
        // An origin outside the loaded list, including any origin when the list is empty, yields
        // an empty chunk and leaves the index unchanged.
        if (originIndex !in regularFeeds.indices) return emptyList()
        currentIndex.set(originIndex)

        // Elements before the origin are returned as loaded, with no ads between them.
        val previousVideos = regularFeeds.subList(0, originIndex)
        val currentVideo = originalFeedElement()
        val nextVideos = buildList {
            repeat(firstNextItemSize) {
                nextFeedElement()?.let(::add)
            }
        }

        return previousVideos + listOfNotNull(currentVideo) + nextVideos
    }

    private suspend fun nextFeedElement(
        interstitialAdSettings: InVideoPagerAdSettings.Interstitial
    ): FeedElement? = when (interstitialAdSettings) {
        is InVideoPagerAdSettings.Interstitial.Fwai -> {
            when {
                // An Fwai ad is placed in addition to the videos and does not advance
                // currentIndex; if no ad is created, the next regular element is returned instead.
                shouldInsertAd() -> adsRepository
                    .createBetweenVideoAdFrom(interstitialAdSettings.adTag)
                    ?.also {
                        lastRegularElementsInserted.set(0)
                        firstAdWasInserted.set(true)
                    }
                else -> null
            } ?: getNext()
        }
        is InVideoPagerAdSettings.Interstitial.Ima -> {
            when {
                // An Ima ad is built from the upcoming video and stands in for it, so currentIndex
                // moves past that video and it is not served again on its own; when there is no
                // upcoming element the result is null rather than a fallback.
                shouldInsertAd() -> when (val video = regularFeeds.getOrNull(currentIndex.get() + 1)) {
                    // No upcoming regular element: nothing to show
                    null -> null
                    is Video -> adsRepository.createBeforeVideoAdFrom(video)
                        ?.also {
                            lastRegularElementsInserted.set(0)
                            firstAdWasInserted.set(true)
                            currentIndex.incrementAndGet()
                        }
                        ?: getNext()
                    else -> getNext()
                }
                else -> getNext()
            }
        }
    }

    private suspend fun originalFeedElement(): FeedElement? {
        return when (val adSettings = adSettings()) {
            is InVideoPagerAdSettings.PreRollIma -> (
                getCurrent()
                    ?.let { adsRepository.createPreRollBeforeVideoAdFrom(it) }
                )
                ?.also {
                    lastRegularElementsInserted.set(0)
                    firstAdWasInserted.set(true)
                }
                ?: run {
                    // The origin counts as one regular element toward the next ad; after a
                    // pre-roll ad the count stays 0.
                    lastRegularElementsInserted.set(1)
                    getCurrent()
                }
            else -> {
                lastRegularElementsInserted.set(1)
                getCurrent()
            }
        }
    }

    private suspend fun adSettings(): InVideoPagerAdSettings? =
        adSettingsRepository.getEffectiveAdSettings()?.inVideoPagerAdSettings

    private suspend fun shouldInsertAd(): Boolean = when {
        // With offset 3 and no ad yet, the origin sets the count to 1 and two getNext calls raise
        // it to 3, so the following call tries an ad. After that, interval applies. A missing
        // value becomes 0, and then every call tries an ad.
        lastRegularElementsInserted.get() >= interval() -> true
        else -> false
    }

    private suspend fun fetchMoreFeedElements(): Boolean {
        var endOfFeedReached = false
        // Repeats only while fetches succeed without adding unseen elements; an error or end of
        // feed stops the loop at once.
        do {
            val result = feedRepository.getMoreFeedElements()
            val feed = when (result) {
                is FeedResult.Error -> emptyList()
                is FeedResult.EndOfFeed -> {
                    endOfFeedReached = true
                    emptyList()
                }
                is FeedResult.Success -> notRepeatedFeedElements()
            }
        } while (result is FeedResult.Success && feed.isEmpty())
        return endOfFeedReached
    }

    // Before the first ad the offset applies, afterwards the interval
    private suspend fun interval(): Int = when {
        firstAdWasInserted.get() ->
            adSettingsRepository.getEffectiveAdSettings()?.inVideoPagerAdSettings?.interval
        else ->
            adSettingsRepository.getEffectiveAdSettings()?.inVideoPagerAdSettings?.offset
    } ?: 0

    private fun getCurrent(): FeedElement? = regularFeeds.getOrNull(currentIndex.get())

    private fun getNext(): FeedElement? {
        val next = regularFeeds.getOrNull(currentIndex.get() + 1) ?: return null
        currentIndex.incrementAndGet()
        lastRegularElementsInserted.incrementAndGet()
        return next
    }

    private val regularFeeds: List<FeedElement>
        get() = feedRepository.feedElements.value

    /**
     * Keeps elements whose id occurs exactly once across the non-ad served elements and the loaded
     * list, so already-served elements drop out.
     */
    private fun notRepeatedFeedElements(): List<FeedElement> =
        (entireFeed.filter { !it.isAd } + regularFeeds)
            .groupBy { it.id }
            .filterValues { it.size == 1 }
            .flatMap { it.value }

    companion object {
        private const val LOAD_MORE_THRESHOLD = 5
    }

    private val mutex = Mutex()
    private val firstAdWasInserted = AtomicBoolean(false)
    /**
     * Starts at -1 so the first getNext reads index 0 when firstChunk has not set an origin.
     */
    private val currentIndex = AtomicInteger(-1)
    private val entireFeed = mutableListOf<FeedElement>()
    /**
     * Regular elements served since the last ad. Ads reset it to 0 and getNext increments it.
     */
    private val lastRegularElementsInserted = AtomicInteger(-1)
}

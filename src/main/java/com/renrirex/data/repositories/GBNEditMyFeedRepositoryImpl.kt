/*
 * Builds the Edit My Feed screen state by splitting cached shows, presenters and other sections
 * into three candidate lists, moving saved favourites out of them, and publishing the list for the
 * active category and the favourites list as StateFlows. getFeedSections must run first: it fills
 * the lists and then keeps collecting the local favourites database. Adding or removing a
 * favourite writes the database, moves the item between the in-memory lists and then sends the
 * follow state to the remote preference sync. The mutable lists are shared by every method and are
 * replaced rather than edited.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.SectionsCacheService
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.MyFeed
import com.renrirex.domain.models.MyFeedCategory
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.GBNEditMyFeedRepository
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase
import com.renrirex.domain.usecases.SyncUserCollectionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class GBNEditMyFeedRepositoryImpl @Inject constructor(
    private val sectionsRepository: SectionsRepository,
    private val sectionsCacheService: SectionsCacheService,
    private val myFeedDatabaseRepository: MyFeedDatabaseRepository,
    private val syncUserCollections: SyncUserCollectionsUseCase,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase
) : GBNEditMyFeedRepository {
    // Lists for each category
    private var shows = listOf<MyFeed>()
    /**
     * Each of these lists only ever holds items that are not saved as favourites.
     */
    private var sections = listOf<MyFeed>()
    private var presenters = listOf<MyFeed>()

    // Store all items for each category (used to resolve which category a feed belongs to)
    private var allShows = listOf<MyFeed>()
    /**
     * These snapshots are never filtered by favourites, so they still identify a feed's category
     * after it has been removed from its working list.
     */
    private var allSections = listOf<MyFeed>()
    private var allPresenters = listOf<MyFeed>()

    // Currently active category
    private var activeCategory: MyFeedCategory = MyFeedCategory.Shows

    // StateFlow for active category feeds
    private val _activeCategoryFeeds = MutableStateFlow<Result<List<MyFeed>>>(Result.Loading)
    /**
     * Starts as Loading and becomes Success once any list is published, which replaces an earlier
     * Error.
     */
    override val activeCategoryFeeds: StateFlow<Result<List<MyFeed>>> = _activeCategoryFeeds.asStateFlow()

    // StateFlow for favourite feeds
    private val _favouriteFeeds = MutableStateFlow<Result<List<MyFeed>>>(Result.Loading)
    override val favouriteFeeds: StateFlow<Result<List<MyFeed>>> = _favouriteFeeds.asStateFlow()

    /**
     * This call stays suspended for as long as the allFeeds flow keeps emitting, because
     * collectLatest does not return before the flow completes.
     */
    override suspend fun getFeedSections() {
        // Get shows from cache
        val showsResult = sectionsCacheService.shows.value
        if (showsResult is Result.Success) {
            shows = mapSectionDetailsToMyFeed(showsResult.data)
            allShows = shows
        }
        // An error on shows stops loading before favourites are collected, while a failure or
        // Loading state for presenters or sections just leaves those lists as they were.
        if (showsResult is Result.Error) {
            _activeCategoryFeeds.value = Result.Error(ErrorEntity.SectionsFromUrl)
            return
        }

        // Get presenters from cache
        val presentersResult = sectionsCacheService.presenters.value
        if (presentersResult is Result.Success) {
            presenters = mapSectionDetailsToMyFeed(presentersResult.data)
            allPresenters = presenters
        }

        // Get sections from cache (all sections, excluding shows and presenters)
        val allSectionsListResult = sectionsCacheService.sections.value
        if (allSectionsListResult is Result.Success) {
            val allSectionsList = mapSectionDetailsToMyFeed(allSectionsListResult.data)
            // Sections keep only the items not equal to a show or presenter. For example, all
            // sections [A, B, C, D] with shows [A] and presenters [D] give [B, C].
            sections = allSectionsList - shows - presenters
            allSections = sections
        }

        // Sync followed topics
        syncUserCollections.syncFollowedTopics()

        // Set initial category as Shows
        activeCategory = MyFeedCategory.Shows

        // Get saved favourites from local DB and remove them from relevant categories
        myFeedDatabaseRepository.allFeeds.collectLatest { myFeed ->
            // Filter out already saved items from each category
            shows = shows.filter { it !in myFeed }
            // Filtering compares whole MyFeed values and only removes items; items dropped from
            // favourites come back through addFeedToCategory.
            sections = sections.filter { it !in myFeed }
            presenters = presenters.filter { it !in myFeed }

            // Update favourite feeds
            _favouriteFeeds.value = Result.Success(myFeed)

            // Update active category feeds
            updateActiveCategoryFeeds()
        }
    }

    override suspend fun syncSections() {
        sectionsRepository.syncSections()
    }

    override suspend fun changeCategory(category: MyFeedCategory) {
        // Publishes the current list immediately, which is an empty Success if getFeedSections has
        // not filled it yet.
        activeCategory = category
        updateActiveCategoryFeeds()
    }

    override suspend fun addFeedToFavourites(feed: MyFeed) {
        // Add to database
        myFeedDatabaseRepository.insertFeed(feed)

        // Remove from the current category list
        removeFeedFromCategory(feed)

        // The remote sync runs after the local database and lists have changed, and a failed sync
        // is only logged with no rollback.
        syncFollowed(feed, followed = true)
    }

    override suspend fun removeFeedFromFavourites(feed: MyFeed) {
        // Remove from database
        myFeedDatabaseRepository.deleteFeed(feed.id)

        // Add back to the appropriate category list
        addFeedToCategory(feed)

        syncFollowed(feed, followed = false)
    }

    private fun removeFeedFromCategory(feed: MyFeed) {
        val category = resolveCategoryForFeed(feed.id)
        // A feed id found in none of the snapshots returns early, so the active flow is not
        // republished.
        when (category ?: return) {
            MyFeedCategory.Shows -> shows = shows - feed
            MyFeedCategory.Sections -> sections = sections - feed
            MyFeedCategory.Presenters -> presenters = presenters - feed
        }
        updateActiveCategoryFeeds()
    }

    private fun addFeedToCategory(feed: MyFeed) {
        val category = resolveCategoryForFeed(feed.id)
        when (category ?: return) {
            MyFeedCategory.Shows -> {
                // The id check stops duplicates when the database emission and this call both
                // touch the same feed, and re-added items go to the end of the list.
                if (shows.none { it.id == feed.id }) {
                    shows = shows + feed
                }
            }
            MyFeedCategory.Sections -> {
                if (sections.none { it.id == feed.id }) {
                    sections = sections + feed
                }
            }
            MyFeedCategory.Presenters -> {
                if (presenters.none { it.id == feed.id }) {
                    presenters = presenters + feed
                }
            }
        }
        updateActiveCategoryFeeds()
    }

    private fun updateActiveCategoryFeeds() {
        _activeCategoryFeeds.value = when (activeCategory) {
            MyFeedCategory.Shows -> Result.Success(shows)
            MyFeedCategory.Sections -> Result.Success(sections)
            MyFeedCategory.Presenters -> Result.Success(presenters)
        }
    }

    private fun mapSectionDetailsToMyFeed(sectionDetails: List<SectionDetails>): List<MyFeed> {
        // A null id becomes -1 and a null title becomes an empty name, so every id-less detail
        // shares id -1.
        return sectionDetails.map { detail ->
            MyFeed(
                id = detail.id ?: -1,
                name = detail.title ?: ""
            )
        }
    }

    private suspend fun syncFollowed(
        feed: MyFeed,
        followed: Boolean,
    ) {
        // Unknown ids fall back to the active category. For example, an id found only in
        // allSections is synced as Topics.
        val category = resolveCategoryForFeed(feed.id) ?: activeCategory
        val kind = when (category) {
            MyFeedCategory.Shows -> FavouriteKind.Shows
            MyFeedCategory.Sections -> FavouriteKind.Topics
            MyFeedCategory.Presenters -> FavouriteKind.Presenters
        }
        val result = syncFavoritePreference.setFollowed(kind, feed.id, feed.name, followed)
        if (result is Result.Error) {
            Timber.w("EditMyFeed follow sync failed for kind=%s", kind)
        }
    }

    private fun resolveCategoryForFeed(feedId: Long): MyFeedCategory? =
        when {
            // Shows are checked first, then sections, then presenters, so an id present in several
            // snapshots, such as -1, resolves to the first match.
            allShows.any { it.id == feedId } -> MyFeedCategory.Shows
            allSections.any { it.id == feedId } -> MyFeedCategory.Sections
            allPresenters.any { it.id == feedId } -> MyFeedCategory.Presenters
            else -> null
        }
}

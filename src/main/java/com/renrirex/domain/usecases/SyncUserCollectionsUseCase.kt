package com.renrirex.domain.usecases

import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.FavouriteList
import com.renrirex.domain.models.Favourites
import com.renrirex.domain.models.MyFeed
import com.renrirex.domain.models.OnboardingPersonalizationType
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.FavouritesRepository
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

private const val PresentersParentId = 582539099L

private const val ShowsParentId = 582539100L

/**
 * Upper bound for waiting on sections: 15000 ms is 15 seconds.
 */
private const val SectionsWaitTimeoutMillis = 15000L

/**
 * Syncs the signed-in user's data and followed topics/presenters/shows into the local database.
 */
@Singleton
class SyncUserCollectionsUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val sectionsRepository: SectionsRepository,
    private val myFeedDatabaseRepository: MyFeedDatabaseRepository,
    private val favouritesRepository: FavouritesRepository,
    private val syncState: FollowedTopicsSyncState,
) {

    // Serializes syncs; the followed-topics pull only runs again for a different userKey.
    private val mutex = Mutex()

    suspend operator fun invoke(userKey: String) {
        mutex.withLock {
            // Only pull the user data when the saved articles haven't loaded yet.
            if (userRepository.savedArticlesIds.value !is Result.Success) {
                userRepository.syncUserData()
            }
            // The pull runs only when this key isn't already synced, and the key is recorded only
            // on success, so a failed pull is retried on the next call with the same key.
            if (syncState.syncedFor != userKey && syncFollowedTopics()) {
                syncState.syncedFor = userKey
            }
        }
    }

    /**
     * Fetches the user's follows from the Favourites (see [FavouritesRepository]) and seeds them into
     * [MyFeedDatabaseRepository].
     *
     * Returns true once the follow state is persisted. Returns false when the Favourites fetch fails
     * or when BOTH the onboarding catalogue and the section catalogue are unavailable. Title-only
     * entries are resolved against both catalogues; the kind of items seen only in the section
     * catalogue is inferred via [SectionDetails.parentId].
     */
    suspend fun syncFollowedTopics(): Boolean {
        val favouritesResult = favouritesRepository.fetch()
        // A failed Favourites fetch changes nothing locally.
        if (favouritesResult !is Result.Success) return false
        val favourites = favouritesResult.data

        // Either catalogue may be unavailable; only abort if both are.
        val onboarding = (sectionsRepository.getOnboardingPersonalizationItems() as? Result.Success)
            ?.data?.map { FollowItem(it.id, it.title, it.type.toFavouriteKind()) }
        val sections = awaitSections()
            ?.mapNotNull { details ->
                val id = details.id?.takeIf { it > 0 } ?: return@mapNotNull null
                FollowItem(id, details.title.orEmpty(), details.toFavouriteKind())
            }

        // Returning false leaves the stored feed untouched and the key unrecorded.
        if (onboarding == null && sections == null) return false

        val followed = followedItems(favourites, onboarding.orEmpty(), sections.orEmpty())
        val followedById = followed.associate { it.id to MyFeed(id = it.id, name = it.title) }
        // The feed table is diffed rather than rewritten: rows still followed are left as they
        // are, so their stored titles are never refreshed here.
        val persistedIds = myFeedDatabaseRepository.getAllFeedsIds().toSet()

        (persistedIds - followedById.keys).forEach { myFeedDatabaseRepository.deleteFeed(it) }
        (followedById.keys - persistedIds).forEach { id ->
            followedById[id]?.let { myFeedDatabaseRepository.insertFeed(it) }
        }
        return true
    }

    /** A followable item carrying which Favourites list it belongs to. */
    private data class FollowItem(val id: Long, val title: String, val kind: FavouriteKind)

    /**
     * The followed items, deduplicated by id. Per kind, catalogue items matching an entry (by id or
     * title) are resolved; entries left over are matched against the [sections] items of the same
     * kind that aren't in the catalogue.
     */
    private fun followedItems(
        favourites: Favourites,
        catalogue: List<FollowItem>,
        sections: List<FollowItem>,
    ): List<FollowItem> {
        val catalogueIds = catalogue.map { it.id }.toSet()
        /**
         * Kinds are walked in enum order and the final distinctBy keeps the first item per id, so
         * an id followed under several kinds keeps the earliest kind's item.
         */
        return buildList {
            FavouriteKind.entries.forEach { kind ->
                val entries = favourites.entriesFor(kind)
                val resolved = catalogue.filter { item ->
                    item.kind == kind && FavouriteList.contains(entries, item.id, item.title)
                }
                // Only entries that didn't resolve to a catalogue item; section matches are
                // deduplicated by title.
                val unresolved = entries.filter { entry ->
                    resolved.none { item -> FavouriteList.matches(entry, item.id, item.title) }
                }
                // Section ids already in the catalogue are skipped so they can't re-add a
                // catalogue item under another kind. Titles are compared trimmed and lowercased,
                // so "News " and "news" keep only the first.
                val matched = sections.filter { section ->
                    section.kind == kind &&
                        section.id !in catalogueIds &&
                        FavouriteList.contains(unresolved, section.id, section.title)
                }.distinctBy { it.title.trim().lowercase() }
                addAll(resolved + matched)
            }
        }.distinctBy { it.id }
    }

    /**
     * The when has no else branch, so a new type won't compile until it is mapped here.
     */
    private fun OnboardingPersonalizationType.toFavouriteKind(): FavouriteKind = when (this) {
        OnboardingPersonalizationType.TOPIC -> FavouriteKind.Topics
        OnboardingPersonalizationType.PRESENTER -> FavouriteKind.Presenters
        OnboardingPersonalizationType.SHOW -> FavouriteKind.Shows
    }

    /**
     * Infers the Favourites list a [SectionDetails] belongs to from its parent id: Presenters under
     * `582539099`, Shows under `582539100`, Topics otherwise.
     */
    private fun SectionDetails.toFavouriteKind(): FavouriteKind = when (parentId) {
        PresentersParentId -> FavouriteKind.Presenters
        ShowsParentId -> FavouriteKind.Shows
        else -> FavouriteKind.Topics
    }

    /**
     * Returns the sections catalogue, re-syncing first if it is in an error state. Returns `null`
     * when it doesn't settle within the timeout or settles on something other than a success.
     */
    private suspend fun awaitSections(): List<SectionDetails>? {
        // Only an error triggers a re-sync; a load already in progress is waited on instead.
        if (sectionsRepository.sections.value is Result.Error) {
            sectionsRepository.syncSections()
        }
        // Suspends until the catalogue leaves Loading. After 15 s it gives null, which counts the
        // same as a missing catalogue.
        val settled = withTimeoutOrNull(CATALOGUE_TIMEOUT_MS) {
            sectionsRepository.sections.first { it !is Result.Loading }
        } ?: return null
        return (settled as? Result.Success)?.data
    }

    private companion object {
        const val CATALOGUE_TIMEOUT_MS = 15_000L
    }
}

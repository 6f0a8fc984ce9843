package com.renrirex.domain.usecases

import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.FavouriteList
import com.renrirex.domain.models.MyFeed
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.FavouritesRepository
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.repositories.SectionsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.first

/**
 * Keeps the server-synced favourites list ([FavouritesRepository]) in step with the local
 * [MyFeed] table. Every mutation here does both halves: the server write through
 * [FavouritesRepository.update] and a matching local [MyFeed] insert/delete.
 */
class SyncFavoritePreferenceUseCase @Inject constructor(
    private val myFeedDatabaseRepository: MyFeedDatabaseRepository,
    private val sectionsRepository: SectionsRepository,
    private val favouritesRepository: FavouritesRepository,
) {

    /**
     * Sets [kind]/[id]'s followed state to [followed] locally and on the server. [title] is the
     * display name used when following (a blank title falls back to the id).
     */
    suspend fun setFollowed(
        kind: FavouriteKind,
        id: Long,
        title: String,
        followed: Boolean,
        revertLocalOnFailure: Boolean = false,
    ): Result<Unit> {
        // Capture the prior local row so a failed server write can be undone.
        val previous = myFeedDatabaseRepository.getFeed(id)
        if (followed) {
            myFeedDatabaseRepository.insertFeed(MyFeed(id, title))
        } else {
            myFeedDatabaseRepository.deleteFeed(id)
        }
        // The server entry falls back to the id when the title is blank, but the local row at the
        // insert above keeps the title exactly as given.
        val add = if (followed) listOf(title.ifBlank { id.toString() }) else emptyList()
        // Remove any entry stored under the title or under the bare id.
        val remove = listOf(title, id.toString())
        val result = favouritesRepository.update(kind, add, remove)
        // On failure, restore the prior local row, or drop the row when there was none before.
        if (revertLocalOnFailure && result is Result.Error) {
            // Only done when the caller asks; otherwise the local change stays even though the
            // server write failed.
            if (previous != null) myFeedDatabaseRepository.insertFeed(previous) else myFeedDatabaseRepository.deleteFeed(id)
        }
        return result
    }

    /**
     * Bulk followed-state write for [items]. Mirrors the result locally, then sends a single
     * server update that adds the names of the followed items and removes the name and bare-id
     * entries of every item in [items].
     */
    suspend fun setFollowedWithin(
        kind: FavouriteKind,
        items: List<MyFeed>,
        followedIds: Set<Long>,
    ): Result<Unit> {
        // Local rows are written before the server update and are kept whatever the update
        // returns.
        mirrorLocally(items, followedIds)
        val add = items.filter { it.id in followedIds }.map { it.name }
        // Send both the name and the bare-id entry of every covered item for removal.
        val remove = items.flatMap { listOf(it.name, it.id.toString()) }
        return favouritesRepository.update(kind, add, remove)
    }

    /**
     * Makes the local MyFeed follow set match [followedIds] over [items]: followed items missing
     * locally are inserted and unfollowed items present locally are deleted, matched by id.
     * Afterwards, local rows that are not among [items] but share a case-insensitive title with an
     * unfollowed item (and with no followed item) are deleted as well.
     */
    suspend fun mirrorLocally(items: List<MyFeed>, followedIds: Set<Long>) {
        // One snapshot taken before any change, so inserts and deletes in the loop below do not
        // alter localIds or the twin scan.
        val local = myFeedDatabaseRepository.allFeeds.first()
        val localIds = local.map { it.id }.toSet()
        for (item in items) {
            if (item.id in followedIds && item.id !in localIds) {
                myFeedDatabaseRepository.insertFeed(item)
            } else if (item.id !in followedIds && item.id in localIds) {
                myFeedDatabaseRepository.deleteFeed(item.id)
            }
        }
        // A title shared by a followed and an unfollowed item counts as followed. For example,
        // items "News" (1, followed) and " news " (2, unfollowed) both give "news", so no twin is
        // deleted.
        val followedTitles = items.filter { it.id in followedIds }.map { it.name.normalizedTitle() }.toSet()
        // Titles that are empty after trimming are dropped so blank-named rows are never swept up
        // as twins.
        val unfollowedTitles = items.filter { it.id !in followedIds }.map { it.name.normalizedTitle() }
            .filter { it.isNotEmpty() && it !in followedTitles }.toSet()
        val itemIds = items.map { it.id }.toSet()
        // Local rows under another id carrying an unfollowed title.
        for (twin in local.filter { it.id !in itemIds && it.name.normalizedTitle() in unfollowedTitles }) {
            myFeedDatabaseRepository.deleteFeed(twin.id)
        }
    }

    /**
     * For example, "  Sport " becomes "sport".
     */
    private fun String.normalizedTitle(): String = trim().lowercase()

    /**
     * Whether [id] is currently followed. The server is authoritative when reachable; the local
     * MyFeed table is the fallback otherwise. The server check matches by [id] and by the title
     * resolved from the cached section (or from the local row).
     *
     * When the server says followed but there is no local row, one is inserted if a title is
     * known; when the server says NOT followed but a local row exists, that row is deleted.
     */
    suspend fun isFollowed(kind: FavouriteKind, id: Long): Boolean {
        // Read before the fetch so it can serve as the answer when the server is unreachable.
        val previousLocal = myFeedDatabaseRepository.getFeed(id)
        return when (val response = favouritesRepository.fetch()) {
            is Result.Success -> {
                // The section title wins. A blank section title gives null, which falls through to
                // the local row's name.
                val title = sectionTitle(id) ?: previousLocal?.name
                val followedOnServer = FavouriteList.contains(response.data.entriesFor(kind), id, title)
                when {
                    // Server says followed: reflect it locally when missing.
                    followedOnServer && previousLocal == null && !title.isNullOrBlank() ->
                        myFeedDatabaseRepository.insertFeed(MyFeed(id, title))
                    // Server says NOT followed but a local row exists: drop it.
                    !followedOnServer && previousLocal != null ->
                        myFeedDatabaseRepository.deleteFeed(id)
                }
                followedOnServer
            }
            is Result.Error, is Result.Loading -> previousLocal != null
        }
    }

    /**
     * Reads only the current value. Anything but Success, a missing id or a blank title gives
     * null.
     */
    private fun sectionTitle(id: Long): String? =
        (sectionsRepository.sections.value as? Result.Success)?.data?.find { it.id == id }?.title
            ?.takeIf { it.isNotBlank() }
}

package com.renrirex.data.repositories

import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.FavouriteList
import com.renrirex.domain.models.Favourites
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.FavouritesRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Serialises all read-modify-write operations behind a [Mutex].
 *
 * Note the lock covers the fetch as well as the save, so an update always
 * merges into the list it just read.
 */
@Singleton
class FavouritesRepositoryImpl @Inject constructor(
    private val gbnUserService: GbnUserService
) : FavouritesRepository {

    private val mutex = Mutex()

    /**
     * Locked too, so a read cannot land between an update's fetch and save.
     */
    override suspend fun fetch(): Result<Favourites> = mutex.withLock {
        gbnUserService.getFavourites()
    }

    override suspend fun update(
        kind: FavouriteKind,
        titles: List<String>,
        scope: List<String>,
    ): Result<Unit> = mutex.withLock {
        // Re-reads inside the lock and calls the service directly, since Mutex is not reentrant
        // and calling fetch() here would deadlock. An error or loading result is returned
        // unchanged and nothing is saved.
        when (val current = gbnUserService.getFavourites()) {
            is Result.Success -> {
                val next = FavouriteList.merged(
                    current.data.entriesFor(kind),
                    titles,
                    scope,
                )
                gbnUserService.saveFavourites(kind, next)
            }

            is Result.Error,
            is Result.Loading,
                -> @Suppress("UNCHECKED_CAST") (current as Result<Unit>)
        }
    }
}

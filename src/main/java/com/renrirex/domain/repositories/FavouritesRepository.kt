/*
 * Fetches and updates favourites through direct Result return values rather than observable state;
 * update sends a kind with title and scope lists.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.Favourites
import com.renrirex.domain.models.wrappers.Result

interface FavouritesRepository {
    suspend fun fetch(): Result<Favourites>
    suspend fun update(
        kind: FavouriteKind,
        titles: List<String>,
        scope: List<String>,
    ): Result<Unit>
}

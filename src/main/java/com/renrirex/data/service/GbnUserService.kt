/*
 * Suspending user-account operations, each wrapping its outcome in Result. Only getFavourites and
 * saveFavourites take no access token; every other call receives gbnAccessToken as an argument, so
 * callers must have one before calling.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.Favourites
import com.renrirex.domain.models.GbnUserPreferences
import com.renrirex.domain.models.wrappers.Result

interface GbnUserService {
    suspend fun getFavourites(): Result<Favourites>
    /**
     * Each call covers one FavouriteKind, so saving several kinds takes separate calls.
     */
    suspend fun saveFavourites(kind: FavouriteKind, entries: List<String>): Result<Unit>

    suspend fun getMe(gbnAccessToken: String): Result<GbnUserMeResponse>

    suspend fun getMembership(gbnAccessToken: String): Result<GbnMembershipResponse>

    /**
     * The action is a free-form String, so this type does not limit its values.
     */
    suspend fun likeArticle(gbnAccessToken: String, articleId: String, action: String): Result<Unit>

    /**
     * Updates the user's consent flags; a null flag is left out of the update.
     */
    suspend fun updateConsent(
        gbnAccessToken: String,
        gamificationConsent: Boolean? = null,
        leaderboardConsent: Boolean? = null,
    ): Result<Unit>

    suspend fun syncPushwooshRegistrationMembership(gbnAccessToken: String): Result<Unit>

    /**
     * Preferences go out as string pairs; only getPreferences returns the typed
     * GbnUserPreferences.
     */
    suspend fun updatePreferences(gbnAccessToken: String, preferences: Map<String, String>): Result<Unit>

    suspend fun getPreferences(gbnAccessToken: String): Result<GbnUserPreferences>
}

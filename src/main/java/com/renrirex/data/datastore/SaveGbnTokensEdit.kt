/*
 * Overwrites the Gbn access token, refresh token and expiry together in one invocation, with no
 * checks on the values.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveGbnTokensEdit(
    private val accessToken: String,
    private val refreshToken: String,
    private val expiresIn: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AuthDataStoreImpl.GBN_ACCESS_TOKEN_KEY] = accessToken
        preferences[AuthDataStoreImpl.GBN_REFRESH_TOKEN_KEY] = refreshToken
        // The expiry is stored as decimal text, so 3600 becomes "3600" and readers must parse it
        // back to a number.
        preferences[AuthDataStoreImpl.GBN_EXPIRES_IN] = expiresIn.toString()
    }
}

/*
 * Replaces the stored native session. The four optional values are each saved or removed, the
 * older refresh token and expiry entries are always cleared, and the session token is always
 * written last.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveNativeTokensEdit(
    private val accessToken: String?,
    private val pianoUserId: String?,
    private val pianoRefreshToken: String?,
    private val sessionTokenExpiresAt: String?,
    private val sessionToken: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Null or blank values drop the stored entry instead of saving it
        if (accessToken.isNullOrBlank()) {
            preferences.remove(AuthDataStoreImpl.ACCESS_TOKEN_KEY)
        } else {
            preferences[AuthDataStoreImpl.ACCESS_TOKEN_KEY] = accessToken
        }
        if (pianoUserId.isNullOrBlank()) {
            preferences.remove(AuthDataStoreImpl.PIANO_USER_ID_KEY)
        } else {
            preferences[AuthDataStoreImpl.PIANO_USER_ID_KEY] = pianoUserId
        }
        if (pianoRefreshToken.isNullOrBlank()) {
            preferences.remove(AuthDataStoreImpl.PIANO_REFRESH_TOKEN_KEY)
        } else {
            preferences[AuthDataStoreImpl.PIANO_REFRESH_TOKEN_KEY] = pianoRefreshToken
        }
        if (sessionTokenExpiresAt.isNullOrBlank()) {
            preferences.remove(AuthDataStoreImpl.SESSION_TOKEN_EXPIRES_AT_KEY)
        } else {
            preferences[AuthDataStoreImpl.SESSION_TOKEN_EXPIRES_AT_KEY] = sessionTokenExpiresAt
        }
        // The refresh token and expiry entries are removed even though no new value takes their
        // place, so they are absent after any native save.
        preferences.remove(AuthDataStoreImpl.REFRESH_TOKEN_KEY)
        preferences.remove(AuthDataStoreImpl.EXPIRES_IN)
        // Unlike the four optional values above, the session token is stored as given even when
        // blank: a pianoUserId of " " is removed, but a sessionToken of "" is saved.
        preferences[AuthDataStoreImpl.SESSION_TOKEN_KEY] = sessionToken
    }
}

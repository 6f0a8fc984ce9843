/*
 * Removes the session token, Piano user id, Piano refresh token and session expiry entries, and
 * leaves every other stored value in place, including the access token.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearNativeTokensEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(AuthDataStoreImpl.SESSION_TOKEN_KEY)
        preferences.remove(AuthDataStoreImpl.PIANO_USER_ID_KEY)
        preferences.remove(AuthDataStoreImpl.PIANO_REFRESH_TOKEN_KEY)
        preferences.remove(AuthDataStoreImpl.SESSION_TOKEN_EXPIRES_AT_KEY)
    }
}

package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveTokens(
    accessToken: String,
    refreshToken: String,
    expiresIn: Long
) {
    // The session token is dropped whenever new tokens are saved;
    // removing an absent key is a no-op.
    this.remove(AuthDataStoreImpl.SESSION_TOKEN_KEY)
    this[AuthDataStoreImpl.ACCESS_TOKEN_KEY] = accessToken
    this[AuthDataStoreImpl.REFRESH_TOKEN_KEY] = refreshToken
    // Stored as decimal text, e.g. 3600 becomes "3600", so readers must parse it back to Long.
    this[AuthDataStoreImpl.EXPIRES_IN] = expiresIn.toString()
}

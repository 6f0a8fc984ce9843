/*
 * Writes the given access token under its key and replaces any earlier value, storing even a blank
 * string as it is.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveAccessTokenEdit(
    private val accessToken: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AuthDataStoreImpl.ACCESS_TOKEN_KEY] = accessToken
    }
}

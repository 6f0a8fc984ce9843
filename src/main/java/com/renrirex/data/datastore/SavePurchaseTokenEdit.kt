/*
 * Writes the given purchase token under its key, replaces any earlier token, and stores a blank
 * string as it is.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SavePurchaseTokenEdit(
    private val purchaseToken: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AuthDataStoreImpl.PURCHASE_TOKEN] = purchaseToken
    }
}

/*
 * Deletes only the stored receipt entry; if no receipt was stored, the preferences stay unchanged.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class RemoveReceiptEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(AuthDataStoreImpl.RECEIPT)
    }
}

/*
 * Deletes only the stored purchase token entry; if no token was stored, the preferences stay
 * unchanged.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class RemovePurchaseTokenEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(AuthDataStoreImpl.PURCHASE_TOKEN)
    }
}

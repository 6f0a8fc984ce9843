/*
 * Sets or clears the pending continuation mode preference during an edit.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyPendingIdentityContinuationMode(preferences: MutablePreferences, mode: String?) {
    // A null, empty or whitespace-only mode removes the key instead of storing a blank value.
    if (mode.isNullOrBlank()) {
        preferences.remove(AuthDataStoreImpl.PENDING_IDENTITY_CONTINUATION_MODE_KEY)
    } else {
        preferences[AuthDataStoreImpl.PENDING_IDENTITY_CONTINUATION_MODE_KEY] = mode
    }
}

/*
 * Records whether the remove-passkey instructions were shown, kept as "true" or "false" text.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setHasShownRemovePasskeyInstructions(shown: Boolean) {
    this[AuthDataStoreImpl.HAS_SHOWN_REMOVE_PASSKEY_INSTRUCTIONS_KEY] = shown.toString()
}

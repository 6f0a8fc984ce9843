/*
 * Records whether the remove-passkey confirmation was shown, kept as "true" or "false" text.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setHasShownRemovePasskeyConfirmation(shown: Boolean) {
    this[AuthDataStoreImpl.HAS_SHOWN_REMOVE_PASSKEY_CONFIRMATION_KEY] = shown.toString()
}

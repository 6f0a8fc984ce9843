/*
 * Stores the dismissal time in milliseconds as a string preference during an edit, overwriting any
 * earlier value.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyPasskeyPromptDismissedAt(preferences: MutablePreferences, timestampMillis: Long) {
    preferences[AuthDataStoreImpl.PASSKEY_PROMPT_DISMISSED_AT_KEY] = timestampMillis.toString()
}

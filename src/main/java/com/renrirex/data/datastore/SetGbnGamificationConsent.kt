/*
 * Stores the gamification consent flag as the text "true" or "false", because its key holds
 * strings.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setGbnGamificationConsent(gamificationConsent: Boolean) {
        this[AuthDataStoreImpl.GBN_GAMIFICATION_CONSENT] = gamificationConsent.toString()
    }

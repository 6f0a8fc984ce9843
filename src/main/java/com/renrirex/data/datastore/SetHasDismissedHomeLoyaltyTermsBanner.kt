/*
 * Records whether the home loyalty terms banner was dismissed, saved as "true" or "false" text.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setHasDismissedHomeLoyaltyTermsBanner(hasDismissed: Boolean) {
    this[AuthDataStoreImpl.HAS_DISMISSED_HOME_LOYALTY_TERMS_BANNER] = hasDismissed.toString()
}

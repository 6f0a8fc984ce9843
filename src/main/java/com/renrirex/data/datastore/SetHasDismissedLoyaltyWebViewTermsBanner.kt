/*
 * Records whether the loyalty web view terms banner was dismissed, saved as "true" or "false".
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setHasDismissedLoyaltyWebViewTermsBanner(hasDismissed: Boolean) {
    this[AuthDataStoreImpl.HAS_DISMISSED_LOYALTY_WEBVIEW_TERMS_BANNER] = hasDismissed.toString()
}

/*
 * Records whether loyalty points were opened, stored as the string "true" or "false".
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setHasOpenedLoyaltyPoints(hasOpened: Boolean) {
    this[AuthDataStoreImpl.HAS_OPENED_LOYALTY_POINTS] = hasOpened.toString()
}

/*
 * Saves the loyalty point count as decimal text, so 1500 becomes "1500".
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setGbnLoyaltyPoints(loyaltyPoints: Long) {
        this[AuthDataStoreImpl.GBN_LOYALTY_POINTS] = loyaltyPoints.toString()
    }

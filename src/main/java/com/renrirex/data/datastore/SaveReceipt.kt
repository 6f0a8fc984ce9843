/*
 * Stores the receipt string under its key, replacing any earlier receipt.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveReceipt(receipt: String) {
    this[AuthDataStoreImpl.RECEIPT] = receipt
}

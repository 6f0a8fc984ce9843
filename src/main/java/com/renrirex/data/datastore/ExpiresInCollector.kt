/*
 * Adapts a Preferences collector so that each snapshot forwards its stored expiry as a Long, or
 * null when the key is unset.
 */
package com.renrirex.data.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ExpiresInCollector(private val collector: FlowCollector<Long?>) :
  FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    collector.emit(value[AuthDataStoreImpl.EXPIRES_IN]?.toLong())
  }
}

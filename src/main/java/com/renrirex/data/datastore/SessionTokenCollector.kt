/*
 * Forwards the session token from each Preferences snapshot to the wrapped collector, and emits
 * null when no token is stored.
 */
package com.renrirex.data.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SessionTokenCollector(private val collector: FlowCollector<String?>) :
  FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    collector.emit(value[AuthDataStoreImpl.SESSION_TOKEN_KEY])
  }
}

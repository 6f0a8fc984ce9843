/*
 * Forwards the refresh token from each Preferences snapshot downstream unchanged, and emits null
 * whenever the key is absent.
 */
package com.renrirex.data.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class RefreshTokenCollector(private val collector: FlowCollector<String?>) :
  FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    collector.emit(value[AuthDataStoreImpl.REFRESH_TOKEN_KEY])
  }
}

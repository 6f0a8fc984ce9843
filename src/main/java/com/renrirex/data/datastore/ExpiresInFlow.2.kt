package com.renrirex.data.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Maps each Preferences emission, unchanged values included, to the stored expiry value.
 */
class ExpiresInFlow(private val source: Flow<Preferences>) : Flow<Long?> {
  override suspend fun collect(collector: FlowCollector<Long?>) {
    source.collect(ExpiresInCollector(collector))
  }
}

package com.renrirex.data.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Each collect subscribes to source anew and forwards every snapshot, repeats included.
 */
class RefreshTokenFlow(private val source: Flow<Preferences>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    source.collect(RefreshTokenCollector(collector))
  }
}

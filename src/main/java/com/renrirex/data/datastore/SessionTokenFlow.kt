/*
 * Gives a nullable session-token flow over Preferences, where each collect re-collects the source
 * and passes snapshots through SessionTokenCollector, one emission each.
 */
package com.renrirex.data.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SessionTokenFlow(private val source: Flow<Preferences>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    source.collect(SessionTokenCollector(collector))
  }
}

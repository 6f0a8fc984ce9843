/*
 * Exposes a Preferences source as a Boolean flow, so every collect subscribes to the source anew
 * through a RemovePasskeyConfirmationCollector wrapper.
 */
package com.renrirex.data.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class RemovePasskeyConfirmationFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(RemovePasskeyConfirmationCollector(collector))
  }
}

/*
 * Gives a Boolean view over a Preferences flow, where collecting it collects the source and routes
 * each snapshot through RemovePasskeyInstructionsCollector.
 */
package com.renrirex.data.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class RemovePasskeyInstructionsFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(RemovePasskeyInstructionsCollector(collector))
  }
}

/*
 * Turns each Preferences snapshot into a Boolean for the remove-passkey instructions flag, and
 * substitutes false when the entry is missing.
 */
package com.renrirex.data.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class RemovePasskeyInstructionsCollector(private val collector: FlowCollector<Boolean>) :
  FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    collector.emit(value[AuthDataStoreImpl.HAS_SHOWN_REMOVE_PASSKEY_INSTRUCTIONS_KEY]?.toBoolean() ?: false)
  }
}

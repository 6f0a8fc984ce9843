/*
 * Maps each Preferences snapshot to whether the remove-passkey confirmation was shown, and
 * forwards a missing entry as false, never null.
 */
package com.renrirex.data.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class RemovePasskeyConfirmationCollector(private val collector: FlowCollector<Boolean>) :
  FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    collector.emit(
      value[AuthDataStoreImpl.HAS_SHOWN_REMOVE_PASSKEY_CONFIRMATION_KEY]
            ?.toBoolean() ?: false
    )
  }
}

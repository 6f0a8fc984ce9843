/*
 * Reads GBN_ACTIVE_MEMBERSHIP_NAME from each Preferences snapshot and passes it downstream,
 * forwarding null when that key is unset.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GbnActiveMembershipCollector (
    private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val membership = value[AuthDataStoreImpl.GBN_ACTIVE_MEMBERSHIP_NAME]
        downstream.emit(membership)
    }
}

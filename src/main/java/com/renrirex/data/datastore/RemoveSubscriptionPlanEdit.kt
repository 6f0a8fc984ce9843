/*
 * Deletes only the stored subscription plan id entry and touches nothing else in the preferences.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class RemoveSubscriptionPlanEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(AuthDataStoreImpl.SUB_PLAN_ID)
    }
}

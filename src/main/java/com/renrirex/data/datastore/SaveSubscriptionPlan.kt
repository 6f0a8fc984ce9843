/*
 * Writes the subscription plan ID under its key, overwriting any previous plan.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveSubscriptionPlan(planId: String){
    this[AuthDataStoreImpl.SUB_PLAN_ID] = planId
}

/*
 * Defines the billing operations: connecting, launching a purchase for a plan and querying active
 * purchases, plus flows exposing available plans and purchase outcomes.
 */
package com.renrirex.billing

import android.app.Activity

import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.utils.SubscriptionsTypePlan

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface BillingService {

    val subscriptionsPlan: StateFlow<Result<List<SubscriptionsTypePlan>>>

    val purchaseStatus: SharedFlow<Result<Unit>>

    fun startConnection()

    fun launchBillingFlow(activity: Activity, planId: String)

    suspend fun queryActivePurchases(): List<ActivePurchase>
}

/*
 * Groups subscriptions by period key and applies store pricing to every plan they hold.
 */
package com.welmeren.common.presentation.models

import com.billing.InAppPurchaseModel
import com.welmeren.common.utils.ResourceProvider

abstract class BaseSubscriptionsUiModel<out T : BaseSubscriptionUiModel<U>, U: BaseSubscriptionPlanUiModel>(
    val periods: Map<String, List<T>>,
    private val resourceProvider: ResourceProvider,
) {

    /**
     * Flattens all periods into one list of externalIds, skipping entries without a plan or id.
     * Duplicates are kept.
     */
    val externalIds: List<String>
        get() = periods.map { period ->
            period.value.mapNotNull { planUiModel ->
                planUiModel.plan?.externalId
            }
        }.flatten()

    fun applyPricing(iapMap: Map<String, InAppPurchaseModel>) {
        periods.forEach { period ->
            period.value.listIterator().forEach {
                // Each plan does its own lookup by externalId, so the same iapMap serves every
                // period.
                it.plan?.setPricingDetails(iapMap, resourceProvider)
            }
        }
    }
}

/*
 * Holds one subscription plan's descriptive fields and fills its display price strings from an
 * InAppPurchaseModel. The map overload looks the plan up by externalId, then sets the currency and
 * price text and, when an introductory price exists, the trial fields. A plan that is absent from
 * the map keeps its default strings.
 */
package com.welmeren.common.presentation.models

import com.billing.InAppPurchaseModel
import com.welmeren.common.R
import com.welmeren.common.utils.ResourceProvider

abstract class BaseSubscriptionPlanUiModel(
        val uuid: String? = "",
        val name: String? = "",
        val externalId: String? = "",
        val description: String? = "",
        val period: String? = "",
        val showPeriodLabel: Boolean? = false,
        val trial: Int? = null,
        val trialPeriod: String? = "",
        var currencyCode: String? = "",
        val type: String? = ""
) {
    /**
     * The five formatted fields below start empty and change only through the methods of this
     * class.
     */
    var formattedPrice: String? = ""
    var formattedPriceAndPeriod: String? = ""
    var formattedTrialPrice: String? = ""
    var formattedTrialCurrencyCode: String? = ""
    var formattedTrialPeriod: String? = ""

    fun updateFormattedTrialDetails(iap: InAppPurchaseModel?) {
        if (!iap?.introductoryPrice.isNullOrEmpty()) {
            // When introductoryPriceCycles is 0, the trial currency is blanked. Otherwise it takes
            // iap.currency, which may be null.
            formattedTrialCurrencyCode = if (iap?.introductoryPriceCycles == 0) "" else iap?.currency ?: iap?.currency
            formattedTrialPrice = iap?.introductoryPrice ?: ""
            // For example, trial 7 with trialPeriod "days" gives "7 days".
            formattedTrialPeriod = "$trial $trialPeriod"
        }
    }

    fun setPricingDetails(iapMap: Map<String, InAppPurchaseModel>, resourceProvider: ResourceProvider) {
        // This check keeps plans without a matching store entry from being overwritten with empty
        // pricing.
        if (iapMap.containsKey(externalId)) {
            val iap = iapMap[externalId]
            setPricingDetails(iap, resourceProvider)
            updateFormattedTrialDetails(iap)
        }
    }

    fun setPricingDetails(iap: InAppPurchaseModel?, resourceProvider: ResourceProvider) {
        // currencyCode becomes null when iap is null, while formattedPrice falls back to an empty
        // string.
        currencyCode = iap?.currency
        formattedPrice = iap?.formattedPrice ?: ""
        // A showPeriodLabel of true formats price and period with g1. A false or null value
        // formats the price alone with h1.
        formattedPriceAndPeriod = when (showPeriodLabel) {
            true -> resourceProvider.getFormattedString(R.string.g1, formattedPrice, period)
            else -> resourceProvider.getFormattedString(R.string.h1, formattedPrice)
        }
    }
}

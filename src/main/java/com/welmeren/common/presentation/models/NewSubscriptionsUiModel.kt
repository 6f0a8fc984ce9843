/*
 * Passes the subscription periods to the shared base model and gives every subscription in every
 * period its button text during construction. SVOD entries get the SVOD subscribe string and all
 * others get the TVOD one. Every entry also receives the free-trial string.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.R
import com.welmeren.common.utils.ResourceProvider

class NewSubscriptionsUiModel(periods: Map<String, List<NewSubscriptionUiModel>>,
    resourceProvider: ResourceProvider
) : BaseSubscriptionsUiModel<NewSubscriptionUiModel, NewSubscriptionPlanUiModel>(periods, resourceProvider) {

    val initialIapDisclaimer:String = resourceProvider.getLocalisedString(R.string.initial_iap_disclaimer)

    init {

        // Each string is looked up once and reused for every entry instead of being fetched per
        // item.
        val subscribeSvodText = resourceProvider.getLocalisedString(R.string.subscribe_svod)
        val subscribeTvodText = resourceProvider.getLocalisedString(R.string.subscribe_tvod)
        val startFreeTrialText = resourceProvider.getLocalisedString(R.string.start_free_trial)

        periods.entries.forEach { entry ->
            entry.value.listIterator().forEach { uiModel ->
                val subscribeText = if (uiModel.isSvod) {
                    subscribeSvodText
                } else {
                    subscribeTvodText
                }
                uiModel.setSubscribeText(subscribeText, startFreeTrialText)
            }
        }
    }
}

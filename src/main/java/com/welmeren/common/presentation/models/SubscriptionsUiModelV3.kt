/*
 * Binds the shared base subscriptions model to the V3 subscription and plan types, adding nothing
 * of its own.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.utils.ResourceProvider

class SubscriptionsUiModelV3(
    periods: Map<String, List<SubscriptionUiModelV3>>,
    resourceProvider: ResourceProvider
) : BaseSubscriptionsUiModel<SubscriptionUiModelV3, SubscriptionPlanUiModelV3>(
    periods,
    resourceProvider
)

/*
 * Wraps a subscription with its optional plan; isSvod matches the plan type against
 * "subscription", ignoring case.
 */
package com.welmeren.common.presentation.models

abstract class BaseSubscriptionUiModel<T: BaseSubscriptionPlanUiModel>(
    val uuid: String? = "",
    val name: String? = "",
    val shortName: String? = "",
    var plan: T? = null,
) {

    val isSvod: Boolean
        get() = "subscription".equals(plan?.type, true)
}

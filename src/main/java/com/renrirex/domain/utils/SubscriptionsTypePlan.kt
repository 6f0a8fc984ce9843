package com.renrirex.domain.utils

/** A membership plan offered in the store: annual or monthly with its formatted price, or an unknown one. */
sealed class SubscriptionsTypePlan {
    data class Annual(val price: String, val basePlanId: String) : SubscriptionsTypePlan()

    data class Monthly(val price: String, val basePlanId: String) : SubscriptionsTypePlan()

    class Error : SubscriptionsTypePlan()
}

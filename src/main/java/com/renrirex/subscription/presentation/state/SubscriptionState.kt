/*
 * Models the subscription screen as either loading or a snapshot of plans, login and premium
 * flags, email and optional membership.
 */
package com.renrirex.subscription.presentation.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.Membership
import com.renrirex.domain.utils.SubscriptionsTypePlan

sealed interface SubscriptionState : UiState {

    data class Success(
        val subscriptionsPlan: List<SubscriptionsTypePlan>,
        val isUserLoggedIn: Boolean,
        val isPremiumUser: Boolean,
        val userEmail: String,
        val membership: Membership? = null
    ) : SubscriptionState

    /**
     * Initial value until the plan, email and membership data arrive.
     */
    data object Loading : SubscriptionState
}

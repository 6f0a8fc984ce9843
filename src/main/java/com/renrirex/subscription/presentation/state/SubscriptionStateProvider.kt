/*
 * Builds the subscription screen state by combining billing plans, the user email and a single
 * membership lookup into a StateFlow shared in the given scope. Login and premium flags are read
 * fresh on each combination rather than observed, so only new values from the three sources
 * produce a new state.
 */
package com.renrirex.subscription.presentation.state

import android.util.Log
import com.renrirex.billing.BillingService
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.GetMembershipUseCase
import com.renrirex.domain.usecases.GetUserEmailUseCase
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class SubscriptionStateProvider @Inject constructor(
    isUserLoggedIn: IsUserLoggedInUseCase,
    getUserEmail: GetUserEmailUseCase,
    billing: BillingService,
    viewModelScope: CoroutineScope,
    isPremiumUser: IsPremiumUserUseCase,
    getMembership: GetMembershipUseCase
) : StateProvider<SubscriptionState> {

    /**
     * Subscribers see Loading until all three sources have emitted once. When the last subscriber
     * leaves, upstream stops after the timeout, and a later subscriber restarts it, fetching
     * membership again.
     */
    override val screenState: StateFlow<SubscriptionState> = combine(
        billing.subscriptionsPlan,
        getUserEmail(),
        flow { emit(getMembership()) }
    ) { result, email, membershipResult ->
        val subscriptions = if (result is Result.Success) result.data else emptyList()
        // A failed plans result becomes an empty list and a failed membership result becomes null,
        // so the screen still loads.
        val membership = if (membershipResult is Result.Success) membershipResult.data else null
        
        Log.d("SubscriptionDebug", "Membership API Result: isMember=${membership?.isMember}, platform=${membership?.activePlan?.platform}, planTier=${membership?.planTier}, isPremiumUser=${isPremiumUser()}")

        // A null email is shown as an empty string.
        SubscriptionState.Success(
            subscriptionsPlan = subscriptions,
            isUserLoggedIn = isUserLoggedIn(),
            userEmail = email ?: "",
            isPremiumUser = isPremiumUser(),
            membership = membership
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = SubscriptionState.Loading
    )
}

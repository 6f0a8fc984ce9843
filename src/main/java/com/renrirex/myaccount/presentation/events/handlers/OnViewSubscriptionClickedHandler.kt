/*
 * Decides where the view-subscription action leads by fetching the membership in a coroutine on
 * the view model scope and routing on its active plan. Only an active plan on the web platform
 * stores the membership in the account state holder and navigates to the in-app subscriptions
 * destination. Every other outcome, including a failed call, opens the linkout URL in a browser
 * through openExistingFlow. The Log.d calls trace each step under one tag and do not affect
 * routing.
 */
package com.renrirex.myaccount.presentation.events.handlers

import android.util.Log
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.usecases.OpenUrlInBrowserUseCase
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.GetMembershipUseCase
import com.renrirex.domain.utils.Linkouts
import com.renrirex.myaccount.navigation.MyAccountDestination
import com.renrirex.myaccount.presentation.events.OnViewSubscriptionClicked
import com.renrirex.myaccount.presentation.state.account.AccountUiComponentStateHolder
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnViewSubscriptionClickedHandler @Inject constructor(
    private val getMembership: GetMembershipUseCase,
    private val openUrl: OpenUrlInBrowserUseCase,
    private val navigator: Navigator,
    private val uiComponentStateHolder: AccountUiComponentStateHolder,
    private val viewModelScope: CoroutineScope
): EventHandler{
    override fun handle(event: Event) {
        if (event !is OnViewSubscriptionClicked) return
        Log.d("MembershipDebug", "VIEW SUBSCRIPTION CLICKED")
        Log.d("MembershipDebug", "SUBSCRIPTION EVENT RECEIVED")
        viewModelScope.launch {
            Log.d("MembershipDebug", "MEMBERSHIP API CALL STARTED")
            Log.d("MembershipDebug", "MEMBERSHIP API ENDPOINT = /api/v1/users/me/membership")
            // Loading is a no-op, so if the use case returns it, nothing opens and only the
            // finished log line follows.
            when (val result = getMembership()) {
                is Result.Success -> {
                    val membership = result.data
                    Log.d("MembershipDebug", "MEMBERSHIP API SUCCESS = true")
                    Log.d("MembershipDebug", "MEMBERSHIP API BODY EXISTS = true")
                    val activePlan = membership.activePlan
                    Log.d("MembershipDebug", "ACTIVE PLAN EXISTS = ${activePlan != null}")
                    Log.d("MembershipDebug", "ACTIVE PLAN STATUS = ${activePlan?.status}")
                    Log.d("MembershipDebug", "ACTIVE PLAN PLATFORM = ${activePlan?.platform}")
                    Log.d("MembershipDebug", "IS MEMBER = ${membership.isMember}")
                    Log.d("MembershipDebug", "PLAN TIER = ${membership.planTier}")
                    // Status and platform are compared as exact, case-sensitive strings; for
                    // example, status "Active" fails both active checks and lands in the inactive
                    // branch.
                    val status = activePlan?.status
                    val platform = activePlan?.platform
                    Log.d(
                        "MembershipDebug",
                        "MEMBERSHIP ROUTING DECISION: status=$status, platform=$platform"
                    )
                    when {
                        activePlan != null &&
                            status == "active" &&
                            platform == "web" -> {
                            Log.d("MembershipDebug", "MEMBERSHIP ROUTING → NATIVE SUBSCRIPTIONS SCREEN")
                            // The membership is written to the state holder before the destination
                            // is set, so it is already in place when navigation is requested.
                            uiComponentStateHolder.updateMembership(membership)
                            navigator.setDestination(MyAccountDestination.SubscriptionsDestination)
                        }

                        // Branches two to four all call openExistingFlow and differ only in their
                        // log text; status "active" with a null or "ios" platform skips the first
                        // two branches and the inactive one, and reaches else.
                        activePlan != null &&
                            status == "active" &&
                            (
                                platform == "android" ||
                                platform == "device"
                            ) -> {
                            Log.d("MembershipDebug", "MEMBERSHIP ROUTING → EXISTING SUBSCRIPTION FLOW")
                            openExistingFlow()
                        }

                        activePlan != null &&
                            status != "active" -> {
                            Log.d("MembershipDebug", "MEMBERSHIP ROUTING → INACTIVE → EXISTING SUBSCRIPTION FLOW")
                            openExistingFlow()
                        }

                        else -> {
                            Log.d("MembershipDebug", "MEMBERSHIP ROUTING → EXISTING SUBSCRIPTION FLOW")
                            openExistingFlow()
                        }
                    }
                    }
                is Result.Error -> {
                    Log.d("MembershipDebug", "MEMBERSHIP API SUCCESS = false")
                    Log.d("MembershipDebug", "MEMBERSHIP ROUTING → API FAILURE → EXISTING SUBSCRIPTION FLOW")
                    openExistingFlow()
                }
                Result.Loading -> Unit
            }
            Log.d("MembershipDebug", "MEMBERSHIP API CALL FINISHED")
        }
    }

    /**
     * Opens the URL held by Linkouts.GOOGLE_PLAY_SUBSCRIPTION through the browser use case,
     * without updating state or setting a destination.
     */
    private fun openExistingFlow() {
        val url = Linkouts.GOOGLE_PLAY_SUBSCRIPTION.url
        openUrl(url)
    }

}

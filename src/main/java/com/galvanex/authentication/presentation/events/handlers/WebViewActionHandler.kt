/*
 * Handles login and registration success coming from the web view. When a payload is present it
 * saves it as the token, then refreshes the user and push registration membership. Next it runs
 * the success handler held by the onboarding bridge, or navigates back if there is none. Each
 * branch launches one coroutine on the injected scope, so handle returns before that work
 * finishes. Events that are not AuthenticationEvent are ignored.
 */
package com.galvanex.authentication.presentation.events.handlers

import com.galvanex.authentication.domain.usecase.SaveTokenUseCase
import com.galvanex.authentication.presentation.events.AuthenticationEvent
import com.galvanex.authentication.presentation.events.WebViewAction
import com.galvanex.authentication.presentation.navigation.AuthenticationDestination
import com.renrirex.core.onboarding.OnboardingAuthBridge
import com.renrirex.core.onboarding.OnboardingAuthOutcome
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.SyncPushwooshRegistrationMembershipUseCase
import com.renrirex.domain.usecases.SyncUserUseCase
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WebViewActionHandler @Inject constructor(
    private val navigator: Navigator,
    private val syncUser: SyncUserUseCase,
    private val saveToken: SaveTokenUseCase,
    private val viewModelScope: CoroutineScope,
    private val onboardingAuthBridge: OnboardingAuthBridge,
    private val syncPushwooshRegistrationMembership: SyncPushwooshRegistrationMembershipUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is AuthenticationEvent) return
        when (val currentAction = event.event) {
            is WebViewAction.OnLoginSuccess -> {
                // The suspend calls run one after another in this coroutine, so saveToken finishes
                // before syncUser starts.
                viewModelScope.launch {
                    // A null payload only skips saving; syncing and the success handler or
                    // navigation still run.
                    currentAction.payload?.let { payload ->
                        saveToken(payload)
                    }
                    syncUser()
                    syncPushwooshRegistrationMembership()
                    // Both bridge calls run before the choice below, so consumeSuccessHandler is
                    // called even when the outcome handler is the one used.
                    val withOutcome = onboardingAuthBridge.consumeSuccessHandlerWithOutcome()
                    val legacy = onboardingAuthBridge.consumeSuccessHandler()
                    // Priority is the outcome handler, then the legacy handler, then back
                    // navigation; with both present, only withOutcome runs, receiving LOGIN.
                    when {
                        withOutcome != null -> withOutcome(OnboardingAuthOutcome.LOGIN)
                        legacy != null -> legacy()
                        else -> navigator.setDestination(AuthenticationDestination.BackDestination)
                    }
                }
            }

            is WebViewAction.OnRegisterSuccess -> {
                // Same sequence as the login branch; only the outcome passed, REGISTER, differs.
                viewModelScope.launch {
                    currentAction.payload?.let { payload ->
                        saveToken(payload)
                    }
                    syncUser()
                    syncPushwooshRegistrationMembership()
                    val withOutcome = onboardingAuthBridge.consumeSuccessHandlerWithOutcome()
                    val legacy = onboardingAuthBridge.consumeSuccessHandler()
                    when {
                        withOutcome != null -> withOutcome(OnboardingAuthOutcome.REGISTER)
                        legacy != null -> legacy()
                        else -> navigator.setDestination(AuthenticationDestination.BackDestination)
                    }
                }
            }

            is WebViewAction.OnError -> TODO()
        }
    }
}

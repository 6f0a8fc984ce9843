/*
 * Gives the subscription reminder screen the shared authentication state and a web-view contract,
 * and forwards every UI event to the injected dispatcher.
 */
package com.galvanex.authentication.presentation.subscriptionreminder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.galvanex.authentication.domain.WebViewContract
import com.galvanex.authentication.presentation.state.AuthenticationState
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class SubscriptionReminderViewModel @Inject constructor(
    val webViewContract: WebViewContract,
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<AuthenticationState>,
    onboardingPreferences: OnboardingPreferences
) : BaseViewModel<AuthenticationState>() {

    override val viewState: StateFlow<AuthenticationState> = stateProvider.screenState

    /**
     * Seeded once from preferences when the view model is built; it changes only when something
     * assigns it, and Compose readers then recompose.
     */
    var canSkip: MutableState<Boolean> = mutableStateOf(
        onboardingPreferences.canSkipRegistrationWall()
    )

    override fun onEvent(event: Event) = dispatcher.dispatchEvent(event)
}

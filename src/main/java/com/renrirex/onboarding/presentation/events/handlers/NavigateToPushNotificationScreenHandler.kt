/*
 * Turns a NavigateToPushNotificationScreen event into a navigation to the onboarding
 * push-notifications destination, set from a coroutine in the view model scope.
 */
package com.renrirex.onboarding.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import com.renrirex.onboarding.navigation.OnboardingDestination
import com.renrirex.onboarding.presentation.events.NavigateToPushNotificationScreen
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigateToPushNotificationScreenHandler @Inject constructor(
  private val navigator: Navigator,
  private val viewModelScope: CoroutineScope,
) : EventHandler {

  override fun handle(event: Event) {
    // Every other event type returns here with no effect, so nothing is launched.
    if (event !is NavigateToPushNotificationScreen) return
    viewModelScope.launch {
      navigator.setDestination(OnboardingDestination.PushNotificationsDestination)
    }
  }
}

/*
 * Handles OnCmpRequestAnswered by marking the request as answered in preferences and running every
 * injected conditional initializer, then navigating to main from the view model scope unless the
 * new onboarding flow is enabled; other events are ignored.
 */
package com.renrirex.onboarding.presentation.events.handlers

import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.onboarding.OnboardingFeatureFlags
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.initializer.SelriVikConditionalInitializer
import com.renrirex.onboarding.presentation.events.OnCmpRequestAnswered
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CmpRequestAnsweredHandler @Inject constructor(
  private val mainNavigator: MainNavigator,
  private val viewModelScope: CoroutineScope,
  private val onboardingPreferences: OnboardingPreferences,
  private val conditionalInitializers: Set<@JvmSuppressWildcards SelriVikConditionalInitializer>,
) : EventHandler {

  override fun handle(event: Event) {
    if (event !is OnCmpRequestAnswered) return

    onboardingPreferences.setCmpRequestAnswered()
    // Initializers run synchronously, in the set's iteration order, before any navigation starts.
    conditionalInitializers.forEach { it.initialize() }

    viewModelScope.launch {
      // The flag is read when the coroutine runs, not when the event arrives.
      if (!OnboardingFeatureFlags.useNewOnboardingFlow()) {
        mainNavigator.navigateToMain(event.activity)
      }
    }
  }
}

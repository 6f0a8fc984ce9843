/*
 * Builds SubscriptionReminderViewModel from five dependencies: a web view contract, an events
 * dispatcher, a coroutine scope, a StateProvider of AuthenticationState and onboarding
 * preferences. create stores one provider for each, and get resolves all five at call time.
 * newInstance then passes them to the constructor in that same order.
 */
package com.galvanex.authentication.presentation.subscriptionreminder;

import com.galvanex.authentication.domain.WebViewContract;
import com.galvanex.authentication.presentation.state.AuthenticationState;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionReminderViewModel_Factory implements Factory<SubscriptionReminderViewModel> {
  private final Provider<WebViewContract> webViewContractProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Yields the StateProvider<AuthenticationState> object itself, not an AuthenticationState value,
   * so the view model receives the provider of state.
   */
  private final Provider<StateProvider<AuthenticationState>> stateProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  private SubscriptionReminderViewModel_Factory(
      Provider<WebViewContract> webViewContractProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<AuthenticationState>> stateProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider) {
    this.webViewContractProvider = webViewContractProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
  }

  @Override
  public SubscriptionReminderViewModel get() {
    // All five providers are asked on every get, left to right, so each new view model receives
    // whatever each binding yields at that moment.
    return newInstance(webViewContractProvider.get(), dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get(), onboardingPreferencesProvider.get());
  }

  public static SubscriptionReminderViewModel_Factory create(
      Provider<WebViewContract> webViewContractProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<AuthenticationState>> stateProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider) {
    return new SubscriptionReminderViewModel_Factory(webViewContractProvider, dispatcherProvider, viewModelScopeProvider, stateProvider, onboardingPreferencesProvider);
  }

  /**
   * Public and static, so code that already holds the five values can build the view model without
   * going through any providers.
   */
  public static SubscriptionReminderViewModel newInstance(WebViewContract webViewContract,
      EventsDispatcher dispatcher, CoroutineScope viewModelScope,
      StateProvider<AuthenticationState> stateProvider,
      OnboardingPreferences onboardingPreferences) {
    return new SubscriptionReminderViewModel(webViewContract, dispatcher, viewModelScope, stateProvider, onboardingPreferences);
  }
}

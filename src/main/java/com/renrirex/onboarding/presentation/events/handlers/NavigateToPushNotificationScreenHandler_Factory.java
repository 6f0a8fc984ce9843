/*
 * Creates NavigateToPushNotificationScreenHandler objects for Dagger. create stores a navigator
 * provider and a coroutine scope provider, and get resolves both and passes them to newInstance.
 */
package com.renrirex.onboarding.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NavigateToPushNotificationScreenHandler_Factory implements Factory<NavigateToPushNotificationScreenHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private NavigateToPushNotificationScreenHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public NavigateToPushNotificationScreenHandler get() {
    // Each call fetches fresh values from both providers and constructs a new handler, because
    // this factory stores no result.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static NavigateToPushNotificationScreenHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    // The constructor is private, so create is the only way to obtain a factory instance.
    return new NavigateToPushNotificationScreenHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static NavigateToPushNotificationScreenHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new NavigateToPushNotificationScreenHandler(navigator, viewModelScope);
  }
}

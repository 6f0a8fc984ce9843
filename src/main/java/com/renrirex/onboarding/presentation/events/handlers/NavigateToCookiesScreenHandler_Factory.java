/*
 * A Dagger factory for NavigateToCookiesScreenHandler that holds a navigator provider and a
 * coroutine scope provider. On each get it reads both and builds a new handler through
 * newInstance.
 */
package com.renrirex.onboarding.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NavigateToCookiesScreenHandler_Factory implements Factory<NavigateToCookiesScreenHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private NavigateToCookiesScreenHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public NavigateToCookiesScreenHandler get() {
    // No instance is kept, so every call returns a distinct handler built from the providers'
    // current values.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static NavigateToCookiesScreenHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new NavigateToCookiesScreenHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static NavigateToCookiesScreenHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    // newInstance is static, so code that already holds both values can build the handler without
    // any provider.
    return new NavigateToCookiesScreenHandler(navigator, viewModelScope);
  }
}

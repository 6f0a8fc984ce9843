/*
 * Builds OnNavigateToSettingsOptionClickedHandler instances for Dagger from two providers, a
 * Navigator and a CoroutineScope. create() stores the providers; each get() asks both for their
 * current values and passes them to newInstance, which calls the handler's constructor.
 */
package com.renrirex.screens.settings.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnNavigateToSettingsOptionClickedHandler_Factory implements Factory<OnNavigateToSettingsOptionClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnNavigateToSettingsOptionClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnNavigateToSettingsOptionClickedHandler get() {
    // Providers are read on every call, not at create(), so each handler gets whatever the
    // providers return at that moment; a null provider fails here with NullPointerException.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnNavigateToSettingsOptionClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnNavigateToSettingsOptionClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnNavigateToSettingsOptionClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnNavigateToSettingsOptionClickedHandler(navigator, viewModelScope);
  }
}

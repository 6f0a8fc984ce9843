/*
 * Builds OnAuthorClickedHandler objects from a Navigator provider and a coroutine scope provider.
 * get() resolves both on each call, and newInstance() passes them to the constructor with the
 * navigator first.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnAuthorClickedHandler_Factory implements Factory<OnAuthorClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnAuthorClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnAuthorClickedHandler get() {
    // No instance is retained, so each call returns a separate handler built from freshly resolved
    // dependencies.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnAuthorClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnAuthorClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  /**
   * The navigator comes before the scope, matching the handler constructor.
   */
  public static OnAuthorClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnAuthorClickedHandler(navigator, viewModelScope);
  }
}

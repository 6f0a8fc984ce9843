/*
 * Builds OnAuthorClickedHandler for Dagger from a Navigator and a coroutine scope, resolving both
 * providers each time get() runs and forwarding them through newInstance().
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers;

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
    // The Navigator is resolved before the scope, following the constructor's parameter order.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnAuthorClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnAuthorClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Direct path for callers that already hold both values; it performs no lookups.
   */
  public static OnAuthorClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnAuthorClickedHandler(navigator, viewModelScope);
  }
}

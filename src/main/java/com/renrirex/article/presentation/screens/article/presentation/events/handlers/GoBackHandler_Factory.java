/*
 * Builds GoBackHandler objects from two providers, a coroutine scope and a Navigator. get()
 * resolves both and passes them through newInstance() to the handler constructor in that order.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GoBackHandler_Factory implements Factory<GoBackHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private GoBackHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public GoBackHandler get() {
    // Nothing is cached: every call asks both providers again and returns a new handler.
    return newInstance(viewModelScopeProvider.get(), navigatorProvider.get());
  }

  public static GoBackHandler_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<Navigator> navigatorProvider) {
    return new GoBackHandler_Factory(viewModelScopeProvider, navigatorProvider);
  }

  /**
   * Direct construction path for callers that already have the scope and the navigator.
   */
  public static GoBackHandler newInstance(CoroutineScope viewModelScope, Navigator navigator) {
    return new GoBackHandler(viewModelScope, navigator);
  }
}

/*
 * Dagger factory that builds an OnCommentsClickedHandler from a Navigator and a CoroutineScope.
 * Each get call pulls both dependencies from their providers and returns a new handler.
 */
package com.renrirex.listen.presentation.screens.live.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnCommentsClickedHandler_Factory implements Factory<OnCommentsClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnCommentsClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnCommentsClickedHandler get() {
    // The navigator is fetched before the scope, matching the constructor's parameter order.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  /**
   * Stores the providers without calling them, so dependency lookup is deferred to get.
   */
  public static OnCommentsClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnCommentsClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Construction path for callers that already hold both dependencies.
   */
  public static OnCommentsClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnCommentsClickedHandler(navigator, viewModelScope);
  }
}

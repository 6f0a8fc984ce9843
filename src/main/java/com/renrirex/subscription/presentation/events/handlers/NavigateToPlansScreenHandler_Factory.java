/*
 * Supplies NavigateToPlansScreenHandler objects through Dagger's Factory interface. create stores
 * a Navigator provider and a CoroutineScope provider. Each get call reads both providers and hands
 * the results to newInstance, which runs the handler's constructor. Every get therefore builds a
 * new handler object.
 */
package com.renrirex.subscription.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NavigateToPlansScreenHandler_Factory implements Factory<NavigateToPlansScreenHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private NavigateToPlansScreenHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public NavigateToPlansScreenHandler get() {
    // The argument order must match newInstance: navigator first, then the view-model scope.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static NavigateToPlansScreenHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new NavigateToPlansScreenHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Skips the providers, so callers pass both dependencies directly.
   */
  public static NavigateToPlansScreenHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new NavigateToPlansScreenHandler(navigator, viewModelScope);
  }
}

/*
 * Supplies OnLoginButtonClickedHandler objects through Dagger's Factory interface. create stores a
 * Navigator provider and a CoroutineScope provider. Each get reads both providers and passes the
 * results, navigator first, to newInstance, which calls the handler's constructor. As a result,
 * every get yields a new handler.
 */
package com.renrirex.subscription.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLoginButtonClickedHandler_Factory implements Factory<OnLoginButtonClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnLoginButtonClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnLoginButtonClickedHandler get() {
    // Both providers are read again on every call, so each handler receives whatever those
    // providers return at that moment.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnLoginButtonClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnLoginButtonClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Takes already-built dependencies, in the order navigator then scope.
   */
  public static OnLoginButtonClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnLoginButtonClickedHandler(navigator, viewModelScope);
  }
}

/*
 * Builds OnAuthenticationEntryPointClickedHandler objects from a Navigator and a coroutine scope.
 * create keeps both providers. get asks the navigator provider first and the scope provider
 * second, then passes the results to newInstance, which constructs a new handler on every call.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnAuthenticationEntryPointClickedHandler_Factory implements Factory<OnAuthenticationEntryPointClickedHandler> {
  /**
   * The Navigator comes before the scope here, the reverse of the article and clip click handler
   * factories.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnAuthenticationEntryPointClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnAuthenticationEntryPointClickedHandler get() {
    // Provider calls run in argument order, navigator first.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnAuthenticationEntryPointClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnAuthenticationEntryPointClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnAuthenticationEntryPointClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnAuthenticationEntryPointClickedHandler(navigator, viewModelScope);
  }
}

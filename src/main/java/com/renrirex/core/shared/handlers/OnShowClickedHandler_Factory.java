/*
 * Builds OnShowClickedHandler from a Navigator and a coroutine scope. create() keeps both
 * providers, and get() resolves them and passes them to newInstance(), which calls the handler
 * constructor.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnShowClickedHandler_Factory implements Factory<OnShowClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnShowClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnShowClickedHandler get() {
    // The Navigator is resolved before the scope, and each call returns a new handler.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  /**
   * The only public way to get this factory, since its constructor is private.
   */
  public static OnShowClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnShowClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Takes ready objects directly and bypasses the providers.
   */
  public static OnShowClickedHandler newInstance(Navigator navigatorProvider,
      CoroutineScope viewModelScopeProvider) {
    return new OnShowClickedHandler(navigatorProvider, viewModelScopeProvider);
  }
}

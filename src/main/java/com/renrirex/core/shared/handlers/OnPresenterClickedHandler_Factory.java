/*
 * Builds OnPresenterClickedHandler from a Navigator and a coroutine scope. create() stores their
 * providers, and get() resolves them in order and passes them to newInstance(), which constructs a
 * new handler on every call.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnPresenterClickedHandler_Factory implements Factory<OnPresenterClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * The constructor is private, so create() is the entry point, and the providers are stored
   * unresolved.
   */
  private OnPresenterClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnPresenterClickedHandler get() {
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnPresenterClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnPresenterClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Usable without providers when both objects are already at hand.
   */
  public static OnPresenterClickedHandler newInstance(Navigator navigatorProvider,
      CoroutineScope viewModelScopeProvider) {
    return new OnPresenterClickedHandler(navigatorProvider, viewModelScopeProvider);
  }
}

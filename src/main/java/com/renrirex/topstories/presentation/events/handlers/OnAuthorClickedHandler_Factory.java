/*
 * Builds OnAuthorClickedHandler instances for Dagger. create stores a Navigator provider and a
 * CoroutineScope provider, each get() resolves both, and newInstance passes them to the handler's
 * constructor.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnAuthorClickedHandler_Factory implements Factory<OnAuthorClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  // Private, so outside code obtains a factory only through create.
  private OnAuthorClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnAuthorClickedHandler get() {
    // Asks both providers afresh on every call, navigator first, so each get() returns a new
    // handler rather than a cached one.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnAuthorClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnAuthorClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  // Builds a handler from values already resolved, without using the providers.
  public static OnAuthorClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnAuthorClickedHandler(navigator, viewModelScope);
  }
}

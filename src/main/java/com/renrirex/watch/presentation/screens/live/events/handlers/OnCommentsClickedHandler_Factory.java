/*
 * Builds OnCommentsClickedHandler from a Navigator and a CoroutineScope. create wraps the two
 * providers, get() resolves them, and newInstance forwards the values to the constructor.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnCommentsClickedHandler_Factory implements Factory<OnCommentsClickedHandler> {
  /**
   * The fields hold providers, not values, so nothing is resolved until get() is called.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnCommentsClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnCommentsClickedHandler get() {
    // Navigator comes first and the scope second, matching the constructor; a fresh handler is
    // built on every call.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnCommentsClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnCommentsClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnCommentsClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnCommentsClickedHandler(navigator, viewModelScope);
  }
}

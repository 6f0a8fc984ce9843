/*
 * Builds OnShowPreviewClickedHandler objects from a Navigator provider and a CoroutineScope
 * provider. create stores both, and each get resolves them and passes them to newInstance, which
 * calls the constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnShowPreviewClickedHandler_Factory implements Factory<OnShowPreviewClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  /**
   * Unlike most schedule handler factories here, this one takes no UI state holder, only a
   * navigator and a scope.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnShowPreviewClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnShowPreviewClickedHandler get() {
    // Passes the navigator first and the scope second, matching the constructor. Both are resolved
    // on each call, and a new handler is returned every time.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnShowPreviewClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnShowPreviewClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnShowPreviewClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnShowPreviewClickedHandler(navigator, viewModelScope);
  }
}

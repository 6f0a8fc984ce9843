/*
 * Builds OnCommentsClickedHandler objects from a Navigator provider and a coroutine scope
 * provider. create() stores them, get() resolves both on each call, and newInstance() calls the
 * constructor with the navigator first and the scope second.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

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
    // Same shape as the author-click factory: a new handler on each call, nothing cached, and
    // providers resolved in navigator-then-scope order.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  /**
   * The only way to obtain this factory, since its constructor is private.
   */
  public static OnCommentsClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnCommentsClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnCommentsClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnCommentsClickedHandler(navigator, viewModelScope);
  }
}

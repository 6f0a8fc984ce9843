/*
 * Builds OnMediaEmbedArticleClickedHandler objects from a Navigator and a coroutine scope.
 * create() keeps both providers, and get() reads them and calls newInstance(), which runs the
 * handler constructor.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnMediaEmbedArticleClickedHandler_Factory implements Factory<OnMediaEmbedArticleClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Private; only create() calls it, and the providers are read later, in get().
   */
  private OnMediaEmbedArticleClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  /**
   * The navigator is read before the scope on every call, and every call makes a new handler.
   */
  @Override
  public OnMediaEmbedArticleClickedHandler get() {
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnMediaEmbedArticleClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnMediaEmbedArticleClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnMediaEmbedArticleClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnMediaEmbedArticleClickedHandler(navigator, viewModelScope);
  }
}

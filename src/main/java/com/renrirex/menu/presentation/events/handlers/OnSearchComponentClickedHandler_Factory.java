/*
 * Builds OnSearchComponentClickedHandler objects from a Navigator and a coroutine scope, the same
 * pair that OnMediaEmbedArticleClickedHandler_Factory uses. create() keeps both providers, and
 * get() reads them and calls newInstance(), which runs the handler constructor.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSearchComponentClickedHandler_Factory implements Factory<OnSearchComponentClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Private; reached only through create(), and it reads neither provider.
   */
  private OnSearchComponentClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  /**
   * Reads the navigator, then the scope, on each call and returns a new handler each time.
   */
  @Override
  public OnSearchComponentClickedHandler get() {
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnSearchComponentClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnSearchComponentClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnSearchComponentClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnSearchComponentClickedHandler(navigator, viewModelScope);
  }
}

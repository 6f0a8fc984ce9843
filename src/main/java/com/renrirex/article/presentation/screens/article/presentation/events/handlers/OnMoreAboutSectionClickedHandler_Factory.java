/*
 * Supplies OnMoreAboutSectionClickedHandler objects to Dagger from a navigator provider and a
 * coroutine scope provider; create stores them, and get() reads both and builds the handler
 * through newInstance.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnMoreAboutSectionClickedHandler_Factory implements Factory<OnMoreAboutSectionClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnMoreAboutSectionClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnMoreAboutSectionClickedHandler get() {
    // Navigator is read before the scope to match newInstance's order; each call gives a new
    // handler.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnMoreAboutSectionClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnMoreAboutSectionClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnMoreAboutSectionClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnMoreAboutSectionClickedHandler(navigator, viewModelScope);
  }
}

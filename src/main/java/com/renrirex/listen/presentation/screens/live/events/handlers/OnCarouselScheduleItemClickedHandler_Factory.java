/*
 * Dagger factory that builds an OnCarouselScheduleItemClickedHandler from a Navigator and a
 * CoroutineScope. Each get call reads both providers and constructs a fresh handler, so handlers
 * are never cached here.
 */
package com.renrirex.listen.presentation.screens.live.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnCarouselScheduleItemClickedHandler_Factory implements Factory<OnCarouselScheduleItemClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnCarouselScheduleItemClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnCarouselScheduleItemClickedHandler get() {
    // Providers are read in the handler constructor's order, navigator first and then the scope.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get runs.
   */
  public static OnCarouselScheduleItemClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnCarouselScheduleItemClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Builds a handler directly from dependencies the caller already holds, skipping the providers.
   */
  public static OnCarouselScheduleItemClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnCarouselScheduleItemClickedHandler(navigator, viewModelScope);
  }
}

/*
 * Builds OnCarouselScheduleItemClickedHandler from a Navigator and a CoroutineScope. create wraps
 * the two providers, get() resolves both, and newInstance passes them to the constructor in that
 * order.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnCarouselScheduleItemClickedHandler_Factory implements Factory<OnCarouselScheduleItemClickedHandler> {
  /**
   * Both dependencies are kept as providers, so they are resolved on each get() rather than when
   * the factory is created.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnCarouselScheduleItemClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnCarouselScheduleItemClickedHandler get() {
    // The Navigator is resolved before the scope, matching the constructor's parameter order, and
    // each call yields a new handler.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnCarouselScheduleItemClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnCarouselScheduleItemClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnCarouselScheduleItemClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnCarouselScheduleItemClickedHandler(navigator, viewModelScope);
  }
}

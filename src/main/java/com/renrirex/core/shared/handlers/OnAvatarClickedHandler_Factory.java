/*
 * Builds OnAvatarClickedHandler objects from an IsUserLoggedInUseCase, an AnalyticsLogger, a
 * coroutine scope and a Navigator. create stores the four providers without calling them. Each get
 * fetches one value from each provider, left to right, and hands them to newInstance, which
 * constructs a fresh handler.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.domain.usecases.IsUserLoggedInUseCase;
import com.renrirex.navigation.Navigator;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnAvatarClickedHandler_Factory implements Factory<OnAvatarClickedHandler> {
  /**
   * Feeds the isUserLoggedInUseCase constructor parameter; the login check comes first in both the
   * constructor and this factory.
   */
  private final Provider<IsUserLoggedInUseCase> isUserLoggedInProvider;

  /**
   * Same AnalyticsLogger type that OnAnalyticsEventHandler_Factory takes; this handler gets its
   * logger through its own provider.
   */
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private OnAvatarClickedHandler_Factory(Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider) {
    this.isUserLoggedInProvider = isUserLoggedInProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnAvatarClickedHandler get() {
    // The four arguments have distinct types, so passing them in an order other than the one
    // newInstance declares fails to compile.
    return newInstance(isUserLoggedInProvider.get(), analyticsLoggerProvider.get(), viewModelScopeProvider.get(), navigatorProvider.get());
  }

  public static OnAvatarClickedHandler_Factory create(
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider) {
    return new OnAvatarClickedHandler_Factory(isUserLoggedInProvider, analyticsLoggerProvider, viewModelScopeProvider, navigatorProvider);
  }

  public static OnAvatarClickedHandler newInstance(IsUserLoggedInUseCase isUserLoggedInUseCase,
      AnalyticsLogger analyticsLogger, CoroutineScope viewModelScope, Navigator navigator) {
    return new OnAvatarClickedHandler(isUserLoggedInUseCase, analyticsLogger, viewModelScope, navigator);
  }
}

/*
 * Supplies OnSettingsClickedHandler objects to Dagger by keeping one Provider for each constructor
 * argument (navigator, coroutine scope, analytics logger) and reading all three on every get().
 * The constructor is private, so create() is the only way to obtain the factory. newInstance()
 * takes ready values and is the single place the handler constructor is called, so get() and any
 * direct caller build the handler the same way.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.navigation.Navigator;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates instances of the handler for when the settings button is clicked.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnSettingsClickedHandler_Factory implements Factory<OnSettingsClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private OnSettingsClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public OnSettingsClickedHandler get() {
    // No handler is cached: every call builds a new one and asks each provider again, so whether
    // the dependencies are shared is decided by the providers' own scoping.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get(), analyticsLoggerProvider.get());
  }

  public static OnSettingsClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new OnSettingsClickedHandler_Factory(navigatorProvider, viewModelScopeProvider, analyticsLoggerProvider);
  }

  public static OnSettingsClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope, AnalyticsLogger analyticsLogger) {
    return new OnSettingsClickedHandler(navigator, viewModelScope, analyticsLogger);
  }
}

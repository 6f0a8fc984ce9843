/*
 * Creates OnWatchIconClickedHandler objects for Dagger from a MainNavigator provider and an
 * AnalyticsLogger provider; get() resolves both and newInstance passes them to the handler's
 * constructor. Unlike most handlers in this package, it takes no CoroutineScope.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.core.navigation.MainNavigator;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnWatchIconClickedHandler_Factory implements Factory<OnWatchIconClickedHandler> {
  // Supplies a MainNavigator, which the handler receives as its navigator argument.
  private final Provider<MainNavigator> navigatorProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private OnWatchIconClickedHandler_Factory(Provider<MainNavigator> navigatorProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public OnWatchIconClickedHandler get() {
    // Each call resolves both providers and returns a new handler.
    return newInstance(navigatorProvider.get(), analyticsLoggerProvider.get());
  }

  public static OnWatchIconClickedHandler_Factory create(
      Provider<MainNavigator> navigatorProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new OnWatchIconClickedHandler_Factory(navigatorProvider, analyticsLoggerProvider);
  }

  public static OnWatchIconClickedHandler newInstance(MainNavigator navigator,
      AnalyticsLogger analyticsLogger) {
    return new OnWatchIconClickedHandler(navigator, analyticsLogger);
  }
}

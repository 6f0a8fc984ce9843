/*
 * Builds OnAnalyticsEventHandler objects around an AnalyticsLogger. create wraps the logger
 * provider in a new factory, and each get asks that provider for a logger and constructs a fresh
 * handler with it.
 */
package com.renrirex.core.shared.handlers;

import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnAnalyticsEventHandler_Factory implements Factory<OnAnalyticsEventHandler> {
  /**
   * Not resolved in create, so the logger is fetched only when a handler is built.
   */
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private OnAnalyticsEventHandler_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public OnAnalyticsEventHandler get() {
    return newInstance(analyticsLoggerProvider.get());
  }

  public static OnAnalyticsEventHandler_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new OnAnalyticsEventHandler_Factory(analyticsLoggerProvider);
  }

  public static OnAnalyticsEventHandler newInstance(AnalyticsLogger analyticsLogger) {
    return new OnAnalyticsEventHandler(analyticsLogger);
  }
}

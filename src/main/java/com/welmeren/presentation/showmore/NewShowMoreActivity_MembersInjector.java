package com.welmeren.presentation.showmore;

import com.welmeren.common.analytics.AnalyticsManager;

/**
 * Sets NewShowMoreActivity's tracker field directly, storing whatever value is passed.
 */
public final class NewShowMoreActivity_MembersInjector {
  public static void injectAnalyticsManager(NewShowMoreActivity instance,
      AnalyticsManager tracker) {
    instance.tracker = tracker;
  }
}

/*
 * Static setter that assigns the analytics manager straight into the fragment's field;
 * injectArticlesSectionFragment calls it.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.analytics.AnalyticsManager;

public final class NewArticlesSectionFragmentMobile_MembersInjector {
  public static void injectAnalyticsManager(NewArticlesSectionFragmentMobile instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}

/*
 * Static setters that each write one dependency straight into a public field of a
 * BaseSearchViewModel: the analytics manager, the search repository or the shared-preferences data
 * source. No checks are made, so a null argument leaves the field null.
 */
package com.welmeren.common.presentation.search;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.SearchRepository;

public final class BaseSearchViewModel_MembersInjector {
  public static void injectAnalyticsManager(BaseSearchViewModel instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSearchRepository(BaseSearchViewModel instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectSharedPrefDataSource(BaseSearchViewModel instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }
}

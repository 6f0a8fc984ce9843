/*
 * Static setters that assign each of eight dependencies directly to a NewSectionFragmentMobile
 * field. injectNewSectionFragment in DaggerSectionsComponent calls all of them after null-checking
 * each value taken from the AppComponent. Each is an independent assignment, so calling one twice
 * replaces the earlier value.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

public final class NewSectionFragmentMobile_MembersInjector {
  public static void injectExternalPlayerManager(NewSectionFragmentMobile instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }

  /**
   * The value is stored in the field named featureFlags, not featureFlagDataSource, so code in the
   * fragment must read it under that name.
   */
  public static void injectFeatureFlagDataSource(NewSectionFragmentMobile instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlags = featureFlagDataSource;
  }

  public static void injectSeriesRepository(NewSectionFragmentMobile instance,
      SeriesRepository seriesRepository) {
    instance.seriesRepository = seriesRepository;
  }

  public static void injectShowRepository(NewSectionFragmentMobile instance,
      ShowRepository showRepository) {
    instance.showRepository = showRepository;
  }

  public static void injectAuthRepository(NewSectionFragmentMobile instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectAccountDataSource(NewSectionFragmentMobile instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void injectResourceProvider(NewSectionFragmentMobile instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  /**
   * The component calls this setter last, so if an earlier AppComponent getter fails, this field
   * stays unset.
   */
  public static void injectAnalyticsManager(NewSectionFragmentMobile instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}

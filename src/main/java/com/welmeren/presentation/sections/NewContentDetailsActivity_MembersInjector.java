/*
 * Static setters that write each dependency straight into a field of NewContentDetailsActivity,
 * one field per method. Each is a plain assignment with no null check, so any checking is left to
 * the caller. The target fields must be visible within this package for these assignments to
 * compile. No setter depends on another, so they can be called in any sequence, and calling one
 * twice simply replaces the earlier value.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

public final class NewContentDetailsActivity_MembersInjector {
  public static void injectResourceProvider(NewContentDetailsActivity instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectExternalPlayerManager(NewContentDetailsActivity instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }

  public static void injectFeatureFlagDataSource(NewContentDetailsActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectAccountDataSource(NewContentDetailsActivity instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void injectAnalyticsManager(NewContentDetailsActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAuthRepository(NewContentDetailsActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectShowRepository(NewContentDetailsActivity instance,
      ShowRepository showRepository) {
    instance.showRepository = showRepository;
  }

  /**
   * Among the injectors shown, only this one supplies a YouboraRepository; the section fragment
   * injectors set none.
   */
  public static void injectYouboraRepository(NewContentDetailsActivity instance,
      YouboraRepository youboraRepository) {
    instance.youboraRepository = youboraRepository;
  }

  public static void injectSeriesRepository(NewContentDetailsActivity instance,
      SeriesRepository seriesRepository) {
    instance.seriesRepository = seriesRepository;
  }
}

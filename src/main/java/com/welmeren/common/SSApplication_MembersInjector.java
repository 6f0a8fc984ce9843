/*
 * Fills the dependency fields of an SSApplication instance, with one static method per dependency.
 * Each method writes its argument straight into the matching field, with no null check and no
 * other logic. The calls are therefore independent and may come in any order, and a repeated call
 * simply overwrites the earlier value.
 */
package com.welmeren.common;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.di.providers.GaidProvider;

@SuppressWarnings("nullness")
public final class SSApplication_MembersInjector {
  /**
   * The instance must be non-null, or the field write throws a NullPointerException.
   */
  public static void injectAnalyticsManager(SSApplication instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectYouboraRepository(SSApplication instance,
      YouboraRepository youboraRepository) {
    instance.youboraRepository = youboraRepository;
  }

  public static void injectAuthRepository(SSApplication instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSharedPrefDataSource(SSApplication instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectFeatureFlagDataSource(SSApplication instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectGaidProvider(SSApplication instance, GaidProvider gaidProvider) {
    instance.gaidProvider = gaidProvider;
  }
}

/*
 * Static setters that each copy one supplied dependency into a field of a given MainActivity. Each
 * call only assigns, so nothing checks for null or call order: a null is stored as is, and a
 * repeated call overwrites the earlier value. Several fields are named differently from the type
 * they receive, so code in the activity must read the field named here.
 */
package com.welmeren.presentation.main;

import com.welmeren.clientspecific.LanreZoCmpLib;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;

public final class MainActivity_MembersInjector {
  public static void injectAnalyticsManager(MainActivity instance, AnalyticsManager analyticsManager) {
    // The analytics manager is kept in appHelper. The activity reaches analytics through that
    // field.
    instance.appHelper = analyticsManager;
  }

  public static void injectFeatureFlagDataSource(MainActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlags = featureFlagDataSource;
  }

  public static void injectCmpLib(MainActivity instance, LanreZoCmpLib lanreZoCmpLib) {
    instance.cmpLib = lanreZoCmpLib;
  }

  public static void injectClientConfigDataSource(MainActivity instance,
      ClientConfigDataSource clientConfigDataSource) {
    instance.clientConfig = clientConfigDataSource;
  }

  public static void injectAccountDataSource(MainActivity instance,
      AccountDataSource accountDataSource) {
    // The account data source goes into configRepository. Below, the auth repository likewise goes
    // into entitlementRepository.
    instance.configRepository = accountDataSource;
  }

  public static void injectSharedPrefDataSource(MainActivity instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.popUpPreferences = sharedPrefDataSource;
  }

  public static void injectAuthRepository(MainActivity instance, AuthRepository authRepository) {
    instance.entitlementRepository = authRepository;
  }
}

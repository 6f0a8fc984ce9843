package com.welmeren.presentation.main;

import com.welmeren.clientspecific.LanreZoCmpLib;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;

public final class MainActivity_MembersInjector {
  public static void setAnalyticsManager(MainActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void setFeatureFlagDataSource(MainActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void setLanreZoCmpLib(MainActivity instance, LanreZoCmpLib lanreZoCmpLib) {
    instance.lanreZoCmpLib = lanreZoCmpLib;
  }

  public static void setClientConfigDataSource(MainActivity instance,
      ClientConfigDataSource clientConfigDataSource) {
    instance.clientConfigDataSource = clientConfigDataSource;
  }

  public static void setAccountDataSource(MainActivity instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void setSharedPrefDataSource(MainActivity instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void setAuthRepository(MainActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}

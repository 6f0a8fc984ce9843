/*
 * Writes the data source straight into LoginFragment's field, overwriting any earlier value, with
 * no null check.
 */
package com.welmeren.presentation.login;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;

/**
 * Sets LoginFragment's injected field (DaggerLoginActivityComponent calls it).
 */
public final class LoginFragment_MembersInjector {
  public static void injectFeatureFlagDataSource(LoginFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }
}

/*
 * Writes PrefsFragment's four collaborators straight into its fields, with one static method per
 * field: feature flags, the shared-preference source, the client config and the LanreZoCmpLib. The
 * methods share no state and check nothing, so they may run in any order, and a repeat call
 * overwrites the field.
 */
package com.welmeren.presentation.settings;

import com.welmeren.clientspecific.LanreZoCmpLib;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;

/**
 * Sets PrefsFragment's injected fields directly, storing whatever value is passed.
 */
public final class PrefsFragment_MembersInjector {
  public static void injectFeatureFlagDataSource(PrefsFragment instance,
      FeatureFlagDataSource featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectSharedPrefDataSource(PrefsFragment instance,
      SharedPrefDataSource session) {
    // The shared-preference source is stored in the field named session.
    instance.session = session;
  }

  public static void injectClientConfigDataSource(PrefsFragment instance,
      ClientConfigDataSource clientConfig) {
    instance.clientConfig = clientConfig;
  }

  public static void injectCmpLibrary(PrefsFragment instance, LanreZoCmpLib cmpLib) {
    instance.cmpLib = cmpLib;
  }
}

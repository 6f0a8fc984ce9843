/*
 * Each static method writes one dependency straight into a field of the given
 * LiveProgramDetailsFragment, so those fields cannot be private. Nothing here checks for null or
 * requires an order of calls. Whatever value is passed, including null, replaces the field.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

/** Field setters that the activity components call for the live programme details fragment. */
public final class LiveProgramDetailsFragment_MembersInjector {
  public static void injectExternalPlayerManager(LiveProgramDetailsFragment instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }

  public static void injectFeatureFlagDataSource(LiveProgramDetailsFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  /**
   * Overwrites any earlier value, so a second injection replaces the provider rather than failing.
   */
  public static void injectResourceProvider(LiveProgramDetailsFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectAccountDataSource(LiveProgramDetailsFragment instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }
}

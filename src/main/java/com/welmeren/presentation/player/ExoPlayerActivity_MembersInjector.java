/*
 * Each method writes one data source into one activity field with no checks: the feature-flag
 * source goes into playerDependencies and the shared-preference source into sessionTracker. A
 * later call overwrites the earlier value.
 */
package com.welmeren.presentation.player;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

/**
 * Sets the player activity's injected fields; DaggerExoPlayerActivityComponent calls these.
 */
public final class ExoPlayerActivity_MembersInjector {
  public static void injectFeatureFlagDataSource(ExoPlayerActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.playerDependencies = featureFlagDataSource;
  }

  public static void injectSharedPrefDataSource(ExoPlayerActivity instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sessionTracker = sharedPrefDataSource;
  }
}
